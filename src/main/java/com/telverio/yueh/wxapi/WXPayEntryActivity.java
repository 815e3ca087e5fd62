/*
 * Receives WeChat payment callbacks and turns each response into a PayResult filled from the order
 * number, amount and order type in SPUtils' default store. Any non-zero error code goes straight
 * to goPayResult. A success is sent to the handler as message 103 with a two-second delay, and the
 * handler posts a RechargeEvent before calling goPayResult. goPayResult opens PayResultActivity,
 * posts a change_order CommonEvent and finishes. onDestroy clears pending messages so a delayed
 * success cannot run after the activity is gone.
 */
package com.telverio.yueh.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.blankj.utilcode.util.SPUtils;
import com.elvishew.xlog.XLog;
import com.telverio.yueh.PayConstant;
import com.telverio.yueh.R;
import com.telverio.yueh.activity.PayResultActivity;
import com.telverio.yueh.bean.PayResult;
import com.telverio.yueh.event.CommonEvent;
import com.telverio.yueh.event.RechargeEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;
	// 用来结束当前页面的handler

	private Handler handler = new NoLeakHandler(WXPayEntryActivity.this) {
		@Override
		public void handleMessage(Message msg) {
			// 103 is the only code sent, by onResp for a successful payment; other messages are
			// ignored.
			if (msg.what == 103) {
				PayResult payResult = (PayResult) msg.obj;
				EventBus.getDefault().post(new RechargeEvent());
				goPayResult(payResult);

			}

		}
	};

	private static class NoLeakHandler extends Handler {

		/**
		 * Only a weak reference to the activity is kept here; the handling logic lives in the
		 * anonymous subclass.
		 */
		WeakReference<WXPayEntryActivity> wf;

		private NoLeakHandler(WXPayEntryActivity instance) {
			wf = new WeakReference<WXPayEntryActivity>(instance);
		}

	}

	private void goPayResult(PayResult payResult) {
		XLog.d(" 微信支付 -----------------  "+payResult.toString());
		final Intent intent = new Intent(WXPayEntryActivity.this, PayResultActivity.class);
		// The whole PayResult travels as a single extra under the key payresult for the result
		// screen to read.
		intent.putExtra("payresult", payResult);
		startActivity(intent);
		EventBus.getDefault().post(new CommonEvent("change_order"));
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result);
		api = WXAPIFactory.createWXAPI(this, PayConstant.WEIXIN_APP_ID);
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onDestroy() {
		// Drops a success message still waiting out its delay, so no RechargeEvent is posted and
		// no result screen opens once the activity is destroyed.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override // 请求回调
	public void onReq(BaseReq req) {
		XLog.d("onPay, checkArgs = " + req.checkArgs() + "--errStr ==" + req.toString());
	}

	@Override
	public void onResp(BaseResp resp) {

		XLog.d("页面结束, 错误码:" + resp.errCode + "--错误信息: " + resp.errStr);
		PayResult payResult = new PayResult();
		payResult.setIsHuoDao(false);
		payResult.setOrderno(SPUtils.getInstance().getString("orderno"));
		payResult.setPayTag("1");
		payResult.setAmount(SPUtils.getInstance().getString("amount"));
		payResult.setOrdertype(SPUtils.getInstance().getString("order_type"));
		// Zero is the SDK's success code; everything else, including a user cancel, counts as
		// failure.
		if (resp.errCode == 0) {
			// show the success result after a short delay
			payResult.setIsSuccess(true);
			Message msg = Message.obtain();
			msg.what = 103;
			msg.obj = payResult;
			handler.sendMessageDelayed(msg, 2000L);
		} else {
			payResult.setIsSuccess(false);
			goPayResult(payResult);
		}
	}
}
