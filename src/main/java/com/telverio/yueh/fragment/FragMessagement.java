/*
 * Builds the message centre screen: a title, a ViewPager filled by MsgFragAdapter through the
 * child fragment manager, and tabs bound to that pager, each with a custom view taken from the
 * adapter. While its view exists, the fragment is subscribed on the default EventBus. A
 * CommonEvent tagged system_message or system_message_main switches the pager to its second page.
 * Registration happens in initView and removal in onDestroyView, so events are only handled
 * between those two calls.
 */
package com.telverio.yueh.fragment;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.blankj.utilcode.util.LogUtils;
import com.telverio.yueh.R;
import com.telverio.yueh.adapter.MsgFragAdapter;
import com.telverio.yueh.base.BaseFragment;
import com.telverio.yueh.event.CommonEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FragMessagement extends BaseFragment {

    private MsgFragAdapter mMsgFragAdapter;

    private TextView mTitle;
    private XTabLayout mXTablayout;
    private ViewPager mPager;


    @Override
    protected void findView(View view) {
        mTitle=  view.findViewById(R.id.title);
        mXTablayout= view.findViewById(R.id.xTablayout);
        mPager= view.findViewById(R.id.pager);
    }

    @Override
    public void initView() {


        mTitle.setText("消息中心");
        // systemMeasage below only hears events while registered (as the app's other subscribers do).
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The child fragment manager ties the page fragments to this fragment rather than to the
        // activity.
        FragmentManager childFragmentManager = getChildFragmentManager();
        mMsgFragAdapter = new MsgFragAdapter(childFragmentManager, getActivity());
        mPager.setAdapter(mMsgFragAdapter);

        mXTablayout.setupWithViewPager(mPager);
        // This runs after setupWithViewPager has made one tab per adapter page, so each index has
        // a tab to take its custom view.
        for (int i = 0; i < mXTablayout.getTabCount(); i++) {
            XTabLayout.Tab tab = mXTablayout.getTabAt(i);

            if (tab != null) {
                tab.setCustomView(mMsgFragAdapter.getTabView(i));

            }
        }
    }

    @Subscribe
    public void systemMeasage(CommonEvent mess){
        try {
            // The constant strings are compared first, so a null tag simply fails the test.
            if (mess!=null&&("system_message_main".equals(mess.getTag())||"system_message".equals(mess.getTag()))){
                // Index 1 is the adapter's second page.
                mPager.setCurrentItem(1);
                LogUtils.e("----------------- 系统通知 切换到系统消息 --------------");

            }

        }catch (Exception e){
            LogUtils.e(e.toString());
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in initView, so no events reach this fragment once its views
        // are gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initInjector() {

    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_msg;
    }

    @Override
    protected void iniData() {

    }


}
