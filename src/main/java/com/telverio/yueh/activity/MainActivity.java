/*
 * Runs the app's main screen, where four bottom radio buttons switch one container between home,
 * classify, message and mine fragments, and two publish views open PublishActivity. findView wires
 * the click listeners. initView builds the button array, registers with EventBus, shows page 0 and
 * asks the presenter about updates. initData lets code elsewhere switch pages through GlobalParms.
 * Clicks, that callback and EventBus tags all go through changePage, which creates each fragment
 * on first use and afterwards only hides and shows it. The back key exits only on a second press
 * within Constant.EXITAPPTIME.
 */
package com.telverio.yueh.activity;

import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.telverio.yueh.Constant;
import com.telverio.yueh.MyApplication;
import com.telverio.yueh.R;
import com.telverio.yueh.base.BaseActivity;
import com.telverio.yueh.buyer.PublishActivity;
import com.telverio.yueh.dialog.CustomDialog;
import com.telverio.yueh.dragger.componet.DaggerMainComponent;
import com.telverio.yueh.dragger.module.MainModule;
import com.telverio.yueh.dragger.present.MainPresent;
import com.telverio.yueh.dragger.view.MainView;
import com.telverio.yueh.event.CommonEvent;
import com.telverio.yueh.fragment.ClassifyFragment;
import com.telverio.yueh.fragment.FragMessagement;
import com.telverio.yueh.fragment.GlobalParms;
import com.telverio.yueh.fragment.HomeFragment;
import com.telverio.yueh.fragment.MineFragment;
import com.telverio.yueh.interfaces.ChangeFragment;
import com.telverio.yueh.response.UpdateApkResponse;
import com.telverio.yueh.update.UpdateWrapper;
import com.telverio.yueh.update.common.RadiusEnum;
import com.telverio.yueh.util.MyUtil;
import com.telverio.yueh.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseActivity<MainPresent> implements View.OnClickListener, MainView {

    /**
     * Each fragment field stays null until its page is first shown, and hideFragments and
     * changePage treat null as "not yet added to the container".
     */
    private HomeFragment homeFragment;
    private ClassifyFragment classifyFragment;
    private MineFragment mineFragment;
    private FragMessagement fragMessagement;
    private RadioButton mActMainRadioHome;
    private RadioButton mActMainRadioLazycat;
    private RadioButton mMainRadioMsg;
    private RadioButton mActMainRadioMy;
    /**
     * Indexed 0 to 3 in the same order as the changePage cases. It stays null until initView, so a
     * changePage call before then throws on the index and is swallowed by its catch.
     */
    private RadioButton[] button_radios;
    /**
     * Index of the page shown by the last changePage that reached the commit. pageChangeEvent
     * overwrites it before some switches.
     */
    private int lastShowFragment = 0;
    // 按两次退出
    private long clicktime;
    /**
     * Last requested page, kept so a "login_success" event can redisplay it after the message tab
     * sent the user to log in.
     */
    private int currentShowFragment;
    private LinearLayout actMainLlPublish;
    private ImageView actMainIvPublish;

    @Override
    protected void findView() {
        mActMainRadioHome = findViewById(R.id.act_main_radio_home);
        mActMainRadioLazycat = findViewById(R.id.act_main_radio_lazycat);
        mMainRadioMsg = findViewById(R.id.main_radio_msg);
        mActMainRadioMy = findViewById(R.id.act_main_radio_my);
        actMainLlPublish = findViewById(R.id.act_main_ll_publish);
        actMainIvPublish = findViewById(R.id.act_main_iv_publish);
        mActMainRadioHome.setOnClickListener(this);
        mActMainRadioLazycat.setOnClickListener(this);
        mMainRadioMsg.setOnClickListener(this);
        mActMainRadioMy.setOnClickListener(this);
        actMainLlPublish.setOnClickListener(this);
        actMainIvPublish.setOnClickListener(this);
    }

    @Override
    public void initView() {
        // Paired with the unregister in onDestroy; without it pageChangeEvent never receives
        // events.
        EventBus.getDefault().register(this);
        button_radios = new RadioButton[]{
                mActMainRadioHome, mActMainRadioLazycat,
                mMainRadioMsg, mActMainRadioMy
        };
        // Runs after button_radios is built, because changePage indexes that array.
        changePage(0);
        mPresenter.updateApk(getResString(R.string.app_name), MyUtil.getAppVersionName());
    }

    @Override
    protected void initData() {
        // The index passed by outside callers goes straight to changePage, so it must be 0 to 3.
        GlobalParms.setFragmentSelected(new ChangeFragment() {
            @Override
            public void change(int currentShowFragment) {
                changePage(currentShowFragment);
            }
        });
    }

    @Override
    public void initInjector() {
        // Builds the component from the app component and a MainModule holding this activity, then
        // injects this activity's members such as mPresenter.
        DaggerMainComponent.builder().appComponent(getAppComponent()).mainModule(new MainModule(this)).build().inject(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_main;
    }

    /**
     * 页面的切换逻辑
     *
     * @param currentShowFragment
     */
    public void changePage(int currentShowFragment) {
        try {
            this.currentShowFragment = currentShowFragment;
            if (null != button_radios) {
                button_radios[lastShowFragment].setChecked(false);
            }
            if (null != button_radios) {
                // Clearing all four buttons also covers the previous one, so a valid call ends
                // with exactly one button checked.
                for (int i = 0; i < button_radios.length; i++) {
                    button_radios[i].setChecked(false);
                }
            }
            // An index outside 0 to 3 throws here, after every button has been unchecked, and the
            // catch then skips the fragment switch.
            button_radios[currentShowFragment].setChecked(true);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // Hides every fragment already added, so each case only has to add or show its target.
            // For example, going from 0 to 3 the first time hides home and adds a new
            // MineFragment.
            hideFragments(fragmentTransaction);
            switch (currentShowFragment) {
                case 0:
                    if (null == homeFragment) {
                        homeFragment = new HomeFragment();
                        fragmentTransaction.add(R.id.act_main_container, homeFragment);
                    } else {
                        fragmentTransaction.show(homeFragment);
                    }
                    break;
                case 1:
                    if (null == classifyFragment) {
                        classifyFragment = new ClassifyFragment();
                        fragmentTransaction.add(R.id.act_main_container, classifyFragment);
                    } else {
                        fragmentTransaction.show(classifyFragment);
                    }
                    break;
                case 2:
                    // The message page needs a stored member_id. Without one, LoginActivity opens
                    // instead, the transaction still commits with every fragment hidden and the
                    // message button checked, and a later "login_success" event runs this case
                    // again.
                    if(TextUtils.isEmpty(SPUtils.getInstance().getString("member_id"))) {
                        startActivity(LoginActivity.class);
                    } else if (null == fragMessagement) {
                        fragMessagement = new FragMessagement();
                        fragmentTransaction.add(R.id.act_main_container, fragMessagement);
                    } else {
                        fragmentTransaction.show(fragMessagement);
                    }
                    break;
                case 3:
                    if (null == mineFragment) {
                        mineFragment = new MineFragment();
                        fragmentTransaction.add(R.id.act_main_container, mineFragment);
                    } else {
                        fragmentTransaction.show(mineFragment);
                    }
                    break;
            }
            // Committing with state loss allowed means a switch requested after the activity's
            // state was saved does not throw, but the change may be lost if the activity is
            // restored.
            fragmentTransaction.commitAllowingStateLoss();
            // Reached only when nothing above threw, so an exception leaves the old value in
            // place.
            lastShowFragment = currentShowFragment;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_main_radio_home:
                changePage(0);
                break;
            case R.id.act_main_radio_lazycat:
                changePage(1);
                break;
            case R.id.main_radio_msg:
                changePage(2);
                break;
            case R.id.act_main_radio_my:
                changePage(3);
                break;
            // The publish layout and its icon share this branch and both open PublishActivity.
            case R.id.act_main_ll_publish:
            case R.id.act_main_iv_publish:
                // 发布
                startActivity(PublishActivity.class);
                break;
        }
    }

    private void hideFragments(FragmentTransaction transaction) {
        if (null != homeFragment) {
            transaction.hide(homeFragment);
        }
        if (null != classifyFragment) {
            transaction.hide(classifyFragment);
        }
        if (null != fragMessagement) {
            transaction.hide(fragMessagement);
        }
        if (null != mineFragment) {
            transaction.hide(mineFragment);
        }
    }

    /**
     * EventBus subscriber. A null event or any tag other than the three below does nothing, and
     * exceptions are printed rather than thrown.
     */
    @Subscribe
    public void pageChangeEvent(CommonEvent commonEvent) {
        if (null != commonEvent) {
            try {
                if ("login_success".equals(commonEvent.getTag())) {
                    changePage(currentShowFragment);
                } else if ("system_message".equals(commonEvent.getTag())) {
                    // Sets lastShowFragment to the target first, then shows the message page,
                    // blocks the calling thread for 200 ms and posts "system_message_main", a tag
                    // this subscriber itself ignores.
                    lastShowFragment = 2;
                    changePage(2);
                    Thread.sleep(200);
                    EventBus.getDefault().post(new CommonEvent("system_message_main"));
                } else if ("cart_to_main".equals(commonEvent.getTag())) {
                    lastShowFragment = 0;
                    changePage(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按返回键退出，提示用户确认退出程序
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            outApp();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void outApp() {
        // Exits when this press comes less than Constant.EXITAPPTIME milliseconds after the last
        // one. With a value of 2000, a press 1500 ms later finishes the activity, calls
        // MyUtil.getInstance().clear() and ends the process. A press after 2500 ms shows the
        // press_exit toast and restarts the window.
        if ((System.currentTimeMillis() - clicktime) < Constant.EXITAPPTIME) {
            finish();
            MyUtil.getInstance().clear();
            System.exit(0);
        } else {
            ToastUtil.showToast(getString(R.string.press_exit));
            clicktime = System.currentTimeMillis();
        }
    }

    @Override
    public void getUpdateApkInfoSuccess(UpdateApkResponse updateApkInfo) {
        try {
            //通知当前版本是否更新逻辑
            if (null != updateApkInfo) {
                // Any difference in the version name strings, newer or older, starts the update
                // flow, and equal strings do nothing. A null version name from either side throws
                // and is logged below.
                if (!MyUtil.getAppVersionName(MyApplication.getContext()).equals(updateApkInfo.getVersion_name())) {
                    // Builds the update flow with a CustomDialog showing the response title and
                    // the cancel/update labels, passes the response as its model, sets radius 30
                    // and no download callback, then starts it.
                    new UpdateWrapper.Builder(this, null)
                            .customDialog(new CustomDialog(this, updateApkInfo.getTitle(),
                                    getResString(R.string.update_lib_cancel), getResString(R.string.update_lib_update), R.layout.custom_update_dialog))
                            .model(updateApkInfo)
                            .radius(RadiusEnum.UPDATE_RADIUS_30)
                            .checkEveryday(false)
                            .downloadCallback(null)
                            .build()
                            .start();
                }
            }
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, balancing the register call in initView.
        EventBus.getDefault().unregister(this);
    }

}
