/*
 * A result screen shown after publishing, with two exits. One opens MyPublishActivity and finishes
 * this screen. The other opens MainActivity and posts a CommonEvent carrying "system_message" on
 * the default event bus, without finishing this screen.
 */
package com.telverio.yueh.buyer;

import android.view.View;
import android.widget.Button;

import com.telverio.yueh.R;
import com.telverio.yueh.activity.MainActivity;
import com.telverio.yueh.base.BaseActivity;
import com.telverio.yueh.event.CommonEvent;

import org.greenrobot.eventbus.EventBus;

public class PublishSuccessActivity extends BaseActivity implements View.OnClickListener {


    private Button mActPublishSuccessBtnLockDetails;//锁定详情
    private Button mActPublishSuccessBtnBlackHome;//返回首页
    int activity_type;

    @Override
    public int getContentViewId() {
        return R.layout.activity_publish_success;
    }

    @Override
    protected void findView() {
        mActPublishSuccessBtnLockDetails = findViewById(R.id.act_publish_success_btn_lock_details);
        mActPublishSuccessBtnBlackHome = findViewById(R.id.act_publish_success_btn_black_home);
        mActPublishSuccessBtnLockDetails.setOnClickListener(this);
        mActPublishSuccessBtnBlackHome.setOnClickListener(this);
    }


    @Override
    public void initView() {
        setTitleText("发布结果");
        if (getIntent().getExtras() != null){
            // A missing key yields 0, the Bundle default; with no extras at all the field also
            // stays 0.
            activity_type = getIntent().getExtras().getInt("activity_type");
        }
    }


    @Override
    public void initInjector() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_publish_success_btn_lock_details:
                startActivity(MyPublishActivity.class);
                finish();
                break;
            case R.id.act_publish_success_btn_black_home:
                startActivity(MainActivity.class);
                // Posted right after starting MainActivity; subscribers receive it through
                // EventBus's default instance.
                EventBus.getDefault().post(new CommonEvent("system_message"));
                break;
        }
    }
}
