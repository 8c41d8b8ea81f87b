/*
 * Stand-in for the TorneRel ad SDK's ad networks; the config numbers them from 1 in this order.
 */
package com.tornerel.ads.core.api.model;

public enum Network {
    CREATIVE,
    MOBRAIN,
    GDT,
    TAPJOY,
    APPNEXUS,
    ZHONGHUI_ADS,
    APPLOVIN,
    PANGLE,
    YOUDAO,
    OUPENG,
    _360,
    ADMOB,
    IRON_SOURCE,
    TUIA,
    QTT,
    BAIDU,
    FACEBOOK,
    ALIGAMES,
    KUAISHOU,
    PREBID,
    CHARTBOOST,
    FLURRY,
    CRITEO,
    SIGMOB,
    LINKAI,
    MARKETPLACE,
    AMAZON,
    ADCOLONY,
    MAIO,
    UNITY,
    DFP,
    INMOBI,
    FYBER,
    NEND,
    DISPLAYIO,
    VUNGLE,
    MOPUB,
    DAP,
    MINTEGRAL,
    XIAOMI,
    IMOBILE,
    ADGENERATION,
    TOUTIAO,
    TMS,
    _4399,
    OPPO,
    VIVO,
    JAD,
    IFLY,
    APPLOVIN_MAX,
    FIVE,
    ALIBC;

    public static Network fromId(int id) {
        return id > 0 && id <= values().length ? values()[id - 1] : null;
    }

    public int getNetworkId() {
        return ordinal() + 1;
    }

    public String getNetworkName() {
        return name().replace("_", "");
    }
}
