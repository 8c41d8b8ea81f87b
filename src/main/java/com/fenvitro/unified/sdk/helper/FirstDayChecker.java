/*
 * Applies the same day-count comparison as the offset checker, with the offset fixed at one. It
 * passes only on the UTC epoch day directly after the first launch. Local dates for both times are
 * logged before the comparison.
 */
package com.fenvitro.unified.sdk.helper;

import android.text.format.Time;

import com.we.modoo.util.DeviceInfo;

import java.util.Locale;

public final class FirstDayChecker implements RetentionCondition {

    @Override
    public boolean isSatisfied(long firstLaunch) {
        Time firstTime = new Time();
        firstTime.set(firstLaunch);
        long currentInMillis = System.currentTimeMillis();
        Time current = new Time();
        current.set(currentInMillis);
        DeviceInfo.logDebug("FenviTroHelper", String.format(Locale.getDefault(),
                "FirstTime: %d-%d-%d, CurrentTime: %d-%d-%d",
                firstTime.year, firstTime.month + 1, firstTime.monthDay,
                current.year, current.month + 1, current.monthDay));
        int firstLaunchDay = (int) (firstLaunch / 1000 / 60 / 60 / 24);
        int currentDay = (int) (currentInMillis / 1000 / 60 / 60 / 24);
        DeviceInfo.logDebug("FenviTroHelper", "Since1970, " +
                "FirstLaunch: " + firstLaunchDay +
                ", Current: " + currentDay);
        // A first launch at 23:00 UTC and a check at 01:00 UTC two hours later already count as
        // one day apart.
        int differentDays = currentDay - firstLaunchDay;
        DeviceInfo.logDebug("FenviTroHelper", "differentDays: " + differentDays);
        return differentDays == 1;
    }
}
