/*
 * Shows the privacy dialog on first use and opens either the user agreement or the privacy policy
 * in WebActivity on request. init checks with FenviTro whether the user has already agreed. If so,
 * it asks at once for the phone-state and storage permissions; otherwise it shows the SDK dialog,
 * and only the agree choice leads to the same permission request. Both jump methods build a
 * WebActivity Intent whose tag extra selects the document and whose HarborUrl extra carries the
 * address from PrivacyPolicyManager.sInfo when one is loaded.
 */
package com.alnelix.app.manager;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.alnelix.app.GameAppActivity;
import com.draralia.privacy.policy.WebActivity;
import com.fenvitro.unified.sdk.api.FenviTro;
import com.we.modoo.privacy.PolicyStore;
import com.we.modoo.privacy.FirstFetchTask;
import com.we.modoo.privacy.PrivacyInfo;
import com.we.modoo.privacy.PrivacyListener;
import com.we.modoo.privacy.PrivacyPolicyManager;

import java.io.File;

/**
 * @Description 用户协议和隐私政策
 */
public class PrivacyManager {


    public static void init(Activity activity) {
        // The agreement check uses GameAppActivity.getActivity(), while the prompt or the
        // permission request uses the activity passed in.
        if (FenviTro.isUserAgreePolicy(GameAppActivity.getActivity())) {
            agreePolicy(activity);
        } else {
            showDefaultPolicyDialog(activity);
        }
    }

    //IMEI 需要READ_PHONE_STATE and WRITE_EXTERNAL_STORAGE 授权
    private static void agreePolicy(Activity activity) {
        // 请求缺失的权限
        ActivityCompat.requestPermissions(activity, new String[]{
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 111);
    }

    /**
     * 处理dialog点击同意或不同意的结果，agreePolicy：同意
     */
    private static void dealDialogAgreeResult(boolean agreePolicy, Activity activity) {
        // Disagreeing does nothing here: there is no permission request and no further prompt.
        if (agreePolicy) {
            agreePolicy(activity);
        }
    }

    public static void jumpToUserAgreement(Activity activity) {
        // The manager is built with no listener, and only its context is used to create and start
        // the Intent.
        PrivacyPolicyManager manager = new PrivacyPolicyManager(activity, null, null, false);
        Intent intent = new Intent(manager.context, WebActivity.class);

        // tag = 0 加载 用户服务协议
        intent.putExtra("tag", 0);
        PrivacyInfo info = PrivacyPolicyManager.sInfo;
        // If sInfo is not loaded or holds no agreement URL, the HarborUrl extra is left out and
        // WebActivity receives only the tag; jumpToPrivacyPolicy does the same with
        // mPrivacyPolicy.
        if (info != null && !TextUtils.isEmpty(info.mUserAgreement)) {
            intent.putExtra("HarborUrl", PrivacyPolicyManager.sInfo.mUserAgreement);
        }
        manager.context.startActivity(intent);
    }

    public static void jumpToPrivacyPolicy(Activity activity) {
        PrivacyPolicyManager manager = new PrivacyPolicyManager(activity, null, null, false);
        Intent intent = new Intent(manager.context, WebActivity.class);
        // tag = 1 加载 隐私政策
        intent.putExtra("tag", 1);
        PrivacyInfo info = PrivacyPolicyManager.sInfo;
        if (info != null && !TextUtils.isEmpty(info.mPrivacyPolicy)) {
            intent.putExtra("HarborUrl", PrivacyPolicyManager.sInfo.mPrivacyPolicy);
        }
        manager.context.startActivity(intent);
    }

    private static void showDefaultPolicyDialog(Activity activity) {

        //可以自己实现PrivacyListener，这个是SDK自带的dialog
        PrivacyListener listener = new PrivacyListener() {
            @Override
            public void onUserAgree() {
                dealDialogAgreeResult(true, activity);
            }

            @Override
            public void onUserDisagree() {
                dealDialogAgreeResult(false, activity);
            }
        };
        PrivacyPolicyManager manager = new PrivacyPolicyManager(activity, listener, null, false);
        // The dialog is not cancelable, so back presses and outside taps cannot dismiss it.
        manager.dialog.setCancelable(false);
        manager.dialog.show();

        PolicyStore reader = PolicyStore.getInstance(manager.context);
        // The commit id is read from a file named COMMIT_ID in the app's files directory.
        File file = new File(reader.context.getFilesDir(), "COMMIT_ID");
        String commitId = reader.readText(file);
        String url = String.format("https://cache.policyhost.example/privacy-policy/%1$s/COMMIT_ID", manager.context.getPackageName());
        //本地无commit id时，开启后台线程拉取
        if (TextUtils.isEmpty(commitId)) {
            // A FirstFetchTask with the manager and the package-specific URL is started on a new
            // thread only when no commit id is stored, so the fetch runs off the calling thread.
            new Thread(new FirstFetchTask(manager, url)).start();
        }
    }


}
