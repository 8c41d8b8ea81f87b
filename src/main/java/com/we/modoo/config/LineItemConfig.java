/*
 * Describes one mediation entry of an ad unit: which network and adapter class to load, its raw
 * params and the serverExtras map parsed from them, priority and eCPM values for ordering,
 * impression cap and pace settings, and timeouts copied from the owning unit. compareTo orders
 * entries by priority, then by eCPM. getEcpm picks the updated, server or line-item eCPM.
 * getNetworkAdUnitId and isInterstitial read network-specific keys from serverExtras, and
 * updateEcpm rebuilds the description text so it shows the new value.
 */
package com.we.modoo.config;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tornerel.ads.core.api.model.AdType;
import com.tornerel.ads.core.api.model.BannerAdSize;
import com.tornerel.ads.core.api.model.IAdUnit;
import com.tornerel.ads.core.api.model.ILineItem;
import com.tornerel.ads.core.api.model.Network;
import com.we.modoo.impression.ImpCapConfig;
import com.we.modoo.impression.ImpPaceConfig;

import java.util.Map;
import java.util.Objects;

/**
 * Implements the raw Comparable, and compareTo casts its argument, so comparing against any other
 * type throws ClassCastException.
 */
public class LineItemConfig implements ILineItem, Comparable {

    /**
     * Back-reference set by AdUnitConfig.parse; getNetworkAdUnitId falls back to its adUnitId for
     * MARKETPLACE.
     */
    public AdUnitConfig adUnitConfig;
    /**
     * The "id" key of the line item JSON, matched by AdUnitConfig.findLineItem; getId returns
     * lineItemId instead.
     */
    public String mediationId;
    public String name;

    public AdType adType;
    public String networkClassName;
    public Network network;
    /**
     * networkParams is the raw JSON text of the network's "param", and serverExtras is its flat
     * string view with nested values kept as JSON text.
     */
    public String networkParams;
    public Map<String, String> serverExtras;

    public String mediationVersion;
    public String networkSdkVersion;

    // Priority
    public int priority;
    public String ecpmText;
    /**
     * Of ecpm, updatedEcpm and lineItemEcpm, getEcpm uses the first positive value in the order
     * updatedEcpm, ecpm, lineItemEcpm.
     */
    public float ecpm;
    public float updatedEcpm;
    public int ratio;
    public boolean headerBidding;
    /**
     * Starts true in the constructor and is changed only through enableEventTrack.
     */
    public boolean trackEvents;

    // LineItem
    public String lineItemId;
    public String lineItemEcpmText;
    public float lineItemEcpm;

    // imp cap and pace
    public ImpCapConfig impCap;
    public ImpPaceConfig impPace;

    /**
     * All times here are milliseconds; the three request times come from the line item JSON, and
     * the others from the owning unit.
     */
    public int requestTimeOut;
    public int cacheTimeOut;
    public int headerBiddingTimeOut;
    public int requestErrorTime;
    public int requestFreezeTime;
    public int requestInvalidTime;

    // bannerAd
    public int bannerRefreshInterval;
    public BannerAdSize bannerAdSize;

    public int extraFlag;

    public String callbackUrl;

    // description info
    public String description;

    public LineItemConfig() {
        trackEvents = true;
    }

    @Override
    public int compareTo(@NonNull Object o) {
        LineItemConfig other = (LineItemConfig) o;
        return compareByPriority(other);
    }

    /**
     * A lower priority number sorts first, and among equal priorities the higher eCPM sorts first.
     * With A at priority 1 and eCPM 2.0, and B at priority 1 and eCPM 3.5, A.compareByPriority(B)
     * returns 1, so B comes first; an item at priority 0 precedes both.
     */
    public int compareByPriority(@NonNull LineItemConfig item) {
        if (priority > item.priority) {
            return 1;
        } else if (priority < item.priority) {
            return -1;
        } else if (getEcpm() > item.getEcpm()) {
            return -1;
        } else if (getEcpm() < item.getEcpm()) {
            return 1;
        } else {
            return 0; // 排序优先级相等，不做改动
        }
    }

    @Override
    public void enableEventTrack(boolean enable) {
        trackEvents = enable;
    }

    @Override
    public AdType getAdType() {
        return adType;
    }

    @Override
    public IAdUnit getAdUnit() {
        return adUnitConfig;
    }

    @Override
    public BannerAdSize getBannerAdSize() {
        return bannerAdSize;
    }

    @Override
    public int getBannerRefreshInterval() {
        return bannerRefreshInterval;
    }

    /**
     * Zero or negative values count as unset: with updatedEcpm 0, ecpm 0 and lineItemEcpm 1.2 the
     * result is 1.2; if all three are 0 the result is 0.
     */
    @Override
    public float getEcpm() {
        // updatedEcpm > ecpm > lineItemEcpm
        return updatedEcpm > 0 ? updatedEcpm : (ecpm > 0 ? ecpm : lineItemEcpm);
    }

    @Override
    public int getHeaderBiddingTimeOut() {
        return headerBiddingTimeOut;
    }

    @Override
    public String getId() {
        return lineItemId;
    }

    @Override
    public String getMediationVersion() {
        return mediationVersion;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getNetworkSdkVersion() {
        return networkSdkVersion;
    }

    @Override
    public Network getNetwork() {
        return network;
    }

    /**
     * Most networks read their unit id from one serverExtras key, so the result is null when that
     * key is missing. Some constants and the default case return lineItemId instead.
     */
    @Override
    public String getNetworkAdUnitId() {
        switch (network) {
            case CREATIVE:
                return lineItemId;
            case MOBRAIN: //mobrain
                return serverExtras.get("code_id");
            case GDT: //GDT
                return serverExtras.get("pos_id");
            case TAPJOY: //TAPJOY
                return serverExtras.get("placement_name");
            case APPNEXUS: //APPNEXUS
                return serverExtras.get("placement_id");
            case ZHONGHUI_ADS: //ZHONGHUI_ADS
                return serverExtras.get("pos_id");
            case APPLOVIN:
                return serverExtras.get("zone_id");
            case PANGLE: //PANGLE
                return serverExtras.get("code_id");
            case YOUDAO: //YOUDAO
                return serverExtras.get("adunit_id");
            case OUPENG: //OUPENG
                return serverExtras.get("slot_id");
            case _360: //_360
                return serverExtras.get("adspace_id");
            case ADMOB:
                return serverExtras.get("adunit_id");
            case IRON_SOURCE:
                return serverExtras.get("instance_id");
            case TUIA: //TUIA
                return serverExtras.get("slot_id");
            case QTT: //QTT
                return serverExtras.get("slot_id");
            case BAIDU: //BAIDU
                return serverExtras.get("adplace_id");
            case FACEBOOK: //FACEBOOK
                return serverExtras.get("placement_id");
            case ALIGAMES: //ALIGAMES
                return serverExtras.get("post_id");
            case KUAISHOU: //KUAISHOU
                return serverExtras.get("post_id");
            case PREBID: //PREBID
                return serverExtras.get("adunit_id");
            case CHARTBOOST: //CHARTBOOST
                return serverExtras.get("location");
            case FLURRY: //FLURRY
                return serverExtras.get("adunit_name");
            case CRITEO: //CRITEO
                return serverExtras.get("unit_id");
            case SIGMOB: //SIGMOB
                return serverExtras.get("placement_id");
            case LINKAI: //linkAI
                return serverExtras.get("position_id");
            // Uses placement_id when it is non-empty, otherwise the owning ad unit's id.
            case MARKETPLACE: // mkt
                String placement_id = serverExtras.get("placement_id");
                if (!TextUtils.isEmpty(placement_id)) {
                    return placement_id;
                }
                return adUnitConfig.adUnitId;
            case AMAZON: // Amazon
                return lineItemId;
            case ADCOLONY: // ADCOLONY
                return serverExtras.get("zone_id");
            case MAIO: // MAIO
                return serverExtras.get("zone_id");
            case UNITY: // UNITY
                return serverExtras.get("placement_id");
            case DFP:
                return serverExtras.get("adunit_id");
            case INMOBI:
                return serverExtras.get("placement_id");
            case FYBER:
                return serverExtras.get("spot_id");
            case NEND:
                return serverExtras.get("spot_id");
            case DISPLAYIO:
                return serverExtras.get("placement_id");
            case VUNGLE:
                return serverExtras.get("placement_reference_id");
            case MOPUB:
                return serverExtras.get("adunit_id");
            case DAP:
                return serverExtras.get("placement_id");
            case MINTEGRAL:
                return serverExtras.get("adunit_id");
            case XIAOMI:
                return serverExtras.get("position_id");
            case IMOBILE:
                return serverExtras.get("spot_id");
            case ADGENERATION:
                return serverExtras.get("location_id");
            case TOUTIAO:
                return serverExtras.get("code_id");
            case TMS:
                return lineItemId;
            case _4399:
                return serverExtras.get("pos_id");
            case OPPO:
                return serverExtras.get("pos_id");
            case VIVO: // VIVO
                return serverExtras.get("pos_id");
            case JAD:
                return serverExtras.get("placement_id");
            case IFLY:
                return serverExtras.get("adunit_id");
            case APPLOVIN_MAX:
                return serverExtras.get("adunit_id");
            case FIVE:
                return serverExtras.get("slot_id");
            case ALIBC:
                return serverExtras.get("pid");
            default:
                return lineItemId;
        }
    }

    @Override
    public int getPriority() {
        return priority;
    }

    @Override
    public int getRequestTimeOut() {
        return requestTimeOut;
    }

    public String getParams() {
        // MARKETPLACE and CREATIVE items expose "" instead of their raw params, matching the
        // shorter description in buildDescription.
        boolean normalNetwork = network != Network.MARKETPLACE && network != Network.CREATIVE;
        return normalNetwork ? networkParams : "";
    }

    @Override
    public Map<String, String> getServerExtras() {
        return serverExtras;
    }

    @Override
    public boolean isHeaderBidding() {
        return headerBidding;
    }

    /**
     * A positive value overrides getEcpm from now on, and 0 or a negative value lets it fall back
     * again; the description is rebuilt so it shows the eCPM now in use.
     */
    @Override
    public void updateEcpm(float updatedEcpm) {
        this.updatedEcpm = updatedEcpm;
        buildDescription();
    }

    public String describe() {
        return "name: " + name
                + ", network: " + network.toString() + "-" + networkSdkVersion + "-" + mediationVersion
                + ", adType: " + adType.getName()
                + ", params: " + getParams()
                + (adType == AdType.Banner ? ", bannerAdSize: " + bannerAdSize.getDesc() : "")
                + (adType == AdType.Banner ? ", bannerAdRefreshInterval: " + bannerRefreshInterval : "")
                + ", priority:" + priority
                + ", eCPM: " + ecpm
                + ", LineItem eCPM: " + lineItemEcpm
                + (updatedEcpm > 0 ? ", updated eCPM: " + updatedEcpm : "")
                + ", used eCPM: " + getEcpm()
                + ", ratio: " + ratio
                + ", isHeaderBidding: " + headerBidding
                + ", ImpCap: [" + impCap + "], ImpPace: [" + impPace + "]";
    }

    /**
     * Reads the network-specific "interstitial_mode" from serverExtras, where a missing key reads
     * as -1. Some networks need 0 explicitly, and GDT also needs content_type 1. Networks not
     * listed return false, and a non-numeric value makes getIntParam throw.
     */
    public boolean isInterstitial() {
        Map<String, String> server = this.serverExtras;
        switch (network) {
            case TOUTIAO:
                int toutiaoMode = getIntParam(server, "interstitial_mode");
                return toutiaoMode == 1 || toutiaoMode == 3;
            case XIAOMI:
                return getIntParam(server, "interstitial_mode") == 0;
            case BAIDU:
                int baiduMode = getIntParam(server, "interstitial_mode");
                return baiduMode == 1;
            case GDT:
                int gdtMode = getIntParam(server, "interstitial_mode");
                int gdtContentType = getIntParam(server, "content_type");
                return gdtMode == 1 && gdtContentType == 1;
            case OPPO:
                return getIntParam(server, "interstitial_mode") == 1;
            case MINTEGRAL:
                return getIntParam(server, "interstitial_mode") == 1;
            case KUAISHOU:
                return getIntParam(server, "interstitial_mode") == 0;
            case PANGLE:
                int panlgeMode = getIntParam(server, "interstitial_mode");
                return panlgeMode == 1 || panlgeMode == 3;
            case PREBID:
                return getIntParam(server, "interstitial_mode") == 1;
            case IFLY:
                return getIntParam(server, "interstitial_mode") == 1;
            case MOBRAIN:
                int mode = getIntParam(server, "interstitial_mode");
                return mode == 2 || mode == 1;
            case NEND:
                return getIntParam(server, "interstitial_mode") == 1;
        }
        return false;
    }

    public final void buildDescription() {
        boolean normalNetwork = network != Network.MARKETPLACE && network != Network.CREATIVE;
        // Normal networks also append the raw params; MARKETPLACE and CREATIVE descriptions stop
        // after the ratio.
        if (normalNetwork) {
            description = name
                    + "(" + network.getNetworkName() + ")"
                    + ": "
                    + "priority-" + priority
                    + ", " + "eCPM-" + getEcpm()
                    + ", " + "ratio-" + ratio
                    + ", " + networkParams;
        } else {
            description = name
                    + "(" + network.getNetworkName() + ")"
                    + ": "
                    + "priority-" + priority
                    + ", " + "eCPM-" + getEcpm()
                    + ", " + "ratio-" + ratio;
        }
    }

    /**
     * Trims the value before parsing, so " 3 " gives 3; a missing or blank value gives -1, and
     * non-numeric text throws NumberFormatException.
     */
    public static int getIntParam(Map<String, String> serverExtras, String key) {
        String value = serverExtras.get(key);
        if (value != null && !TextUtils.isEmpty(value.trim())) {
            return Integer.parseInt(value.trim());
        } else {
            return -1;
        }
    }

    /**
     * Compares the type, banner settings, network, class name, params, ordering values and all
     * timeouts; names, ids and the runtime updatedEcpm are not compared. The server eCPM texts
     * count only when headerBidding is false, so header-bidding items with different eCPM texts
     * can still be equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null || obj.getClass() != LineItemConfig.class) {
            return false;
        }
        LineItemConfig lineItem = (LineItemConfig) obj;
        boolean res = adType.equals(lineItem.adType) &&
                bannerAdSize == lineItem.bannerAdSize &&
                bannerRefreshInterval == lineItem.bannerRefreshInterval &&
                network == lineItem.network &&
                networkClassName.equals(lineItem.networkClassName) &&
                networkParams.equals(lineItem.networkParams) &&
                priority == lineItem.priority &&
                ratio == lineItem.ratio &&
                headerBidding == lineItem.headerBidding &&
                requestTimeOut == lineItem.requestTimeOut &&
                cacheTimeOut == lineItem.cacheTimeOut &&
                headerBiddingTimeOut == lineItem.headerBiddingTimeOut &&
                requestErrorTime == lineItem.requestErrorTime &&
                requestFreezeTime == lineItem.requestFreezeTime &&
                requestInvalidTime == lineItem.requestInvalidTime;

        if (!headerBidding) {
            return res && ecpmText.equals(lineItem.ecpmText)
                    && lineItemEcpmText.equals(lineItem.lineItemEcpmText);
        }

        return res;

    }

    @Override
    public int hashCode() {
        // only fields that equals always compares
        return Objects.hash(adType, networkClassName, priority);
    }

}
