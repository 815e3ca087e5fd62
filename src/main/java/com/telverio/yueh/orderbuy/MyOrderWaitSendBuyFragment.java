/*
 * Shows a buyer's order list and handles taps on each row's buttons. Every list request goes
 * through getOrderListBuy using the shared mPageIndex. getOrderListSuccess replaces the list while
 * that index is 1 and appends otherwise, and it advances the index only after a full page. Cancel,
 * delete and reminder actions show a loading dialog and call the presenter; the matching callback
 * closes the dialog. Cancel and delete success reload from page one. Confirming receipt needs the
 * payment password first: the row's id is kept in orderIds and used once matchPayPswSuccess
 * reports a match.
 */
package com.telverio.yueh.orderbuy;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.LogUtils;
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

/**
 * 待发货
 */
public class MyOrderWaitSendBuyFragment extends BaseFragment<MyOrderPresent> implements MyOrderView {

    /**
     * Order id of the row whose receipt is being confirmed. It is written when the password is
     * entered and read by matchPayPswSuccess.
     */
    private int orderIds;
    /**
     * Password pad overlay. A confirm-receipt tap, or a code of 1 in payPswExistenceSuccess, makes
     * it visible; outfo or a matched password hides it again.
     */
    private PasswordView mActSubmitOrderNewVpwdViews;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_order;
    }

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerview;
    private OrderListAdapter mOrderListAdapter;

    @Override
    protected void findView(View view) {
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRecyclerview = view.findViewById(R.id.recyclerview);
        mActSubmitOrderNewVpwdViews = view.findViewById(R.id.act_submit_order_new_vpwd_views);
    }

    @Override
    public void initView() {
        // The guard stops a second registration if initView runs again, because EventBus rejects
        // registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setRecycleView(mRecyclerview, 1);
        mOrderListAdapter = new OrderListAdapter(getActivity());
        mRecyclerview.setAdapter(mOrderListAdapter);
        mRefreshLayout.setOnRefreshLoadMoreListener(getRefreshListener());
        // Starts at page 1 with load-more enabled before any data arrives.
        resetRefresh();
        mOrderListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A null item skips every action below.
                final OrderListResponse.OrderBean bean = (OrderListResponse.OrderBean) adapter.getItem(position);
                if (bean != null) {
                    switch (view.getId()) {
                        case R.id.tv_confirm_recieve://确认签收
                            // Confirm receipt does not call the presenter directly. It shows the
                            // pad and installs a listener bound to this row's bean.
                            mActSubmitOrderNewVpwdViews.setVisibility(View.VISIBLE);
                            mActSubmitOrderNewVpwdViews.setOnFinishInput(new PasswordView.OnPasswordInputFinish() {
                                @Override
                                public void inputFinish() {
                                    String strPassword = mActSubmitOrderNewVpwdViews.getStrPassword();
                                    showLoadingDialog();
                                    mPresenter.matchPayPsw(strPassword);
                                    // Kept for matchPayPswSuccess, which confirms delivery for
                                    // this id only when the password matches.
                                    orderIds = bean.getOrder_id();
                                }

                                @Override
                                public void outfo() {
                                    mActSubmitOrderNewVpwdViews.setVisibility(View.GONE);
                                }

                                @Override
                                public void forgetPwd() {//忘记支付密码
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("type", 2);
                                    // Type 2 is sent for the forgotten-password path.
                                    // payPswExistenceSuccess sends 3 when no password is set.
                                    readyGo(EditPayPswActivity.class, bundle);
                                }
                            });
                            break;
                        case R.id.item_order_all_layout://查看详情
                            String weburl = "";
                            // The detail page is chosen by status: 1, 11 and 5 share one page, 2
                            // and 3 each have their own, and every other status uses one that also
                            // takes the member id and exchange id. Status 3 adds only the member
                            // id, read from SPUtils.
                            if (bean.getStatus() == 1 || bean.getStatus() == 11 || bean.getStatus() == 5) {
                                weburl = "https://shop.example/h5/html/mdfk.html?order=" + bean.getOrder_id();
                            } else if (bean.getStatus() == 2) {
                                weburl = "https://shop.example/h5/html/mdfh.html?order=" + bean.getOrder_id();
                            } else if (bean.getStatus() == 3) {
                                weburl = "https://shop.example/h5/html/mdth.html?order=" + bean.getOrder_id() + "&uid=" + SPUtils.getInstance().getString("member_id");
                            } else {
                                weburl = "https://shop.example/h5/html/mdtk.html?order=" + bean.getOrder_id() + "&uid=" + SPUtils.getInstance().getString("member_id") + "&exid=" + bean.getExchange_id();
                            }
                            Bundle bundle = new Bundle();
                            bundle.putString("webtitle", "订单详情");
                            bundle.putString("weburl", weburl);
                            bundle.putString("order_id", bean.getOrder_id() + "");
                            startActivity(WebViewReturnGoodsActivity.class, bundle);

                            break;
                        case R.id.tv_hint_fahuo_order://提醒发货
                            showLoadingDialog();
                            // Sends a shipping reminder with all ids as strings. The last argument
                            // is always "3" here. pushMessageSuccess or pushMessageFailed closes
                            // the loading dialog.
                            mPresenter.pushMessage(bean.getOrder_id() + "", bean.getShop_id() + "", bean.getType() + "", "3");
                            break;
                        case R.id.tv_payment_order://去付款
                            Bundle bundle1 = new Bundle();
                            bundle1.putString("order_id", bean.getOrder_id() + "");
                            bundle1.putString("order_money", bean.getTotal());
                            bundle1.putInt("order_type", 3);
                            startActivity(SubmitOrderPayActivity.class, bundle1);
                            break;
                        case R.id.tv_look_wuliu_recieve:
                            Bundle bundle2 = new Bundle();
                            bundle2.putString("webtitle", "物流信息");
                            bundle2.putString("weburl", "https://shop.example/index.php/home/express/index?order_id=" + bean.getOrder_id());
                            startActivity(WebViewActivity.class, bundle2);
                            break;
                        case R.id.tv_cancel_order://取消订单
                            // Only the positive button calls the presenter. The negative button
                            // just closes the dialog, and cancleOrderSuccess later reloads page
                            // one.
                            CommonDialog.show(getActivity(), "提示", "你确定要取消该订单吗？", "是", "否", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case DialogInterface.BUTTON_POSITIVE:
                                            showLoadingDialog();
                                            mPresenter.cancelOrder(bean.getOrder_id() + "");
                                            dialog.dismiss();
                                            break;
                                        case DialogInterface.BUTTON_NEGATIVE:
                                            dialog.dismiss();
                                            break;
                                    }

                                }
                            });
                            break;
                        case R.id.tv_delete_order://删除订单
                            // Same Yes/No pattern as cancel. Only the positive button deletes, and
                            // deleteOrderSuccess reloads page one.
                            CommonDialog.show(getActivity(), "提示", "你确定要删除该订单吗？", "是", "否", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case DialogInterface.BUTTON_POSITIVE:
                                            showLoadingDialog();
                                            mPresenter.deleteExpend(bean.getOrder_id() + "");
                                            dialog.dismiss();
                                            break;
                                        case DialogInterface.BUTTON_NEGATIVE:
                                            dialog.dismiss();
                                            break;
                                    }
                                }
                            });
                            break;
                    }

                }

            }
        });

    }

    @Override
    protected void initInjector() {
        // Wires this fragment in as the view and injects mPresenter. Every presenter call in this
        // class depends on that field having been set here.
        DaggerMyOrderComponent.builder()
                .appComponent(getAppComponent())
                .myOrderModule(new MyOrderModule(this))
                .build()
                .inject(this);

    }

    /**
     * Next page to request. While it is 1, the next reply replaces the list (see isrefresh), and
     * it only moves past 1 after a full page arrives.
     */
    private int mPageIndex = 1;

    @Override
    protected void iniData() {
        getOrderListBuy();
    }

    protected OnRefreshLoadMoreListener getRefreshListener() {
        return new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // A value above 1 means the last page was full, so more may exist. Otherwise, or
                // when offline, the load-more spinner is simply stopped.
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
                // Pull-to-refresh goes back to page 1 and re-enables load-more before fetching, so
                // the reply replaces the list.
                resetRefresh();
                getOrderListBuy();
            }
        };
    }

    /**
     * 得到订单列表数据
     */
    private void getOrderListBuy() {
        // Every list load passes the fixed value 5 and the current page. The reply arrives in
        // getOrderListSuccess.
        mPresenter.getOrderListBuy(5, mPageIndex);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String message) {
        // A posted REFRESH_DATA string reloads the list. Only the page index is reset, so the
        // reply replaces the current rows.
        if (TextUtils.equals(message, EventBusConstants.REFRESH_DATA)) {
            mPageIndex = 1;
            getOrderListBuy();
        }
    }

    @Override
    public void getOrderListSuccess(OrderListResponse response) {
        // Stops whichever spinner is running before looking at the data.
        finishRefresh();
        if (response != null) {
            List<Integer> count_num = response.getCount_num();//数量
            // Non-empty counts are posted as a RedDotData event for other subscribers.
            if (count_num.size() > 0) {//数据不为空
                EventBus.getDefault().post(new RedDotData(count_num));
            }
            List<OrderListResponse.OrderBean> order = response.getOrder();
            if (order.size() > 0) {//数据不为空
                if (isrefresh()) {
                    mOrderListAdapter.setNewData(order);
                } else {
                    mOrderListAdapter.addData(order);
                }
                // Example with a page size of P: page 1 returns P rows, so the list is replaced,
                // load-more stays on and the index becomes 2. Page 2 then returns fewer than P
                // rows, which are appended, and load-more turns off with the index left at 2.
                if (response.getOrder().size() < Constant.PAGESIZE) {
                    mRefreshLayout.setEnableLoadMore(false);
                } else {
                    mRefreshLayout.setEnableLoadMore(true);
                    mPageIndex++;
                }
            } else if (isrefresh()) {
                // An empty first page clears the adapter and shows the empty view.
                showListEmpty();
            } else {
                // An empty later page means the last full page was the end. Load-more is turned
                // off and the shown rows are kept.
                mRefreshLayout.setEnableLoadMore(false);

            }

        }
    }

    @Override
    public void payPswExistenceSuccess(CommonCodeResponse response) {
        dismissLoadingDialog();
        if (response != null) {
            int code = response.getCode();//0表示密码未设置
            LogUtils.e("----------------------------    code =" + code);
            // Code 0 opens password setup with type 3 and code 1 shows the pad. Any other code
            // only closes the loading dialog.
            if (code == 0) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 3);
                readyGo(EditPayPswActivity.class, bundle);
            } else if (code == 1) {
                mActSubmitOrderNewVpwdViews.setVisibility(View.VISIBLE);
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
                    public void forgetPwd() {//忘记支付密码
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 2);
                        readyGo(EditPayPswActivity.class, bundle);
                    }
                });
            }
        }

    }

    @Override
    public void matchPayPswSuccess(CommonCodeResponse response) {
        dismissLoadingDialog();
        // A response with code 1 is a match: the pad hides and receipt is confirmed for
        // orderIds. Anything else is treated as a wrong password and clears the input.
        if (response != null && response.getCode() == 1) {
            mActSubmitOrderNewVpwdViews.setVisibility(View.GONE);
            mPresenter.confirmDeliveryGoods(orderIds + "");
        } else {
            ToastUtil.showToast("密码错误");
            // Clears the typed digits so the user can try again on the same pad.
            mActSubmitOrderNewVpwdViews.cleanPsw();
        }
    }

    @Override
    public void confirmSendGoodsSuccess(String msg) {
    }

    @Override
    public void getOrderExpressSuccess(List<OrderExpressResponse> data, int errCode) {

    }

    @Override
    public void pushMessageSuccess(String msg) {
        // Closes the dialog opened by the reminder tap and shows the returned message.
        dismissLoadingDialog();
        ToastUtil.showToast(msg);
    }

    @Override
    public void pushMessageFailed(String msg) {
        dismissLoadingDialog();
        ToastUtil.showToast(msg);
    }

    @Override
    public void cancleOrderSuccess(String msg) {
        dismissLoadingDialog();
        ToastUtil.showToast(msg);
        // Back to page 1 so the reload replaces the list instead of appending to it.
        mPageIndex = 1;
        getOrderListBuy();
    }

    @Override
    public void cancleOrderFailed(String msg) {
        dismissLoadingDialog();
        ToastUtil.showToast(msg);
    }

    @Override
    public void deleteOrderSuccess(String msg) {
        dismissLoadingDialog();
        ToastUtil.showToast(msg);
        // Same reload from page 1 as after a cancel.
        mPageIndex = 1;
        getOrderListBuy();
    }

    @Override
    public void confirmSendGoodsFailed(String msg) {
        dismissLoadingDialog();
        ToastUtil.showToast(msg);
    }

    /**
     * Shared by initView and pull-to-refresh. It restarts paging and re-enables load-more, which a
     * short or empty page may have turned off.
     */
    private void resetRefresh() {
        mPageIndex = 1;
        mRefreshLayout.setEnableLoadMore(true);

    }

    /**
     * The layout state tells which gesture started the load. Refreshing is finished as a refresh,
     * and any other state is finished as a load-more.
     */
    private void finishRefresh() {
        if (mRefreshLayout.getState() == RefreshState.Refreshing) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }

    /**
     * True until page one has come back full, because mPageIndex is only raised after a full page.
     */
    public boolean isrefresh() {
        return mPageIndex == 1;
    }

    /**
     * Clears the backing list in place and sets the empty view from showOrderEmptyView. It then
     * notifies the adapter so it redraws with no rows and the empty view.
     */
    public void showListEmpty() {
        mOrderListAdapter.getData().clear();
        View view = showOrderEmptyView();
        mOrderListAdapter.setEmptyView(view);
        mOrderListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView.
        EventBus.getDefault().unregister(this);
    }
}
