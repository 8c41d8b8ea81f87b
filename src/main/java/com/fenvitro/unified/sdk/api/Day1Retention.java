/*
 * Holds one day-one retention rule: a type string plus a start and end count, with value equality
 * over all three fields so that duplicate rules can be detected. getKey builds a report key from
 * the type and the start count only.
 */
package com.fenvitro.unified.sdk.api;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.Objects;

public class Day1Retention {
    public String mType;
    public int mStartCount;
    public int mEndCount;

    public Day1Retention(String type, int startCount, int endCount) {
        this.mType = type;
        this.mStartCount = startCount;
        // The end count is clamped to at least the start count, so (hour, 6, 3) stores an end
        // count of 6, while (hour, 6, 48) keeps 48.
        this.mEndCount = endCount >= this.mStartCount ? endCount : startCount;
    }

    public String getType() {
        return mType;
    }

    public int getStartCount() {
        return mStartCount;
    }

    public int getEndCount() {
        return mEndCount;
    }

    public String getKey() {
        // Any type other than exactly "hour", null included, gets the "d" suffix, so (hour, 6, 48)
        // yields day1_retention_6h; the end count is not in the key.
        String suffix = "hour".equals(mType) ? "h" : "d";
        return "day1_retention_" + mStartCount + suffix;
    }

    public boolean isValidType() {
        return Type.Hour.equals(mType) || Type.NatureDay.equals(mType);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || Day1Retention.class != obj.getClass()) return false;
        Day1Retention that = (Day1Retention) obj;
        return mStartCount == that.mStartCount && mEndCount == that.mEndCount && TextUtils.equals(
                mType, that.mType);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mType, mStartCount, mEndCount);
    }

    @NonNull
    @Override
    public String toString() {
        return "Day1Retention{" + "mType='" + mType + '\'' + ", mStartCount=" + mStartCount + ", mEndCount=" + mEndCount + '}';
    }

    public interface Type {
        String NatureDay = "nature_day";
        String Hour = "hour";
    }
}
