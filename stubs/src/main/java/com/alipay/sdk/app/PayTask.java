package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's PayTask (billing, not served here). There is no Alipay to pay
 * with, so payV2 never pays: every order ends with the failure status "4000" (order payment
 * failed) and an empty result. Nothing can make it answer paid.
 */
public class PayTask {
    // The activity would host Alipay's own screens; with no Alipay there are none.
    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", orderInfo == null || orderInfo.isEmpty() ? "订单信息为空" : "支付宝不可用，订单支付失败");
        return result;
    }
}
