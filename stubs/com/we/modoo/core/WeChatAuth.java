/*
 * Stand-in for the WeChat app's authorization (a sign-in service, not rebuilt): stands for one
 * WeChat account signed in on this device, kept while the program runs, and answers each
 * SendAuth request on the main thread, by default with a fresh authorization code that carries
 * that account ("<account>.<nonce>"). Only a test's own call to answerNext makes the next answer a
 * failure or a cancel.
 */
package com.we.modoo.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.util.UUID;

public class WeChatAuth {
    private static int sNextErrCode = BaseResp.ErrCode.ERR_OK;
    private static String sAccount = UUID.randomUUID().toString().replace("-", "");

    /** Makes the next answer carry this error code (BaseResp.ErrCode), then back to success. */
    public static void answerNext(int errCode) {
        sNextErrCode = errCode;
    }

    public static void sendReq(Context context, SendAuth.Req req, IWXAPIEventHandler handler) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = sNextErrCode;
        sNextErrCode = BaseResp.ErrCode.ERR_OK;
        resp.state = req.state;
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            resp.code = sAccount + "." + UUID.randomUUID().toString().replace("-", "");
        } else {
            resp.errStr = resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "user cancelled" : "authorization denied";
        }
        new Handler(Looper.getMainLooper()).post(() -> handler.onResp(resp));
    }
}
