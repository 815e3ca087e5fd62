/*
 * Shows the stored user name and a masked mobile number read from SPUtils, and opens the password
 * editor when the password row is tapped. findView binds the views and the click handler, and
 * initView fills the text from SPUtils.
 */
package com.telverio.yueh.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.telverio.yueh.R;
import com.telverio.yueh.base.BaseActivity;
import com.telverio.yueh.util.StringUtils;

public class AccountSecurityActivity extends BaseActivity {


    private TextView mActAccountSecurityTvVipName;
    private TextView mActAccountSecurityTvMoblie;
    private LinearLayout mActAccountSecurityLlPsw;
    private LinearLayout mActAccountSecurityLlSecurify;

    @Override
    protected void findView() {
        mActAccountSecurityTvVipName = findViewById(R.id.act_account_security_tv_vip_name);
        mActAccountSecurityTvMoblie = findViewById(R.id.act_account_security_tv_moblie);
        mActAccountSecurityLlPsw = findViewById(R.id.act_account_security_ll_psw);
        mActAccountSecurityLlSecurify = findViewById(R.id.act_account_security_ll_securify);

        // Passes edit_psw_type 2 to EditLoginPwdActivity, then finishes this screen so going back
        // from the editor does not return here.
        mActAccountSecurityLlPsw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("edit_psw_type", 2);
                startActivity(EditLoginPwdActivity.class, bundle);
                finish();
            }
        });
    }

    @Override
    public void initView() {
        setTitleText("账号与安全");
        String username = SPUtils.getInstance().getString("username");
        mActAccountSecurityTvVipName.setText(username);
        String mobile = SPUtils.getInstance().getString("mobile");
        // Keeps the first three characters and the eighth to eleventh characters, e.g. 13812345678
        // becomes 138****5678; when no mobile is stored the view keeps its layout text.
        if (!StringUtils.isEmpty(mobile)){
            String s = mobile.substring(0,3);
            String e = mobile.substring(7,11);
            mActAccountSecurityTvMoblie.setText(s+"****"+e);
        }

    }

    @Override
    public void initInjector() {

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_account_security;
    }
}
