/*
 * Shows a nickname field prefilled from the "key_is_user_name" extra and returns the trimmed text
 * to the caller under the same key. findView wires the save and clear buttons, and initView fills
 * the field.
 */
package com.telverio.yueh.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.telverio.yueh.R;
import com.telverio.yueh.base.BaseActivity;
import com.telverio.yueh.util.ToastUtil;

public class EditUserNameActivity extends BaseActivity {
    private EditText mActEditUserNameEtName;
    private ImageView mActEditUserNameIvClear;
    private TextView mTopSave;
    private String mName;

    @Override
    protected void findView() {
        mTopSave = findViewById(R.id.top_save);
        mActEditUserNameEtName = findViewById(R.id.act_edit_user_name_et_name);
        mActEditUserNameIvClear = findViewById(R.id.act_edit_user_name_iv_clear);
        mTopSave.setText(getResString(R.string.save));
        mTopSave.setVisibility(View.VISIBLE);
        mTopSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = mActEditUserNameEtName.getText().toString().trim();
                // The trimmed length must be 4 to 20, inclusive. For example, " abc " trims to 3
                // characters and is rejected with a toast, and the screen stays open.
                if (content.length() >= 4 && content.length() <= 20){
                    Intent intentData = new Intent();
                    intentData.putExtra("key_is_user_name",content);
                    // Result code 1001 matches the caller's request-code constant, but the caller
                    // chooses its branch only by request code.
                    setResult(1001,intentData);
                    finish();
                }else {
                    ToastUtil.showToast("长度为4-20之间");
                }

            }
        });

        mActEditUserNameIvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActEditUserNameEtName.setText("");
            }
        });
    }

    @Override
    public void initView() {
        // With no extras, mName stays null when the field is filled.
        if (getIntent().getExtras() != null) {
            mName = getIntent().getExtras().getString("key_is_user_name");
        }

        setTitleText("昵称修改");
        mActEditUserNameEtName.setText(mName);
        // Puts the cursor after the last character.
        mActEditUserNameEtName.setSelection(mActEditUserNameEtName.length());
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_edit_user_name;
    }

    /**
     * Left empty, since this screen declares no presenter type to inject.
     */
    @Override
    public void initInjector() {

    }
}
