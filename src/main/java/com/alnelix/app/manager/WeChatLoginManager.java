/*
 * Signs a player in with WeChat or as a guest and reports each outcome. init installs a
 * ModooHelper callback, and weChatLogin starts the login. On success, the callback stores the
 * returned code in token and calls registerWithWechat, which sends that code to PriraToUser.
 * registerVisitor registers a guest account instead. On success, both register paths send id, name
 * and avatar as JSON to InteractionManager, start ROXNormalManager and send register and access
 * events. On failure, they report through weChatLoginFail. deactivation logs the account out on
 * the server.
 */
package com.alnelix.app.manager;

import android.util.Log;

import com.alnelix.app.GameAppActivity;
import com.alnelix.app.entity.UserInfoBean;
import com.alnelix.app.entity.VisitorBean;
import com.google.gson.Gson;
import com.prirato.base.CommonCallback;
import com.prirato.base.PriraToUser;
import com.prirato.base.bean.user.UserBean;
import com.fenvitro.unified.sdk.api.FenviTro;
import com.we.modoo.ModooHelper;
import com.we.modoo.callback.LoginCallback;
import com.we.modoo.core.LoginType;

/**
 * Links the ModooHelper WeChat login to PriraToUser registration and reports each outcome through
 * InteractionManager and EventManager. Call init before weChatLogin, or no callback receives the
 * login result.
 */
public class WeChatLoginManager {
    private static final String TAG = WeChatLoginManager.class.getName();
    /**
     * Holds the code from the latest loginSuccess, and registerWithWechat reads it from here. It
     * is volatile so that a write made in a callback is visible to reads on other threads.
     */
    private static volatile String token = null;
    private static volatile String userId = "default_user_id";

    /**
     * 注销
     */
    public static void deactivation() {
        Log.d(TAG, "deactivation start.");
        // The anti-addiction logout and the FenviTro cache clear run only after the server
        // confirms logout. On failure nothing local is cleared, and the failure is only logged.
        PriraToUser.logout(new CommonCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean object) {
                Log.d(TAG, "deactivation success, the response is :" + object);
                AntiAddctionManager.logout();
                FenviTro.clearCache(GameAppActivity.getActivity());
            }

            @Override
            public void onFailed(int code, String message) {
                Log.d(TAG, "deactivation failed, code is " + code + " msg: " + message);
            }
        });
    }

    public static String getUserId() {
        return userId;
    }

    /**
     * 初始化
     */
    public static void init() {
        // Must run before weChatLogin, because the login result is delivered only to the callback
        // installed here.
        initWeChatLoginListener();
    }

    private static void initWeChatLoginListener() {
        ModooHelper.setLoginCallback(new LoginCallback() {
            @Override
            public void loginSuccess(String code) {
                Log.d(TAG, "loginSuccess, code: " + code);
                // Must be assigned before the next call, because registerWithWechat takes no
                // argument and reads the code from this field.
                token = code;
                registerWithWechat();
                // Sent without waiting for the registration callback, so it reflects only the
                // WeChat step. Registration reports its own register and access events.
                EventManager.sendRaLoginEvent(true);
            }

            @Override
            public void loginFailed(String msg) {
                Log.d(TAG, "loginFailed, msg: " + msg);
                InteractionManager.weChatLoginFail("weChat login fail, msg: " + msg);
                EventManager.sendRaLoginEvent(false);
            }

            @Override
            public void loginCancel(String msg) {
                Log.d(TAG, "loginCancel, msg: " + msg);
                // A cancel is reported to InteractionManager but sends no login event, unlike a
                // failure.
                InteractionManager.weChatLoginCancel("weChat login cancel, msg: " + msg);
            }
        });
    }

    /**
     * 微信登录
     */
    public static void weChatLogin() {
        Log.d(TAG, "weChatLogin start.");
        // Returns nothing. The outcome arrives later in the LoginCallback set by init.
        ModooHelper.login(LoginType.Wechat);
    }

    public static void registerVisitor() {
        // Registers a guest with the fixed arguments 0 and "default". It reports through the same
        // InteractionManager success and failure calls as the WeChat path, but builds a
        // VisitorBean instead of a UserInfoBean.
        PriraToUser.registerVisitor(0, "default", new CommonCallback<UserBean>() {
            @Override
            public void onSuccess(UserBean object) {
                Log.d(TAG, "registerVisitor success, the response is :" + object.toString());
                VisitorBean bean = new VisitorBean();
                bean.setId(object.getId());
                bean.setAvatar(object.getAvatar());
                bean.setName(object.getName());
                // Only id, avatar and name reach InteractionManager, serialized by Gson as a JSON
                // object.
                InteractionManager.weChatLoginSuccess(new Gson().toJson(bean));
                // ROXNormalManager is initialized only after a registration succeeds, never on
                // failure.
                ROXNormalManager.init();
                EventManager.sendRaRegisterEvent(true);
                EventManager.sendRaAccessAccountEvent(true);
            }

            @Override
            public void onFailed(int code, String message) {
                Log.d(TAG, "registerVisitor fail, code is " + code + " msg: " + message);
                InteractionManager.weChatLoginFail("register with customer fail, code is " + code + " msg: " + message);
                EventManager.sendRaRegisterEvent(false);
                EventManager.sendRaAccessAccountEvent(false);
            }
        });
    }

    private static void registerWithWechat() {
        // Sends the code stored in token by the latest loginSuccess. If this runs before any login
        // succeeds, token is still null.
        PriraToUser.registerWithWechat("YOUR_WECHAT_APP_ID", token, "default",
                new CommonCallback<UserBean>() {
                    @Override
                    public void onSuccess(UserBean object) {
                        Log.d(TAG, "registerWithWechat success, the response is :" + object.toString());
                        UserInfoBean bean = new UserInfoBean();
                        bean.setId(object.getId());
                        bean.setName(object.getName());
                        bean.setAvatar(object.getAvatar());
                        InteractionManager.weChatLoginSuccess(new Gson().toJson(bean));
                        ROXNormalManager.init();
                        EventManager.sendRaRegisterEvent(true);
                        EventManager.sendRaAccessAccountEvent(true);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        Log.d(TAG, "code is " + code + " msg: " + message);
                        InteractionManager.weChatLoginFail("registerWithWechat fail, code is " + code + " msg: " + message);
                        EventManager.sendRaRegisterEvent(false);
                        EventManager.sendRaAccessAccountEvent(false);
                    }
                });
    }
}
