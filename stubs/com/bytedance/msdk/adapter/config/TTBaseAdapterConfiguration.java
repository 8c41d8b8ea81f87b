/*
 * Stand-in for the bytedance mediation SDK (an ad service, not rebuilt): called members only.
 */
package com.bytedance.msdk.adapter.config;

public class TTBaseAdapterConfiguration {
    public static final String TT_MSDK_ADSLOT_INFO = "tt_msdk_adslot_info";
}
