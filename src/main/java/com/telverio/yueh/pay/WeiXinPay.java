package com.telverio.yueh.pay;

import android.app.Activity;
import android.os.Handler;

import com.blankj.utilcode.util.LogUtils;
import com.telverio.yueh.PayConstant;
import com.telverio.yueh.R;
import com.telverio.yueh.response.PayResponse;
import com.telverio.yueh.util.StringUtils;
import com.telverio.yueh.util.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat Pay (APP pay): sends the prepay order the server made (Api/Payment/into) to the WeChat
 * app. The outcome comes back through wxapi.WXPayEntryActivity. Without WeChat installed the user
 * is told so and nothing is sent.
 */
public class WeiXinPay {

    /**
     * Fixed package value of an APP pay request.
     */
    private static final String PACKAGE_VALUE = "Sign=WXPay";

    private Activity mActivity;
    private InitPayOrderBean mOrder;
    private PayResponse mPayResponse;
    private IWXAPI api;

    public void initPayInfo(Activity activity, InitPayOrderBean order, Handler handler, PayResponse payResponse) {
        this.mActivity = activity;
        this.mOrder = order;
        this.mPayResponse = payResponse;
        String appId = payResponse != null && !StringUtils.isEmpty(payResponse.getAppid())
                ? payResponse.getAppid() : PayConstant.WEIXIN_APP_ID;
        api = WXAPIFactory.createWXAPI(activity, appId, false);
    }

    public void Pay() {
        if (api == null || mPayResponse == null) {
            ToastUtil.showToast("支付信息有误，请重试");
            return;
        }
        if (!api.isWXAppInstalled()) {
            ToastUtil.showToast(mActivity.getString(R.string.no_wx));
            return;
        }
        PayReq req = new PayReq();
        req.appId = mPayResponse.getAppid();
        req.partnerId = mPayResponse.getPartnerid();
        req.prepayId = mPayResponse.getPrepayid();
        req.nonceStr = mPayResponse.getNoncestr();
        req.timeStamp = mPayResponse.getTimestamp();
        req.packageValue = PACKAGE_VALUE;
        req.sign = mPayResponse.getSign();
        req.extData = mOrder == null ? null : mOrder.getOutOrderNo();
        api.registerApp(req.appId);
        if (!api.sendReq(req)) {
            LogUtils.e("WeChat pay request not sent: " + req.prepayId);
            ToastUtil.showToast("微信支付调起失败");
        }
    }
}
