/*
 * Stand-in for the Alipay SDK (com.alipay.sdk), an outside sign-in and payment service that can't
 * be reached here: authorisation always ends as not authorised, with resultStatus "6001" (the user
 * left without authorising), as the real SDK reports a cancelled authorisation.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {

    public AuthTask(Activity activity) {
    }

    /** Returns resultStatus "6001", memo and an empty result: nothing was authorised. */
    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "用户取消");
        result.put("result", "");
        return result;
    }
}
