package com.telverio.yueh.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.telverio.yueh.PayConstant;
import com.telverio.yueh.util.StringUtils;
import com.telverio.yueh.util.ToastUtil;

import java.util.Map;

/**
 * Alipay APP pay: hands the signed order string the server made (Api/Payment/into contents) to
 * Alipay on a worker thread and passes its result map to the handler as what ==
 * PayConstant.ALIPAY_SDK_PAY_FLAG.
 */
public class AlipayPayNew {

    private final Activity mActivity;
    private final Handler mHandler;

    public AlipayPayNew(Activity activity, Handler handler) {
        this.mActivity = activity;
        this.mHandler = handler;
    }

    public void pay(final String orderInfo) {
        if (StringUtils.isEmpty(orderInfo)) {
            ToastUtil.showToast("支付信息有误，请重试");
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask payTask = new PayTask(mActivity);
                Map<String, String> result = payTask.payV2(orderInfo, true);
                Message msg = Message.obtain();
                msg.what = PayConstant.ALIPAY_SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        }).start();
    }
}
