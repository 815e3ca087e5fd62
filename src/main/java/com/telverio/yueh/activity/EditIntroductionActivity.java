/*
 * Lets the user edit a short introduction text and hands it back to the calling screen. initView
 * preloads the field from the key_is_introduction extra; the save button returns the trimmed text
 * under that same key with result code 1002 and closes, while the clear icon only empties the
 * field.
 */
package com.telverio.yueh.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.telverio.yueh.R;
import com.telverio.yueh.base.BaseActivity;

public class EditIntroductionActivity extends BaseActivity {

    private TextView mTopSave;
    private EditText mActEditUserNameEtName;
    private ImageView mActEditUserNameIvClear;
    private String mName;

    @Override
    protected void findView() {


        mTopSave =  findViewById(R.id.top_save);
        mActEditUserNameEtName =  findViewById(R.id.act_edit_user_name_et_name);
        mActEditUserNameIvClear =  findViewById(R.id.act_edit_user_name_iv_clear);

        mTopSave.setText(getResString(R.string.save));
        mTopSave.setVisibility(View.VISIBLE);
        mTopSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = mActEditUserNameEtName.getText().toString().trim();
                Intent intent = new Intent();
                intent.putExtra("key_is_introduction",name);
                // The caller receives result code 1002 rather than RESULT_OK and must check for
                // that value; an empty field is still returned, as an empty string.
                setResult(1002,intent);
                finish();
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
    public int getContentViewId() {
        return R.layout.activity_edit_introduction;
    }

    @Override
    public void initView() {
        if(getIntent().getExtras() != null){
            mName = getIntent().getExtras().getString("key_is_introduction");
        }
        setTitleText("简介修改");
        mActEditUserNameEtName.setText(mName);
        mActEditUserNameEtName.setSelection(mActEditUserNameEtName.length());//让光标到最后
    }

    /**
     * This screen uses no presenter, so there is nothing to inject.
     */
    @Override
    public void initInjector() {

    }

}
