/*
 * Shows a list of PublishBean entries in a bottom sheet 60% of the screen tall and, when a row is
 * tapped, posts that bean on the default EventBus and closes, so the choice reaches whichever
 * subscribers are registered for PublishBean rather than a listener on the dialog. setData must be
 * called after onCreate, as it binds a new adapter to the list view found in initView.
 */
package com.telverio.yueh.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.blankj.utilcode.util.LogUtils;
import com.telverio.yueh.R;
import com.telverio.yueh.adapter.PublishCommonAdapter;
import com.telverio.yueh.bean.PublishBean;
import com.telverio.yueh.util.ListUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PublishClassifyDialog extends Dialog {
    private final Activity mContext;

    /**
     * Kept for the click handler, which maps the tapped row position back to a bean; it is the
     * same list handed to the adapter.
     */
    List<PublishBean> list;
    private ImageView iv_colse;
    private ListView listview;
    private PublishCommonAdapter fabuClassifyAdapter;

    public PublishClassifyDialog(Activity context) {
        super(context, R.style.LocatonDialogStyle);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_publish_classify);

        Display display = mContext.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams windowParams = getWindow().getAttributes();
        windowParams.gravity = Gravity.BOTTOM;
        windowParams.width = display.getWidth(); //设置dialog宽度为屏幕宽度
        windowParams.height = (int) (display.getHeight() * 0.6); //设置dialog高度为屏幕的0.6
        getWindow().setAttributes(windowParams);

        // Back press and outside touches do not close it; only the close icon or a row tap does.
        setCancelable(false);
        initView();
        LogUtils.e("----------------initView");
        initEvent();
    }

    public void setData(List<PublishBean> list) {
        this.list = list;
       fabuClassifyAdapter = new PublishCommonAdapter(mContext);
        listview.setAdapter(fabuClassifyAdapter);
        fabuClassifyAdapter.updaData(list);
    }

    private void initEvent() {
        iv_colse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // With a null or empty list a tap does nothing and the dialog stays open; an
                    // exception from the lookup or the post is logged and the dialog also stays
                    // open.
                    if(!ListUtils.isEmpty(list)){
                        PublishBean bean = list.get(position);
                        EventBus.getDefault().post(bean);
                        dismiss();
                    }
                }catch (Exception exception){
                    LogUtils.e(exception.toString());
                }
            }
        });

    }


    private void initView() {
        iv_colse = findViewById(R.id.act_fabu_classify_iv_colse);
        listview = findViewById(R.id.act_fabu_classify_listview);
    }
}
