/*
 * Retention test that passes when the time since first launch lies between a configured number of
 * hours and a fixed 48-hour ceiling, with both ends inclusive. The elapsed time is logged in hours
 * to two decimals.
 */
package com.fenvitro.unified.sdk.helper;

import com.we.modoo.strings.StringHelper;
import com.we.modoo.util.DeviceInfo;

import java.util.Locale;

public final class HourWindowChecker implements RetentionCondition {
    private static final int MAXIMUM_INTERVAL_HOUR = 24 * 2;

    public final int intervalHours;

    public HourWindowChecker(int intervalHours) {
        this.intervalHours = intervalHours;
    }


    @Override
    public boolean isSatisfied(long firstLaunch) {
        long currentTime = System.currentTimeMillis();
        long passInterval = currentTime - firstLaunch;
        float hourFloat = ((float) passInterval / 3.6E06F);
        String hour = String.format(Locale.getDefault(), "%1.2f", hourFloat) + "h";
        DeviceInfo.logDebug("WRetentionHelper", StringHelper.newBuilder("intervalHour: ")
                .append(intervalHours).append("h, pass interval: ").append(hour)
                .toString());
        // With intervalHours at 24, an elapsed 30 hours passes and 23.5 hours fails. Anything past
        // 48 hours fails whatever the lower bound.
        return passInterval >= intervalHours * 60 * 60 * 1000 &&
                passInterval <= MAXIMUM_INTERVAL_HOUR * 60 * 60 * 1000;
    }
}
