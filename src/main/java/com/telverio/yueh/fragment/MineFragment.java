/*
 * Shows the user's profile page: avatar, nickname, follow and fan counts, introduction and buyer
 * and seller badges, plus entry rows that each open another screen. Login state is read each time
 * from the "member_id" string in SPUtils. When it is empty, the views are reset to placeholders
 * and every entry opens LoginActivity instead. When it is set, the injected MyInfoPresent is asked
 * for the top info, and its result arrives in getMyTopInfoSuccess, which fills the views. Reloads
 * happen in initView, whenever the fragment becomes visible again, and on EventBus CommonEvents
 * for profile change, login and logout.
 */
package com.telverio.yueh.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.telverio.yueh.R;
import com.telverio.yueh.activity.EditUserInfoActivity;
import com.telverio.yueh.activity.LoginActivity;
import com.telverio.yueh.activity.MyAuthActivity;
import com.telverio.yueh.activity.MyCollectionActivity;
import com.telverio.yueh.activity.MyFansActivity;
import com.telverio.yueh.activity.MyShopActivity;
import com.telverio.yueh.activity.SettingActivity;
import com.telverio.yueh.activity.ShopCartActivity;
import com.telverio.yueh.base.BaseFragment;
import com.telverio.yueh.buyer.MyPublishActivity;
import com.telverio.yueh.dragger.componet.DaggerMyInfoComponent;
import com.telverio.yueh.dragger.module.MyInfoModule;
import com.telverio.yueh.dragger.present.MyInfoPresent;
import com.telverio.yueh.dragger.view.MyInfoView;
import com.telverio.yueh.event.CommonEvent;
import com.telverio.yueh.orderbuy.MyOrderBuyActivity;
import com.telverio.yueh.ordersell.MyOrderSellActivity;
import com.telverio.yueh.response.MyTopInfoResponse;
import com.telverio.yueh.util.GlideUtil;
import com.telverio.yueh.util.StringUtils;
import com.telverio.yueh.wallet.MyWalletActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves both as the MyInfoView callback target for the presenter and as the one click listener
 * shared by all entry views, with onClick dispatching on the view id.
 */
public class MineFragment extends BaseFragment<MyInfoPresent> implements MyInfoView, View.OnClickListener {

    /**
     * Entry rows; findView wires each of these to onClick.
     */
    private LinearLayout frgMineLlOrderBuy;
    private LinearLayout frgMineLlOrderSale;
    private LinearLayout frgMineLlShopCart;
    private LinearLayout frgMineLlCollection;
    private LinearLayout frgMineLlMyShop;
    private LinearLayout frgMineLlMyWallet;
    private LinearLayout frgMineLlMyAuth;
    private LinearLayout frgMineLlMyIssue;
    /**
     * Row holding the follow and fan counts. It is hidden when logged out and shown after a
     * successful load, and tapping it opens MyFansActivity.
     */
    private LinearLayout frgMineLlInfo;
    private ImageView frgMineIvSetting;
    private LinearLayout frgMineLlUserinfo;
    private ImageView frgMineIvIcon;
    private TextView frgMineTvUsername;
    private TextView frgMineTvAttentionNum;
    private TextView frgMineTvFansNum;
    private TextView frgMineTvUserIntroduction;
    /**
     * Badges showing the buyer and seller counts from getMyTopInfoSuccess. They are hidden when
     * the count is not positive and whenever noLogin runs.
     */
    private TextView mBuyMsgNum;
    private TextView mSellMsgNum;


    @Override
    public int getContentViewId() {
        return R.layout.fragment_mine;
    }

    /**
     * Every view field stays null until it is assigned here, so this must run before initView,
     * noLogin or any presenter callback touches them.
     */
    @Override
    protected void findView(View view) {
        frgMineIvSetting = view.findViewById(R.id.frg_mine_iv_setting);
        frgMineLlUserinfo = view.findViewById(R.id.frg_mine_ll_userinfo);
        frgMineIvIcon = view.findViewById(R.id.frg_mine_iv_icon);
        frgMineTvUsername = view.findViewById(R.id.frg_mine_tv_username);
        frgMineLlInfo = view.findViewById(R.id.frg_mine_ll_info);
        frgMineTvAttentionNum = view.findViewById(R.id.frg_mine_tv_attention_num);
        frgMineTvFansNum = view.findViewById(R.id.frg_mine_tv_fans_num);
        frgMineTvUserIntroduction = view.findViewById(R.id.frg_mine_tv_user_introduction);
        frgMineLlOrderBuy = view.findViewById(R.id.frg_mine_ll_order_buy);
        frgMineLlOrderSale = view.findViewById(R.id.frg_mine_ll_order_sale);
        frgMineLlShopCart = view.findViewById(R.id.frg_mine_ll_shop_cart);
        frgMineLlCollection = view.findViewById(R.id.frg_mine_ll_collection);
        frgMineLlMyShop = view.findViewById(R.id.frg_mine_ll_my_shop);
        frgMineLlMyWallet = view.findViewById(R.id.frg_mine_ll_my_wallet);
        frgMineLlMyAuth = view.findViewById(R.id.frg_mine_ll_my_auth);
        frgMineLlMyIssue = view.findViewById(R.id.frg_mine_ll_my_issue);
        mBuyMsgNum = view.findViewById(R.id.buy_msg_num);
        mSellMsgNum = view.findViewById(R.id.sell_msg_num);

        // All listeners are this fragment, so onClick needs a case for each id registered here; an
        // id without a case is silently ignored.
        frgMineIvSetting.setOnClickListener(this);
        frgMineIvIcon.setOnClickListener(this);
        frgMineLlOrderBuy.setOnClickListener(this);
        frgMineLlOrderSale.setOnClickListener(this);
        frgMineLlMyShop.setOnClickListener(this);
        frgMineLlMyWallet.setOnClickListener(this);
        frgMineLlMyAuth.setOnClickListener(this);
        frgMineLlShopCart.setOnClickListener(this);
        frgMineLlCollection.setOnClickListener(this);
        frgMineLlMyIssue.setOnClickListener(this);
        frgMineLlInfo.setOnClickListener(this);
    }

    @Override
    protected void initInjector() {
        // mPresenter is only set once inject(this) runs, so every mPresenter.getMyTopInfo call
        // below depends on this injection having happened first.
        DaggerMyInfoComponent.builder()
                .appComponent(getAppComponent())
                .myInfoModule(new MyInfoModule(this))
                .build()
                .inject(this);

    }

    /**
     * Intentionally does nothing: the profile is fetched from initView and onHiddenChanged
     * instead.
     */
    @Override
    protected void iniData() {

    }

    @Override
    public void initView() {
        // EventBus throws when an already registered subscriber registers again, so the check
        // keeps a repeated initView from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // An empty or missing member_id means logged out: the placeholder state is shown and no
        // request is sent.
        if (TextUtils.isEmpty(SPUtils.getInstance().getString("member_id"))) {
            noLogin();
        } else {
            mPresenter.getMyTopInfo();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (TextUtils.isEmpty(SPUtils.getInstance().getString("member_id"))) {
                noLogin();
            } else {
                mPresenter.getMyTopInfo();
            }
        }
    }

    @Subscribe
    public void changeUserInfo(CommonEvent event) {
        if (event != null) {
            switch (event.getTag()) {
                case "change_user_info":
                case "login_success":
                    //修改完个人信息之后更新界面
                    mPresenter.getMyTopInfo();
                    break;
                case "login_out":
                    noLogin();
                    break;
            }
        }
    }

    /**
     * Returns every user-specific view to its logged-out default: default avatar, login prompt as
     * the name, empty introduction, and the counts row and both badges gone.
     */
    private void noLogin() {
        frgMineIvIcon.setImageResource(R.mipmap.icon_mine_user_pic);
        frgMineTvUsername.setText("请登录");
        frgMineTvUserIntroduction.setText("");
        frgMineLlInfo.setVisibility(View.GONE);
        mBuyMsgNum.setVisibility(View.GONE);
        mSellMsgNum.setVisibility(View.GONE);
    }

    @Override
    public void getMyTopInfoSuccess(MyTopInfoResponse response) {
        if (response != null) {
            // An empty username keeps whatever name text is already shown rather than writing an
            // empty nickname.
            if (!StringUtils.isEmpty(response.getUsername())) {
                frgMineTvUsername.setText("昵称:" + response.getUsername());
            }

            // The username is cached under "username" even when it is empty; the false flag makes
            // SPUtils write with apply rather than a blocking commit.
            SPUtils.getInstance().put("username", response.getUsername(), false);
            // The avatar address is the fixed server base with the returned face path appended
            // unchanged.
            String avatar_url = "http://app-server.example/" + response
                    .getFace();
            GlideUtil.loadImageView(frgMineIvIcon, avatar_url);

            frgMineLlInfo.setVisibility(View.VISIBLE);
            // Concatenating with a string turns the count into text. If the count is an int,
            // passing it straight to setText would be read as a string resource id.
            frgMineTvAttentionNum.setText(response.getAttention()+"");
            frgMineTvFansNum.setText(response.getFans()+"");
            // An empty introduction falls back to a fixed default line, so the row never shows
            // only the prefix.
            if(TextUtils.isEmpty(response.getIntroduction())){
                frgMineTvUserIntroduction.setText("简介:加入我们，没事常来转转");
            }else{
                frgMineTvUserIntroduction.setText("简介:"+response.getIntroduction());
            }

            // Badges show only positive counts. For example, a buyer count of 3 sets the text "3"
            // and shows the badge, while 0 hides it.
            if (response.getBuyer() > 0) {
                mBuyMsgNum.setText("" + response.getBuyer());
                mBuyMsgNum.setVisibility(View.VISIBLE);
            } else {
                mBuyMsgNum.setVisibility(View.GONE);
            }

            if (response.getSeller() > 0) {
                mSellMsgNum.setText("" + response.getSeller());
                mSellMsgNum.setVisibility(View.VISIBLE);
            } else {
                mSellMsgNum.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //订单购买
            case R.id.frg_mine_ll_order_buy:
                if (!TextUtils.isEmpty(SPUtils.getInstance().getString("member_id"))) {
                    startActivity(MyOrderBuyActivity.class);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            //订单销售
            case R.id.frg_mine_ll_order_sale:
                if (!TextUtils.isEmpty(SPUtils.getInstance().getString("member_id"))) {
                    startActivity(MyOrderSellActivity.class);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            //购物车
            case R.id.frg_mine_ll_shop_cart:
                if (!TextUtils.isEmpty(SPUtils.getInstance().getString("member_id"))) {
                    startActivity(ShopCartActivity.class);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            //商品收藏
            case R.id.frg_mine_ll_collection:
                if (!TextUtils.isEmpty(SPUtils.getInstance().getString("member_id"))) {
                    startActivity(MyCollectionActivity.class);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            //我的店铺
            case R.id.frg_mine_ll_my_shop:
                if (!TextUtils.isEmpty(SPUtils.getInstance().getString("member_id"))) {
                    startActivity(MyShopActivity.class);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            //我的钱包
            case R.id.frg_mine_ll_my_wallet:
                if (!TextUtils.isEmpty(SPUtils.getInstance().getString("member_id"))) {
                    startActivity(MyWalletActivity.class);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            //认证中心
            case R.id.frg_mine_ll_my_auth:
                if (!TextUtils.isEmpty(SPUtils.getInstance().getString("member_id"))) {
                    startActivity(MyAuthActivity.class);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            //我的发布
            case R.id.frg_mine_ll_my_issue:
                if (!TextUtils.isEmpty(SPUtils.getInstance().getString("member_id"))) {
                    startActivity(MyPublishActivity.class);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            //设置
            case R.id.frg_mine_iv_setting:
                if (!TextUtils.isEmpty(SPUtils.getInstance().getString("member_id"))) {
                    startActivity(SettingActivity.class);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            //我的粉丝
            case R.id.frg_mine_ll_info:
                if (!TextUtils.isEmpty(SPUtils.getInstance().getString("member_id"))) {
                    startActivity(MyFansActivity.class);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            //修改个人信息
            case R.id.frg_mine_iv_icon:
                if (!TextUtils.isEmpty(SPUtils.getInstance().getString("member_id"))) {
                    startActivity(EditUserInfoActivity.class);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
