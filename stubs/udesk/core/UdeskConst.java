/*
 * Stand-in for the Udesk SDK constants (the Udesk SDK can't be had).
 */
package udesk.core;

public class UdeskConst {
    public static String sdkversion = "stand-in";
}
