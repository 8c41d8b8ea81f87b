/*
 * Cocos2d-x activity that runs the app's startup in two stages. onCreate keeps a static reference
 * to itself and starts the splash and privacy managers. The rest waits for the permission result
 * that carries this activity's request code. That result starts the unified SDK, then the managers
 * in a fixed order, and only then signals the game that Java-side setup is done.
 */
package com.alnelix.app;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.alnelix.app.constant.ConstantParam;
import com.alnelix.app.manager.AntiAddctionManager;
import com.alnelix.app.manager.InteractionManager;
import com.alnelix.app.manager.PrivacyManager;
import com.alnelix.app.manager.ROXManager;
import com.alnelix.app.manager.RewardAdManager;
import com.alnelix.app.manager.SplashAnimManager;
import com.alnelix.app.manager.WeChatLoginManager;
import com.alnelix.idiommaster.BuildConfig;
import com.fenvitro.unified.sdk.api.FenviTro;
import com.fenvitro.unified.sdk.api.InitConfig;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity: shows the splash, asks for consent, and once the permission answer comes
 * back starts the SDKs and the managers, then tells the game that the Java side is ready.
 */
public class GameAppActivity extends Cocos2dxActivity {
    private static final String TAG = GameAppActivity.class.getName();
    /**
     * Set in onCreate, so getActivity returns null before the first onCreate and afterwards holds
     * the most recently created instance.
     */
    private static GameAppActivity sActivity;

    public static Activity getActivity() {
        return sActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored before the managers start, so any of them that call getActivity during init
        // already get this activity.
        sActivity = this;
        SplashAnimManager.init();
        PrivacyManager.init(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes do nothing here; the SDK start below runs for this code
        // whatever grantResults hold.
        if (requestCode != ConstantParam.GAME_APP_ACTIVITY_REQUEST_PERMISSIONS_CODE) {
            return;
        }
        Log.d(TAG, "onRequestPermissionsResult, start the SDKs");
        // The channel is a fixed constant; debug mode follows the build type, so only debug builds
        // get SDK debug logging.
        FenviTro.init(this, InitConfig.newBuilder()
                .setChannel(ConstantParam.MODOO_CHANNEL)
                .setDebugMode(BuildConfig.DEBUG)
                .build());
        ROXManager.init();
        WeChatLoginManager.init();
        AntiAddctionManager.init();
        RewardAdManager.init();
        // Called last, so the game hears that Java-side init is done only after the SDK init and
        // every manager init above have returned.
        InteractionManager.androidInitCompleted();
    }
}
