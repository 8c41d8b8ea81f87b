/*
 * Background job that compares the privacy-policy update time from a fetched remote config with
 * the time last stored in shared preferences. A fetched time that is nonzero and different resets
 * the stored agreement flag to false and saves the new time. An empty response, or a parse that
 * yields zero, leaves preferences untouched. I/O failures are only printed.
 */
package com.fenvitro.unified.sdk.helper;

import android.content.Context;
import android.text.TextUtils;

import com.fenvitro.unified.sdk.config.SdkConfig;
import com.we.modoo.util.DeviceInfo;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

public final class PrivacyCheckTask implements Runnable {

    public final String url;
    public final Context context;

    public PrivacyCheckTask(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    public void run() {
        try {
            // The stored time defaults to 0 when none was ever saved, so the first successful
            // fetch with a nonzero time counts as a change and resets agreement.
            long oldTime = context
                    .getSharedPreferences("fenviTro_pref", Context.MODE_PRIVATE)
                    .getLong("key_privacy_update_time", 0);
            DeviceInfo.logDebug("PrivacyHelper", "checkPrivacyPolicy, old time is :" + oldTime);
            String text = DeviceInfo.fetchText(url,10000);
            DeviceInfo.logDebug("PrivacyHelper", "checkPrivacyPolicy :" + text);
            // newTime stays 0 when the body is empty, and the check below treats 0 as no
            // information rather than as a new policy.
            long newTime = 0;
            if (!TextUtils.isEmpty(text)) {
                SdkConfig sdkConfig = SdkConfig.parse(text);
                newTime = sdkConfig.privacyUpdateTime;
                DeviceInfo.logDebug("PrivacyHelper", "checkPrivacyPolicy, new time is :" + newTime);
            }
            // A changed policy timestamp revokes the user's earlier consent
            if (newTime != 0 && newTime != oldTime) {
                // There are two separate apply() edits, each written asynchronously. The agreement
                // flag is cleared before the new time is stored.
                context.getSharedPreferences("fenviTro_pref", Context.MODE_PRIVATE)
                        .edit()
                        .putBoolean("key_user_agree_policy", false)
                        .apply();
                context.getSharedPreferences("fenviTro_pref", Context.MODE_PRIVATE)
                        .edit()
                        .putLong("key_privacy_update_time", newTime)
                        .apply();
                DeviceInfo.logDebug("PrivacyHelper", "Privacy has update, UserAgreePolicy is false");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
