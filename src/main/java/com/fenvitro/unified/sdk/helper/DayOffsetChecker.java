/*
 * Retention test that passes when the current day is exactly a fixed number of days after the
 * first-launch day. Both timestamps are logged as local calendar dates. The comparison itself
 * counts whole days since the epoch by integer division, so day boundaries fall at midnight UTC
 * rather than at local midnight.
 */
package com.fenvitro.unified.sdk.helper;

import android.text.format.Time;

import com.we.modoo.util.DeviceInfo;

import java.util.Locale;

public final class DayOffsetChecker implements RetentionCondition {
    public final int dayOffset;

    public DayOffsetChecker(int dayOffset) {
        this.dayOffset = dayOffset;
    }

    @Override
    public boolean isSatisfied(long firstLaunch) {
        Time firstTime = new Time();
        firstTime.set(firstLaunch);
        long currentInMillis = System.currentTimeMillis();
        Time current = new Time();
        current.set(currentInMillis);
        DeviceInfo.logDebug("WRetentionHelper", String.format(Locale.getDefault(),
                "FirstTime: %d-%d-%d, CurrentTime: %d-%d-%d",
                firstTime.year, firstTime.month + 1, firstTime.monthDay,
                current.year, current.month + 1, current.monthDay));
        // One day is 86,400,000 ms, so a firstLaunch of 90,000,000 gives day 1 and a current time
        // of 180,000,000 gives day 2, a difference of 1.
        int firstLaunchDay = (int) (firstLaunch / 1000 / 60 / 60 / 24);
        int currentDay = (int) (currentInMillis / 1000 / 60 / 60 / 24);
        DeviceInfo.logDebug("WRetentionHelper", "Since1970, " +
                "FirstLaunch: " + firstLaunchDay +
                ", Current: " + currentDay);
        int differentDays = currentDay - firstLaunchDay;
        DeviceInfo.logDebug("WRetentionHelper", "differentDays: " + differentDays);
        // Only an exact match passes. A negative difference, when the clock is behind firstLaunch,
        // returns false.
        return differentDays == dayOffset;
    }
}
