/*
 * Shows a paged list of purchase orders, fetched from the presenter with status argument 2, and
 * turns taps on each row's buttons into presenter calls or new screens. initView registers for
 * EventBus string events and wires the adapter and the refresh listener, and iniData requests the
 * first page. The presenter answers through the MyOrderView callbacks below, which fill the
 * adapter, post red-dot counts and move mPageIndex on. mPageIndex is the shared paging state:
 * while it is 1, the next result replaces the list, and above 1 it is appended. Confirming receipt
 * goes through the PasswordView: the entered password is checked with matchPayPsw, and only a
 * code-1 reply leads to confirmDeliveryGoods for the id held in orderIds.
 */
package com.telverio.yueh.orderbuy;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telverio.yueh.Constant;
import com.telverio.yueh.R;
import com.telverio.yueh.activity.EditPayPswActivity;
import com.telverio.yueh.activity.SubmitOrderPayActivity;
import com.telverio.yueh.activity.WebViewActivity;
import com.telverio.yueh.activity.WebViewReturnGoodsActivity;
import com.telverio.yueh.adapter.OrderListAdapter;
import com.telverio.yueh.base.BaseFragment;
import com.telverio.yueh.dialog.CommonDialog;
import com.telverio.yueh.dragger.componet.DaggerMyOrderComponent;
import com.telverio.yueh.dragger.module.MyOrderModule;
import com.telverio.yueh.dragger.present.MyOrderPresent;
import com.telverio.yueh.dragger.view.MyOrderView;
import com.telverio.yueh.event.EventBusConstants;
import com.telverio.yueh.event.RedDotData;
import com.telverio.yueh.response.CommonCodeResponse;
import com.telverio.yueh.response.OrderExpressResponse;
import com.telverio.yueh.response.OrderListResponse;
import com.telverio.yueh.util.ToastUtil;
import com.telverio.yueh.view.PasswordView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyOrderWaitDeliveryBuyFragment extends BaseFragment<MyOrderPresent> implements MyOrderView {

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerview;
    /**
     * Next page to request. It starts at 1 and is set back to 1 by pull-to-refresh, the
     * REFRESH_DATA event, cancel and delete, and is raised only after a full page arrives.
     */
    private int mPageIndex = 1;
    private OrderListAdapter mOrderListAdapter;

    private PasswordView mActSubmitOrderNewVpwdViews;
    /**
     * Order id captured when password input finishes in the confirm-receipt flow;
     * matchPayPswSuccess reads it to confirm delivery, so it always holds the last order whose
     * password was entered.
     */
    private int orderIds;

    @Override
    protected void findView(View view) {
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRecyclerview = view.findViewById(R.id.recyclerview);
        mActSubmitOrderNewVpwdViews =  view.findViewById(R.id.act_submit_order_new_vpwd_views);

    }

    @Override
    public void initView() {
        // EventBus throws if the same subscriber is registered twice, so the check keeps a
        // repeated initView from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setRecycleView(mRecyclerview, 1);
        mOrderListAdapter = new OrderListAdapter(getActivity());
        mRecyclerview.setAdapter(mOrderListAdapter);
        mRefreshLayout.setOnRefreshLoadMoreListener(getRefreshListener());
        // Puts paging at page 1 with load-more on before iniData issues the first request, so that
        // result replaces the adapter data.
        resetRefresh();
        mOrderListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // BaseQuickAdapter returns null for a position outside its data, and the null
                // check then drops the click.
                final OrderListResponse.OrderBean orderBean = (OrderListResponse.OrderBean) adapter.getItem(position);
                if (orderBean != null) {
                    switch (view.getId()) {
                        case R.id.item_order_all_layout:
                            String weburl = "";
                            // The detail page depends on status: 1, 11 or 5 open mdfk, 2 opens
                            // mdfh, 3 opens mdth with the stored member_id, and any other status
                            // opens mdtk with member_id and the exchange id. For example, status 3
                            // on order 42 yields the mdth page with order=42 plus the uid taken
                            // from SPUtils.
                            if (orderBean.getStatus() == 1 || orderBean.getStatus() == 11 || orderBean.getStatus() == 5) {//付款
                                weburl = "https://shop.example/h5/html/mdfk.html?order=" + orderBean.getOrder_id();

                            } else if (orderBean.getStatus() == 2) {//发货

                                weburl = "https://shop.example/h5/html/mdfh.html?order=" + orderBean.getOrder_id();

                            } else if (orderBean.getStatus() == 3) {
                                weburl = "https://shop.example/h5/html/mdth.html?order=" + orderBean.getOrder_id() + "&uid=" + SPUtils.getInstance().getString("member_id");
                            } else {
                                weburl = "https://shop.example/h5/html/mdtk.html?order=" + orderBean.getOrder_id() + "&uid=" + SPUtils.getInstance().getString("member_id") + "&exid=" + orderBean.getExchange_id();
                            }
                            Bundle bundle = new Bundle();
                            bundle.putString("webtitle", "订单详情");
                            bundle.putString("weburl", weburl);
                            // The id is also passed on its own as a string, so the detail activity
                            // does not have to parse it out of the URL.
                            bundle.putString("order_id", orderBean.getOrder_id() + "");
                            startActivity(WebViewReturnGoodsActivity.class, bundle);

                            break;
                        case R.id.tv_cancel_order:// 取消订单
                            // Cancelling needs confirmation, and only the positive button shows
                            // the loading dialog and calls the presenter; the outcome arrives in
                            // cancleOrderSuccess or cancleOrderFailed, which close that dialog.
                            CommonDialog.show(getActivity(), getResString(R.string.dialog_hint_title), getResString(R.string.order_cancel), getResString(R.string.yes), getResString(R.string.no), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case DialogInterface.BUTTON_NEGATIVE://取消
                                            dialog.dismiss();
                                            break;
                                        case DialogInterface.BUTTON_POSITIVE://确定
                                            showLoadingDialog();
                                            mPresenter.cancelOrder(orderBean.getOrder_id() + "");
                                            dialog.dismiss();

                                            break;
                                        default:
                                            break;
                                    }

                                }
                            });
                            break;
                        case R.id.tv_payment_order:// 立即付款
                            bundle = new Bundle();
                            bundle.putString("order_id", orderBean.getOrder_id() + "");
                            bundle.putString("order_money", orderBean.getTotal());
                            // The pay screen gets the order id, the total as a string, and order
                            // type 3.
                            bundle.putInt("order_type", 3);
                            startActivity(SubmitOrderPayActivity.class, bundle);
                            break;
                        // Each tap installs a new listener on the shared PasswordView, so only the
                        // order tapped last is confirmed; the view stays visible until outfo hides
                        // it or a matching password does.
                        case R.id.tv_confirm_recieve:// 确认收货
                            //支付密码
                            mActSubmitOrderNewVpwdViews.setVisibility(View.VISIBLE);
                            //监听
                            mActSubmitOrderNewVpwdViews.setOnFinishInput(new PasswordView.OnPasswordInputFinish() {
                                @Override
                                public void inputFinish() {
                                    String strPassword = mActSubmitOrderNewVpwdViews.getStrPassword();
                                    showLoadingDialog();
                                    mPresenter.matchPayPsw(strPassword);
                                    // matchPayPswSuccess reads orderIds, so it must be set before
                                    // that callback runs; here it is assigned right after the
                                    // check is requested.
                                    orderIds = orderBean.getOrder_id();
                                }
                                @Override
                                public void outfo() {
                                    mActSubmitOrderNewVpwdViews.setVisibility(View.GONE);
                                }
                                @Override
                                public void forgetPwd() {
                                    //忘记密码，找回密码接口
                                    Bundle bundle=new Bundle();
                                    // Type 2 opens the password screen for recovery, while
                                    // payPswExistenceSuccess uses type 3 for first-time setup.
                                    bundle.putInt("type",2);
                                    readyGo(EditPayPswActivity.class,bundle);
                                }
                            });

                            break;
                        case R.id.tv_look_wuliu_recieve:// 查看物流
                            bundle = new Bundle();
                            bundle.putString("webtitle", "物流信息");
                            bundle.putString("weburl", "https://shop.example/index.php/home/express/index?order_id=" + orderBean.getOrder_id());
                            startActivity(WebViewActivity.class, bundle);
                            break;
                        case R.id.tv_delete_order:// 删除订单
                            CommonDialog.show(getActivity(), getResString(R.string.dialog_hint_title), getResString(R.string.order_delete), getResString(R.string.yes), getResString(R.string.no), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case DialogInterface.BUTTON_NEGATIVE://取消
                                            dialog.dismiss();
                                            break;
                                        case DialogInterface.BUTTON_POSITIVE://确定
                                            showLoadingDialog();
                                            // After a confirmed delete, deleteOrderSuccess reloads
                                            // page 1.
                                            mPresenter.deleteExpend(orderBean.getOrder_id() + "");
                                            dialog.dismiss();

                                            break;
                                        default:
                                            break;
                                    }

                                }
                            });
                            break;
                        case R.id.tv_hint_fahuo_order:// 提醒发货
                            showLoadingDialog();
                            // Order id, shop id and order type go as strings together with the
                            // fixed value "3"; the reply is shown as a toast by pushMessageSuccess
                            // or pushMessageFailed.
                            mPresenter.pushMessage(orderBean.getOrder_id() + "",
                                    orderBean.getShop_id() + "", orderBean.getType() + "", "3");
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    @Override
    protected void initInjector() {
        // This injection sets mPresenter, which every presenter call in this class depends on.
        DaggerMyOrderComponent.builder().appComponent(getAppComponent())
                .myOrderModule(new MyOrderModule(this)).build().inject(this);
    }

    @Override
    protected void iniData() {
        getOrderListBuy();
    }

    protected OnRefreshLoadMoreListener getRefreshListener() {

        return new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more fetches only when mPageIndex is above 1, that is after at least one
                // full page has arrived; on page 1 or when offline it just stops the spinner.
                if (mPageIndex > 1) {
                    if (NetworkUtils.isConnected()) {
                        getOrderListBuy();
                    } else {
                        refreshlayout.finishLoadMore();
                    }
                } else {
                    refreshlayout.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting first makes the result land on page 1, so it replaces the list and
                // load-more is enabled again.
                resetRefresh();
                getOrderListBuy();
            }
        };
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_order;
    }

    private void getOrderListBuy() {
        // Status argument 2 selects this list; mPageIndex is read at call time, so it must already
        // be set to the wanted page.
        mPresenter.getOrderListBuy(2, mPageIndex);
    }

    /**
     * Runs on the main thread; only the REFRESH_DATA string reloads, and unlike onRefresh it
     * leaves the load-more switch as it was.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String refresh) {
        if (TextUtils.equals(refresh, EventBusConstants.REFRESH_DATA)) {
            mPageIndex = 1;
            getOrderListBuy();
        }
    }

    @Override
    public void getOrderListSuccess(OrderListResponse orderListResponse) {
        dismissLoadingDialog();
        // Stops whichever indicator is running, pull-to-refresh or load-more.
        finishRefresh();
        if (orderListResponse != null) {
            List<Integer> count_num = orderListResponse.getCount_num();
            // A non-empty count list is posted as RedDotData for any subscriber that shows badges.
            if (count_num.size() > 0) {
                //红点
                RedDotData redDotData = new RedDotData(count_num);
                EventBus.getDefault().post(redDotData);
            }
            List<OrderListResponse.OrderBean> orderBeen = orderListResponse.getOrder();
            if (orderBeen.size() > 0) {
                        /*添加数据*/
                if (isrefresh()) {
                    mOrderListAdapter.setNewData(orderBeen);
                } else {
                    mOrderListAdapter.addData(orderBeen);
                }
                // A page shorter than Constant.PAGESIZE is treated as the last and turns load-more
                // off; a full page turns it on and advances mPageIndex. For example, a full first
                // page leaves mPageIndex at 2, and the next load-more appends page 2.
                if (orderListResponse.getOrder().size() < Constant.PAGESIZE) {
                    mRefreshLayout.setEnableLoadMore(false);
                } else {
                    mRefreshLayout.setEnableLoadMore(true);
                    mPageIndex++;
                }
            } else if (isrefresh()) {
                // When the first page is empty, the list is cleared and the empty view is shown.
                showListEmpty();
            } else {
                // An empty page after the first means the list has ended, so load-more is turned
                // off and the shown rows stay.
                mRefreshLayout.setEnableLoadMore(false);
            }

        }
    }

    @Override
    public void payPswExistenceSuccess(CommonCodeResponse response) {
        dismissLoadingDialog();
        if (response != null) {
            int code = response.getCode();
            // Code 0 sends the user to set a payment password first (type 3); code 1 shows the
            // password view with a listener like the one used for confirming receipt, minus the
            // loading dialog.
            if (code == 0) {//初次设置支付密码
                Bundle bundle=new Bundle();
                bundle.putInt("type",3);
                readyGo(EditPayPswActivity.class,bundle);

            } else if (code == 1) {//已经设置支付密码
                //支付密码
                mActSubmitOrderNewVpwdViews.setVisibility(View.VISIBLE);

                //监听
                mActSubmitOrderNewVpwdViews.setOnFinishInput(new PasswordView.OnPasswordInputFinish() {
                    @Override
                    public void inputFinish() {
                        String strPassword = mActSubmitOrderNewVpwdViews.getStrPassword();
                        mPresenter.matchPayPsw(strPassword);
                    }

                    @Override
                    public void outfo() {
                        mActSubmitOrderNewVpwdViews.setVisibility(View.GONE);
                    }

                    @Override
                    public void forgetPwd() {
                        //忘记密码，找回密码接口
                        Bundle bundle=new Bundle();
                        bundle.putInt("type",2);
                        readyGo(EditPayPswActivity.class,bundle);

                    }
                });

            }
        }
    }

    @Override
    public void matchPayPswSuccess(CommonCodeResponse response) {

        dismissLoadingDialog();
        // A response with code 1 is a match and goes on to confirm receipt. Anything else is
        // reported as a wrong password.
        if (response != null && response.getCode() == 1) {

            // The password view is hidden before the delivery confirmation is requested.
            mActSubmitOrderNewVpwdViews.setVisibility(View.GONE);
            //验证成功后，确认收货
            mPresenter.confirmDeliveryGoods(orderIds + "");
        } else {
            // Any other reply, including a null response, keeps the view open and clears the
            // entered digits so the user can try again.
            ToastUtil.showToast("密码错误");
            mActSubmitOrderNewVpwdViews.cleanPsw();
        }
    }

    /**
     * Express results are not used by this list.
     */
    @Override
    public void getOrderExpressSuccess(List<OrderExpressResponse> express, int orderid) {
    }

    @Override
    public void pushMessageSuccess(String msg) {
        dismissLoadingDialog();
        ToastUtil.showToast(msg);
    }

    @Override
    public void cancleOrderSuccess(String msg) {
        // autoRefresh triggers onRefresh, which resets the page and fetches.
        mRefreshLayout.autoRefresh();
        dismissLoadingDialog();
        ToastUtil.showToast(msg);
        // Page is also set to 1 here, after autoRefresh has been started.
        mPageIndex = 1;
    }

    @Override
    public void cancleOrderFailed(String msg) {
        dismissLoadingDialog();
        ToastUtil.showToast(msg);
    }

    @Override
    public void pushMessageFailed(String msg) {
        dismissLoadingDialog();
        ToastUtil.showToast(msg);
    }

    @Override
    public void deleteOrderSuccess(String msg) {
        dismissLoadingDialog();
        ToastUtil.showToast(msg);
        // The reload resets only the page number, so load-more keeps whatever state the last
        // result left.
        mPageIndex = 1;
        getOrderListBuy();
    }

    @Override
    public void confirmSendGoodsSuccess(String msg) {

    }

    @Override
    public void confirmSendGoodsFailed(String msg) {
        dismissLoadingDialog();
        ToastUtil.showToast(msg);
    }

    private void resetRefresh() {
        mPageIndex = 1;
        mRefreshLayout.setEnableLoadMore(true);
    }

    private void finishRefresh() {
        // The layout's current state decides which indicator to finish; any state other than
        // Refreshing ends load-more.
        if (mRefreshLayout.getState() == RefreshState.Refreshing) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }

    public boolean isrefresh() {
        // True while the next result should replace the list rather than append to it.
        return mPageIndex == 1;
    }

    public void showListEmpty() {
        // The backing list is cleared directly, then the empty view is set and
        // notifyDataSetChanged redraws, because clearing alone does not update the RecyclerView.
        mOrderListAdapter.getData().clear();
        View orderEmptyView = showOrderEmptyView();
        mOrderListAdapter.setEmptyView(orderEmptyView);
        mOrderListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so EventBus stops delivering events to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

}
