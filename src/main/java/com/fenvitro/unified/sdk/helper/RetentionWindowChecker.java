/*
 * Retention test whose hour window comes from a Day1Retention object. It passes when the time
 * since first launch falls between the object's start and end counts taken as hours, with both
 * bounds inclusive. Only the start bound is logged beside the elapsed hours.
 */
package com.fenvitro.unified.sdk.helper;

import com.fenvitro.unified.sdk.api.Day1Retention;
import com.we.modoo.strings.StringHelper;
import com.we.modoo.util.DeviceInfo;

import java.util.Locale;

public final class RetentionWindowChecker implements RetentionCondition {
    public final Day1Retention retention;

    public RetentionWindowChecker(Day1Retention day1Retention) {
        this.retention = day1Retention;
    }

    @Override
    public boolean isSatisfied(long firstLaunch) {
        long currentTime = System.currentTimeMillis();
        long passInterval = currentTime - firstLaunch;
        float hourFloat = ((float) passInterval / 3.6E06F);
        String hour = String.format(Locale.getDefault(), "%1.2f", hourFloat) + "h";
        DeviceInfo.logDebug("FenviTroHelper", StringHelper.newBuilder("intervalHour: ")
                .append(retention.getStartCount())
                .append("h, pass interval: ").append(hour)
                .toString());
        // A start of 24 and an end of 48 accept an elapsed 36 hours but reject 12 or 50.
        boolean isShow = passInterval >= retention.getStartCount() * 60 * 60 * 1000
                && passInterval <= retention.getEndCount() * 60 * 60 * 1000;
        return isShow;
    }
}
