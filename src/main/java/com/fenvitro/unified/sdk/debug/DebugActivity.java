/*
 * Builds the rows of a diagnostics screen and shows which SDKs are present and which keys are
 * configured. onCreate sets up the RecyclerView with a vertical layout and an InfoAdapter, then
 * starts a plain background thread running DebugInfoLoader with this activity. buildInfoList reads
 * the host app's config string through SdkConfig.parse, then probes each SDK inside its own
 * try/catch. Because of that, a library missing from the build becomes a failure row rather than a
 * crash. It also reads the manifest CHANNEL meta-data and the signing SHA1.
 */
package com.fenvitro.unified.sdk.debug;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appsflyer.AppsFlyerLib;
import com.tornerel.ads.core.api.TorneRelAds;
import com.tornerel.ads.core.api.utils.LogUtil;
import com.fenvitro.unified.antiaddiction.api.AntiAddiction;
import com.fenvitro.unified.sdk.R;
import com.fenvitro.unified.sdk.config.SdkConfig;
import com.fenvitro.unified.sdk.debug.model.DebugItem;
import com.fenvitro.unified.sdk.debug.model.InfoItem;
import com.fenvitro.unified.sdk.debug.model.TitleItem;
import com.fenvitro.unified.sdk.helper.WeChatHelper;
import com.fenvitro.unified.sdk.signing.AppSignatureUtil;
import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.List;

import udesk.core.UdeskConst;

/**
 * Debug screen listing the SDK version, debug flag and channel, each bundled SDK's version with
 * its keys from the fenviTro_config resource, and the APK signing SHA1.
 */
public class DebugActivity extends Activity {

    /**
     * Public so that code outside this class, given the activity, can reach the view and the
     * adapter.
     */
    public RecyclerView recyclerView;
    public InfoAdapter adapter;

    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fenvitro_activity_debug);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new InfoAdapter(this);
        // The loader runs off the main thread, so it must not touch views directly; any UI update
        // has to be posted back to the UI thread.
        new Thread(new DebugInfoLoader(this)).start();
    }

    /**
     * Rows are returned in display order: a TitleItem starts each section and the InfoItems follow
     * it. Every SDK probe catches Exception and Error together, so a NoClassDefFoundError from an
     * absent library yields the text "Get version failed, do you add Sdk?". The adapter matches
     * that exact text to colour the row red.
     */
    public static List<DebugItem> buildInfoList(DebugActivity debugActivity) {
        List<DebugItem> items = new ArrayList<>();
        Context appContext = debugActivity.getApplicationContext();

        Resources resources = appContext.getResources();
        // The host app must define a string resource named fenviTro_config. It is looked up by
        // name at run time; an unknown name gives id 0, for which getString throws.
        String fenviTroConfig = resources.getString(resources.getIdentifier("fenviTro_config", "string", appContext.getPackageName()));

        // parse never throws. With malformed JSON, every config row below just shows an empty
        // string.
        SdkConfig config = SdkConfig.parse(fenviTroConfig);

        items.add(new TitleItem("FenviTro"));
        // These three rows are outside any try block, unlike the SDK probes below, so an exception
        // here ends buildInfoList.
        items.add(new InfoItem("Sdk Version", com.fenvitro.unified.sdk.api.FenviTro.getSdkVersion()));
        items.add(new InfoItem("Debug Mode", String.valueOf(com.fenvitro.unified.sdk.api.FenviTro.getInitConfig().isDebugMode())));
        items.add(new InfoItem("Channel", String.valueOf(com.fenvitro.unified.sdk.api.FenviTro.getInitConfig().getChannel())));

        items.add(new TitleItem("Umeng"));
        try {
            // Only checks that the Umeng SDK is present; the version shown is fixed
            UMConfigure.isDebugLog();
            items.add(new InfoItem("Sdk Version", "9.3.0"));
        } catch (Exception | Error e) {
            e.printStackTrace();
            items.add(new InfoItem("Sdk Version", "Get version failed, do you add Sdk?"));
        }
        items.add(new InfoItem("AppKey", config.umengAppKey));

        items.add(new TitleItem("AppsFlyer"));
        try {
            items.add(new InfoItem("Sdk Version", AppsFlyerLib.getInstance().getSdkVersion()));
        } catch (Exception | Error e) {
            e.printStackTrace();
            items.add(new InfoItem("Sdk Version", "Get version failed, do you add Sdk?"));
        }
        items.add(new InfoItem("DevKey", config.appsFlyerDevKey));

        // This row has no TitleItem of its own, so it appears at the end of the AppsFlyer section.
        String channelInManifest = "";
        try {
            ApplicationInfo managedApplicationInfo = debugActivity.getPackageManager().getApplicationInfo(debugActivity.getPackageName(), PackageManager.GET_META_DATA);
            if (managedApplicationInfo.metaData != null) {
                // Bundle.getString gives null when CHANNEL is missing. It also gives null when the
                // manifest value was parsed as a number, so the row can carry a null info.
                channelInManifest = managedApplicationInfo.metaData.getString("CHANNEL");
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
            // Reset so that a failed lookup shows an empty value rather than a partial one.
            channelInManifest = "";
        }
        items.add(new InfoItem("AndroidManifest CHANNEL", channelInManifest));

        items.add(new TitleItem("RangersAppLog"));
        try {
            // Only checks that the RangersAppLog SDK is present
            com.we.modoo.applog.AppLogClient.checkAvailable();
            items.add(new InfoItem("Sdk Version", "Sdk added, but can't get version"));
        } catch (Exception | Error e) {
            e.printStackTrace();
            items.add(new InfoItem("Sdk Version", "Get version failed, do you add Sdk?"));
        }
        items.add(new InfoItem("AppId", config.rangersAppId));
        items.add(new InfoItem("AppName", config.rangersAppName));

        items.add(new TitleItem("GameAntiAddiction"));
        try {
            // getSdkVersion comes from AntiAddiction, but the AppId row for this section reuses
            // torneRelAppId. It is the same value shown again under TorneRel.
            items.add(new InfoItem("Sdk Version", AntiAddiction.getSdkVersion()));
        } catch (Exception | Error e) {
            e.printStackTrace();
            items.add(new InfoItem("Sdk Version", "Get version failed, do you add Sdk?"));
        }
        items.add(new InfoItem("AppId", config.torneRelAppId));

        items.add(new TitleItem("WeChat"));
        try {
            items.add(new InfoItem("Sdk Version", WeChatHelper.getSdkVersion()));
        } catch (Exception | Error e) {
            e.printStackTrace();
            items.add(new InfoItem("Sdk Version", "Get version failed, do you add Sdk?"));
        }
        items.add(new InfoItem("AppId", config.weChatAppId));

        items.add(new TitleItem("Udesk"));
        try {
            items.add(new InfoItem("Sdk Version", UdeskConst.sdkversion));
        } catch (Exception | Error e) {
            e.printStackTrace();
            items.add(new InfoItem("Sdk Version", "Get version failed, do you add Sdk?"));
        }
        items.add(new InfoItem("Domain", config.udeskDomain));
        items.add(new InfoItem("AppKey", config.udeskAppKey));
        items.add(new InfoItem("AppId", config.udeskAppId));

        items.add(new TitleItem("TorneRel"));
        try {
            items.add(new InfoItem("Sdk Version", TorneRelAds.getSdkVersion()));
        } catch (Exception | Error e) {
            e.printStackTrace();
            items.add(new InfoItem("Sdk Version", "Get version failed, do you add Sdk?"));
        }
        items.add(new InfoItem("AppId", config.torneRelAppId));
        // The third argument is the action label. The adapter shows a button with this text only
        // when the action is non-empty.
        items.add(new InfoItem("Mediation", "Click to check mediation", "Check"));

        // SHA1 fingerprints of the APK signatures, cached per algorithm
        String packageName = debugActivity.getPackageName();
        // Fingerprints are cached in AppSignatureUtil.cache by algorithm name, so later
        // visits skip PackageManager. The list is stored even when it ends up empty after a
        // failure, so a failed lookup is not retried while the cache holds it.
        ArrayList<String> sha1List = null;
        // When packageName is null, sha1List stays null and the SHA1 row shows "".
        if (packageName != null) {
            if (AppSignatureUtil.cache.get("SHA1") != null) {
                sha1List = AppSignatureUtil.cache.get("SHA1");
            } else {
                sha1List = new ArrayList<>();
                Signature[] signatures = null;
                try {
                    try {
                        signatures = debugActivity.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
                    } catch (Exception e) {
                        LogUtil.e("AppSigning", e.toString());
                    }
                    // If getPackageInfo threw, signatures is still null here. The for-each then
                    // throws a NullPointerException, which the outer catch logs, leaving sha1List
                    // empty.
                    for (Signature signature : signatures) {
                        sha1List.add(AppSignatureUtil.getFingerprint(signature, "SHA1"));
                    }
                } catch (Exception e) {
                    LogUtil.e("AppSigning", e.toString());
                }
                AppSignatureUtil.cache.put("SHA1", sha1List);
            }
        }
        // Only the first fingerprint is shown. With several signing certificates, the others are
        // dropped from the row.
        String currentSha1 = "";
        if (sha1List != null && sha1List.size() != 0) {
            currentSha1 = sha1List.get(0);
        }
        // The "Copy" label gives this row an action button, like the Mediation row.
        items.add(new InfoItem("Apk KeyStore SHA1", currentSha1, "Copy"));

        return items;
    }

}
