/*
 * Carries the coin and cash deltas and the current coin and cash values read from a JSON string,
 * with getters and a toString for logging.
 */
package com.prirato.base.bean.withdraw;

import android.text.TextUtils;

import com.we.modoo.text.StringHelper;
import com.we.modoo.util.StringBuilderHelper;

import org.json.JSONObject;

public class WithdrawBean {
    public int coinDelta;
    public double cashDelta;
    public int currentCoin;
    public double currentCash;

    /**
     * Returns null for null or empty input, or for JSON the constructor rejects, because the
     * instance is built only after parsing succeeds. Missing integer keys give 0, and the cash
     * keys use an explicit 0 fallback. So a response holding only coin_delta still yields a bean
     * with cashDelta and currentCash both 0.0.
     */
    public static WithdrawBean fromJson(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        WithdrawBean withdrawBean = null;
        try {
            JSONObject jsonObject = new JSONObject(data);
            withdrawBean = new WithdrawBean();
            withdrawBean.coinDelta = jsonObject.optInt("coin_delta");
            withdrawBean.cashDelta = jsonObject.optDouble("cash_delta", 0d);
            withdrawBean.currentCash = jsonObject.optDouble("current_cash", 0d);
            withdrawBean.currentCoin = jsonObject.optInt("current_coin");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return withdrawBean;
    }

    public double getCashDelta() {
        return cashDelta;
    }

    public int getCoinDelta() {
        return coinDelta;
    }

    public double getCurrentCash() {
        return currentCash;
    }

    public int getCurrentCoin() {
        return currentCoin;
    }

    @Override
    public String toString() {
        // currentCoin prints last, after both cash values, which differs from the declaration
        // order.
        StringBuilder builder = StringHelper.newBuilder("WithdrawBean {mCoinDelta='");
        StringBuilderHelper.appendTriple(builder, coinDelta, '\'', ", mCashDelta='");
        StringHelper.appendDouble(builder, cashDelta, '\'', ", mCurrentCash='");
        StringHelper.appendDouble(builder, currentCash, '\'', ", mCurrentCoin='");
        return builder.append(currentCoin).append('\'')
                .append('}').toString();
    }
}
