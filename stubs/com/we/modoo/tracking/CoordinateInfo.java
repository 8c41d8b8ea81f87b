/*
 * Stand-in for the ad SDK's click coordinates, as text for the click trackers' macros.
 */
package com.we.modoo.tracking;

public class CoordinateInfo {
    public String downX;
    public String downY;
    public String upX;
    public String upY;
    public String height;
    public String width;
    public String clickTime;

    @Override
    public String toString() {
        return "down(" + downX + "," + downY + ") up(" + upX + "," + upY + ") size(" + width + "x" + height
                + ") time " + clickTime;
    }
}
