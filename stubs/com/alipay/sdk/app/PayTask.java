/*
 * Stand-in for the Alipay SDK (com.alipay.sdk), an outside sign-in and payment service that can't
 * be reached here: payment always ends as not paid, with resultStatus "6001" (the user left without
 * paying), as the real SDK reports a cancelled payment.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Returns resultStatus "6001", memo and an empty result: nothing was paid. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "用户取消");
        result.put("result", "");
        return result;
    }
}
