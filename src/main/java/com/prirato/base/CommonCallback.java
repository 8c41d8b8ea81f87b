/*
 * Base for result callbacks. Request code calls the underscore methods, which forward to the
 * subclass's abstract onSuccess and onFailed. Before forwarding, _onFailed swaps in a fixed
 * display message for a set of known negative error codes.
 */
package com.prirato.base;

public abstract class CommonCallback<T> {

    /**
     * Codes not listed, including -1, keep the caller's message. -4 and -999 map to the same text.
     */
    public void _onFailed(int errorCode, String errorMsg) {
        if (errorCode == -84) {
            errorMsg = "这张卡片你刚刚挂过了, 休息一下再来吧";
        } else if (errorCode == -37
                || errorCode == -32) {
            errorMsg = "请先绑定微信";
        } else if (errorCode == -7
                || errorCode == -8) {
            errorMsg = "您已完成此任务, 请不要重复提交~";
        } else if (errorCode == -36) {
            errorMsg = "今天被邀请人数太多了，明天再来输入邀请码拿金币";
        } else if (errorCode == -34) {
            errorMsg = "邀请码不存在，请检查后重新输入";
        } else if (errorCode == -3) {
            errorMsg = "系统设置错误";
        } else if (errorCode == -4) {
            errorMsg = "网络异常";
        } else if (errorCode == -999) {
            errorMsg = "网络异常";
        } else if (errorCode == -14) {
            errorMsg = "翻倍时间已超出";
        }

        onFailed(errorCode, errorMsg);
    }

    public void _onSuccess(T t) {
        onSuccess(t);
    }

    public abstract void onSuccess(T t);

    public abstract void onFailed(int errorCode, String errorMsg);
}
