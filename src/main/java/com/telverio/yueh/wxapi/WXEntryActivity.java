/*
 * Receives WeChat callbacks for login and sharing. Each incoming intent, from onCreate,
 * onNewIntent or onActivityResult, is passed to the WeChat API, which calls back onReq or onResp.
 * onResp hands the response to result. For a successful login with the expected state, result
 * posts the auth code as a WxCode event on the default EventBus. Otherwise it shows a share status
 * in the views. Every branch of result finishes the activity.
 */
package com.telverio.yueh.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvishew.xlog.XLog;
import com.telverio.yueh.PayConstant;
import com.telverio.yueh.R;
import com.telverio.yueh.activity.MainActivity;
import com.telverio.yueh.base.BaseActivity;
import com.telverio.yueh.bean.WxCode;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * @ClassName: WXEntryActivity
 * @Description: 微信回调处理
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    private IWXAPI api;
    private ImageView mActWeixinEntryIvResult;
    private TextView mActWeixinEntryTvResult;
    private Button mActWeixinEntryBtnToMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The third argument asks the SDK to check the WeChat client's signature; this one handle
        // is reused for every later intent.
        api = WXAPIFactory.createWXAPI(this, PayConstant.WEIXIN_SHARE_ID, true);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_weixin_entry;
    }

    @Override
    public void initInjector() {

    }

    @Override
    public void initView() {
        setTitleText("分享");
    }

    @Override
    protected void findView() {
        mActWeixinEntryIvResult = findViewById(R.id.act_weixin_entry_iv_result);
        mActWeixinEntryTvResult = findViewById(R.id.act_weixin_entry_tv_result);
        mActWeixinEntryBtnToMain = findViewById(R.id.act_weixin_entry_btn_to_main);
        mActWeixinEntryBtnToMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startKillActivity(MainActivity.class);
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent, which onActivityResult re-reads, pointing
        // at the newest callback rather than the one that started the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Re-dispatches the currently stored intent, the latest one set in onNewIntent, through
        // the same handler.
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
        XLog.d("请求类型" + req.getType());
    }

    @Override
    public void onResp(BaseResp resp) {
        XLog.d("登录授权返回码:-->" + resp.errCode);
        // Responses are only processed once api has been created in onCreate.
        if (api != null) {
            result(resp);
        }
    }


    private void result(BaseResp resp) {
        // result writes to the views assigned in findView, so those must be set before a share
        // response arrives.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // login responses carry the auth code; share responses are not SendAuth.Resp
                if (resp instanceof SendAuth.Resp && "wx_login_duzun".equals(((SendAuth.Resp) resp).state)) {
                    SendAuth.Resp response = (SendAuth.Resp) resp;
                    EventBus.getDefault().post(new WxCode(response.code));
                    XLog.d("code----->" + response.code);
                    finish();
                } else {
                    // Reached by share responses and also by a successful SendAuth response whose
                    // state differs from the expected one.
                    mActWeixinEntryIvResult.setBackgroundResource(R.mipmap.icon_pay_result_shibai);
                    mActWeixinEntryTvResult.setText("分享成功");
                    finish();

                }

                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                mActWeixinEntryIvResult.setBackgroundResource(R.mipmap.icon_pay_result_shibai);
                mActWeixinEntryTvResult.setText("分享取消");
                finish();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                mActWeixinEntryIvResult.setBackgroundResource(R.mipmap.icon_pay_result_shibai);
                mActWeixinEntryTvResult.setText("分享被拒绝");
                finish();
                break;
            // Any other error code closes the screen without updating the views.
            default:
                finish();
                break;
        }
    }
}
