/*
 * WeChat sign-in. init stores the application context, setLoginCallback stores the receiver, and
 * login sends an authorization request through WeChatAuth with a fixed handler. The handler maps
 * the answer's error code to exactly one of the callback's three methods. init has to run before
 * login, because login passes the stored context.
 */
package com.we.modoo;

import android.content.Context;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.we.modoo.callback.LoginCallback;
import com.we.modoo.core.LoginType;
import com.we.modoo.core.WeChatAuth;

/**
 * Sign-in: sends a WeChat authorization request and hands its answer to the login callback.
 */
public class ModooHelper {
    private static final String TAG = ModooHelper.class.getName();

    private static Context sContext;
    private static LoginCallback sLoginCallback;

    private static final IWXAPIEventHandler AUTH_HANDLER = new IWXAPIEventHandler() {
        @Override
        public void onReq(BaseReq req) {
        }

        @Override
        public void onResp(BaseResp resp) {
            Log.d(TAG, "auth answer: " + resp.errCode + " " + resp.errStr);
            // The callback is read once, so a setLoginCallback call made during handling cannot
            // swap the receiver between the check and the call. With no callback set, the answer
            // is dropped after logging.
            LoginCallback callback = sLoginCallback;
            if (callback == null) {
                return;
            }
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                // Only a successful answer is cast to SendAuth.Resp, and it hands the
                // authorization code to the callback.
                callback.loginSuccess(((SendAuth.Resp) resp).code);
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                callback.loginCancel(resp.errStr);
            } else {
                // Every other code, including negative ones, is reported as the code and message
                // joined by a space: errCode -4 with errStr "x" gives "-4 x".
                callback.loginFailed(resp.errCode + " " + resp.errStr);
            }
        }
    };

    public static void init(Context context) {
        // Keeps the application context instead of the caller's, so a stored activity is not held
        // on to.
        sContext = context.getApplicationContext();
    }

    public static void setLoginCallback(LoginCallback callback) {
        sLoginCallback = callback;
    }

    /**
     * The login type is only logged; every type sends the same WeChat request.
     */
    public static void login(LoginType type) {
        Log.d(TAG, "login: " + type);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The current time in milliseconds, as a string, is sent as the request's state value.
        req.state = String.valueOf(System.currentTimeMillis());
        WeChatAuth.sendReq(sContext, req, AUTH_HANDLER);
    }
}
