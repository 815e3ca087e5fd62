/*
 * Lets the user choose what to publish: a supply entry, a buy-request entry, or close. Both
 * entries open PublishGoodsNewActivity, with PUBLISHTYPE 1 for supply or 2 for buy, but only when
 * a member_id is stored. Without one, the login screen opens instead. There is no presenter, so
 * initInjector is empty.
 */
package com.telverio.yueh.buyer;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.SPUtils;
import com.telverio.yueh.R;
import com.telverio.yueh.activity.LoginActivity;
import com.telverio.yueh.base.BaseActivity;

public class PublishActivity extends BaseActivity implements View.OnClickListener {


    private LinearLayout actPublishLlSupply;
    private LinearLayout actPublishLlBuy;
    private ImageView actFabuIvColse;

    @Override
    public int getContentViewId() {
        return R.layout.activity_publish;
    }

    @Override
    protected void findView() {
        actPublishLlSupply = findViewById(R.id.act_publish_ll_supply);
        actPublishLlBuy = findViewById(R.id.act_publish_ll_buy);
        actFabuIvColse = findViewById(R.id.act_fabu_iv_colse);
        actPublishLlSupply.setOnClickListener(this);
        actPublishLlBuy.setOnClickListener(this);
        actFabuIvColse.setOnClickListener(this);
    }

    @Override
    public void initView() {
    }

    @Override
    public void onClick(View v) {
        Bundle bundle=new Bundle();
        switch (v.getId()) {
            case R.id.act_publish_ll_supply:
                // An empty or missing member_id means the user is not logged in, so the login
                // screen opens and no publish type is passed on.
                if (!TextUtils.isEmpty(SPUtils.getInstance().getString("member_id"))) {
                    bundle.putInt("PUBLISHTYPE",1);
                    startActivity(PublishGoodsNewActivity.class,bundle);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.act_publish_ll_buy:
                if (!TextUtils.isEmpty(SPUtils.getInstance().getString("member_id"))) {
                    // The same login check as above; only the type value differs, 2 marking a buy
                    // request.
                    bundle.putInt("PUBLISHTYPE",2);
                    startActivity(PublishGoodsNewActivity.class,bundle);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.act_fabu_iv_colse:
                // Closing only finishes this chooser screen.
                finish();
                break;
        }
    }

    @Override
    public void initInjector() {

    }
}
