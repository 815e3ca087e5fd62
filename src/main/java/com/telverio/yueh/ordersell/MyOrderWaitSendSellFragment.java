/*
 * Shows a seller's orders in a paged, pull-to-refresh list and turns each row button into a
 * confirmation dialog, a presenter call, a payment-password check or a web page. Presenter results
 * come back through the MyOrderView callbacks below. Every list load goes through getOrderListSale
 * with mPageIndex. The page index starts at 1, is reset on refresh and on the REFRESH_SELLORDER
 * event, and advances only after a full page arrives. Successful cancel, delete and ship calls
 * post REFRESH_SELLORDER on EventBus, and this fragment's own subscriber receives it and reloads
 * from page 1; registration happens in initView and is undone in onDestroy.
 */
package com.telverio.yueh.ordersell;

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
import com.telverio.yueh.activity.WebViewActivity;
import com.telverio.yueh.activity.WebViewReturnGoodsActivity;
import com.telverio.yueh.adapter.OrderListSellAdapter;
import com.telverio.yueh.base.BaseFragment;
import com.telverio.yueh.dialog.CommonDialog;
import com.telverio.yueh.dialog.EditPriceDialog;
import com.telverio.yueh.dialog.LogisticsDialog;
import com.telverio.yueh.dragger.componet.DaggerMyOrderComponent;
import com.telverio.yueh.dragger.module.MyOrderModule;
import com.telverio.yueh.dragger.present.MyOrderPresent;
import com.telverio.yueh.dragger.view.MyOrderView;
import com.telverio.yueh.event.EventBusConstants;
import com.telverio.yueh.event.RedDotSellData;
import com.telverio.yueh.response.CommonCodeResponse;
import com.telverio.yueh.response.OrderExpressResponse;
import com.telverio.yueh.response.OrderListResponse;
import com.telverio.yueh.util.ListUtils;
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

public class MyOrderWaitSendSellFragment extends BaseFragment<MyOrderPresent> implements MyOrderView {

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerview;
    /**
     * Page to request next; while it is 1, the next response replaces the list instead of
     * appending to it.
     */
    protected int mPageIndex = 1;
    private OrderListSellAdapter mOrderListAdapter;
    private EditPriceDialog editPriceDialog;
    private LogisticsDialog logisticsDialog;
    /**
     * Payment-password entry view, shown only while confirming receipt of an order.
     */
    private PasswordView mActSubmitOrderNewVpwdViews;
    /**
     * Courier list fetched on the first shipping tap and then reused for every order without
     * fetching again.
     */
    private List<OrderExpressResponse> orderExpressList;
    /**
     * Order id kept between password entry and matchPayPswSuccess, which sends it to
     * confirmDeliveryGoods.
     */
    private int orderIds;

    @Override
    protected void findView(View view) {
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRecyclerview = view.findViewById(R.id.recyclerview);
        mActSubmitOrderNewVpwdViews = view.findViewById(R.id.act_submit_order_new_vpwd_views);
    }

    @Override
    public void initView() {
        // The check is needed because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setRecycleView(mRecyclerview, 1);
        mOrderListAdapter = new OrderListSellAdapter(getActivity());
        mRecyclerview.setAdapter(mOrderListAdapter);
        mRefreshLayout.setOnRefreshLoadMoreListener(getRefreshListener());
        // Starts at page 1 with load-more enabled before iniData issues the first request.
        resetRefresh();
        mOrderListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
                OrderListResponse.OrderBean orderBean = (OrderListResponse.OrderBean) baseAdapter.getItem(position);
                // A tap that yields no item is ignored.
                if (orderBean == null) {
                    return;
                }
                Bundle bundle;
                switch (view.getId()) {
                    case R.id.tv_cancel_order:
                        // Only the positive button cancels; the loading dialog shown here stays
                        // until cancleOrderSuccess or cancleOrderFailed dismisses it.
                        CommonDialog.show(getActivity(), getResString(R.string.dialog_hint_title),
                                getResString(R.string.order_cancel),
                                getResString(R.string.yes),
                                getResString(R.string.no),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        switch (which) {
                                            case DialogInterface.BUTTON_NEGATIVE:
                                                dialog.dismiss();
                                                break;
                                            case DialogInterface.BUTTON_POSITIVE:// 确定
                                                showLoadingDialog();
                                                mPresenter.cancelOrder("" + orderBean.getOrder_id());
                                                dialog.dismiss();
                                                break;
                                        }
                                    }
                                });
                        break;
                    case R.id.tv_delete_order:
                        // Same confirmation flow as cancel; deleteOrderSuccess then broadcasts a
                        // refresh.
                        CommonDialog.show(getActivity(), getResString(R.string.dialog_hint_title),
                                getResString(R.string.order_delete),
                                getResString(R.string.yes),
                                getResString(R.string.no),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        switch (which) {
                                            case DialogInterface.BUTTON_NEGATIVE:
                                                dialog.dismiss();
                                                break;
                                            case DialogInterface.BUTTON_POSITIVE:// 确定
                                                showLoadingDialog();
                                                mPresenter.deleteIncome("" + orderBean.getOrder_id());
                                                dialog.dismiss();
                                                break;
                                        }
                                    }
                                });
                        break;
                    case R.id.tv_edit_pirce:
                        // One dialog is created lazily and reused; the confirm listener is
                        // replaced on every tap so it always targets the row just tapped.
                        if (editPriceDialog == null) {
                            editPriceDialog = new EditPriceDialog(getActivity());
                        }
                        editPriceDialog.show();
                        LogUtils.e("price == " + orderBean.getTotal());
                        editPriceDialog.setData(orderBean.getTotal());
                        editPriceDialog.setOnConfirmLisenter(new EditPriceDialog.OnConfirmLisenter() {
                            @Override
                            public void confirm(String price) {
                                LogUtils.e("price == " + price);
                                mPresenter.editPrice("" + orderBean.getOrder_id(), price,
                                        "" + orderBean.getShop_id(), "" + orderBean.getMember_id(), "" + orderBean.getType());
                            }
                        });
                        break;
                    case R.id.tv_confirm_recieve:
                        // The price is sent with the order, shop and member ids and the order
                        // type, all as strings.
                        mActSubmitOrderNewVpwdViews.setVisibility(View.VISIBLE);
                        mActSubmitOrderNewVpwdViews.setOnFinishInput(new PasswordView.OnPasswordInputFinish() {
                            private String payPassword;

                            @Override
                            public void inputFinish() {
                                //确认收货
                                payPassword = mActSubmitOrderNewVpwdViews.getStrPassword();
                                // The result arrives in matchPayPswSuccess, which reads orderIds
                                // to know which order to confirm.
                                mPresenter.matchPayPsw(payPassword);
                                // orderIds is written after matchPayPsw is called, so it holds
                                // this row's id by the time matchPayPswSuccess reads it only if
                                // the response arrives after this line runs.
                                orderIds = orderBean.getOrder_id();
                            }

                            @Override
                            public void outfo() {
                                // Hiding the view abandons the confirmation without any presenter
                                // call.
                                mActSubmitOrderNewVpwdViews.setVisibility(View.GONE);
                            }

                            @Override
                            public void forgetPwd() {
                                Bundle bundle = new Bundle();
                                // Opens the pay-password screen with type 2 in its extras.
                                bundle.putInt("type", 2);
                                readyGo(EditPayPswActivity.class, bundle);
                            }
                        });
                        break;
                    case R.id.tv_look_wuliu_recieve:
                        // Opens the logistics page in the shared web view, with the order id as a
                        // query parameter.
                        bundle = new Bundle();
                        bundle.putString("webtitle", "物流信息");
                        bundle.putString("weburl", "https://app.example/index.php/home/express/index?order_id=" + orderBean.getOrder_id());
                        startActivity(WebViewActivity.class, bundle);
                        break;
                    case R.id.tv_hint_maijia:
                        // The loading dialog is closed by pushMessageSuccess or pushMessageFailed;
                        // the order type and a constant "1" are sent with the order and shop ids.
                        showLoadingDialog();
                        mPresenter.pushMessage("" + orderBean.getOrder_id(), "" + orderBean.getShop_id()
                                , "" + orderBean.getType(), "1");
                        break;
                    case R.id.tv_deal_return_goods:
                        // Opens the return-goods page with the order id and exchange id.
                        bundle = new Bundle();
                        bundle.putString("webtitle", "订单详情");
                        bundle.putString("weburl", "https://app.example/h5/html/mdtk2.html?order=" +
                                orderBean.getOrder_id() + "&exid=" + orderBean.getExchange_id());
                        startActivity(WebViewActivity.class, bundle);
                        break;
                    case R.id.tv_deal_return_price:
                        bundle = new Bundle();
                        bundle.putString("webtitle", "订单详情");
                        // Unlike the return-goods page, this page also gets the logged-in member
                        // id read from SPUtils.
                        bundle.putString("weburl", "https://app.example/h5/html/mdtk1.html?order=" +
                                orderBean.getOrder_id() + "&uid=" + SPUtils.getInstance().getString("member_id") + "&exid=" + orderBean.getExchange_id());
                        startActivity(WebViewActivity.class, bundle);
                        break;
                    case R.id.item_order_all_layout:
                        // Picks the detail page from the order status, for example status 2 gives
                        // the mcfh page and status 7 the mdtk2 page; any status not listed falls
                        // back to the same mcfk page as statuses 1, 11 and 5.
                        String url = "";
                        if (orderBean.getStatus() == 1 || orderBean.getStatus() == 11 || orderBean.getStatus() == 5) {
                            url = "https://app.example/h5/html/mcfk.html?order=" +
                                    orderBean.getOrder_id() + "&exid=" + orderBean.getExchange_id();
                        } else if (orderBean.getStatus() == 2) {
                            url = "https://app.example/h5/html/mcfh.html?order=" +
                                    orderBean.getOrder_id() + "&exid=" + orderBean.getExchange_id();
                        } else if (orderBean.getStatus() == 7) {
                            url = "https://app.example/h5/html/mdtk2.html?order=" +
                                    orderBean.getOrder_id() + "&exid=" + orderBean.getExchange_id();
                        } else if (orderBean.getStatus() == 9) {
                            url = "https://app.example/h5/html/mdtk.html?order=" +
                                    orderBean.getOrder_id() + "&exid=" + orderBean.getExchange_id();
                        } else if (orderBean.getStatus() == 14) {
                            url = "https://app.example/h5/html/mdtk1.html?order=" +
                                    orderBean.getOrder_id() + "&uid=" + SPUtils.getInstance().getString("member_id") + "&exid=" + orderBean.getExchange_id();
                        } else {
                            url = "https://app.example/h5/html/mcfk.html?order=" +
                                    orderBean.getOrder_id() + "&exid=" + orderBean.getExchange_id();
                        }
                        bundle = new Bundle();
                        bundle.putString("webtitle", "订单详情");
                        bundle.putString("weburl", url);
                        // The order id is also passed as a separate extra for
                        // WebViewReturnGoodsActivity.
                        bundle.putString("order_id", "" + orderBean.getOrder_id());
                        startActivity(WebViewReturnGoodsActivity.class, bundle);
                        break;
                    case R.id.tv_confirm_fahuo:
                        // On the first shipping tap the courier list is fetched, and
                        // getOrderExpressSuccess opens the dialog for the order id it gets back;
                        // on later taps the cached list is shown straight away.
                        if (ListUtils.isEmpty(orderExpressList)) {
                            mPresenter.getOrderExpress(orderBean.getOrder_id());
                        } else {
                            showLogisticsDialog(orderBean.getOrder_id());
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected void initInjector() {
        // Builds the order component with MyOrderModule bound to this fragment as the view, and
        // injects mPresenter.
        DaggerMyOrderComponent.builder().appComponent(getAppComponent())
                .myOrderModule(new MyOrderModule(this)).build().inject(this);
    }

    @Override
    protected void iniData() {
        getOrderListSale();
    }

    protected OnRefreshLoadMoreListener getRefreshListener() {
        return new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more only requests when mPageIndex is above 1, which happens only after a
                // full page has been received; in every other case, including when offline, it
                // just stops the spinner.
                if (mPageIndex > 1) {
                    if (NetworkUtils.isConnected()) {
                        getOrderListSale();
                    } else {
                        refreshlayout.finishLoadMore();
                    }
                } else {
                    refreshlayout.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Going back to page 1 makes the response replace the list and turns load-more
                // back on.
                resetRefresh();
                getOrderListSale();
            }
        };
    }

    private void getOrderListSale() {
        // Every list request goes through here with the fixed value 5 and the current page index.
        mPresenter.getOrderListSale(5, mPageIndex);
    }

    /**
     * Runs on the main thread and reloads from page 1, so the next response replaces the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        if (TextUtils.equals(event, EventBusConstants.REFRESH_SELLORDER)) {
            mPageIndex = 1;
            getOrderListSale();
        }
    }

    @Override
    public void getOrderListSuccess(OrderListResponse response) {
        // Stops whichever spinner is active first, so a null response still ends the refresh or
        // load-more.
        finishRefresh();
        if (response != null) {
            List<Integer> countNum = response.getCount_num();
            // Non-empty count_num is forwarded to other subscribers as RedDotSellData.
            if (countNum.size() > 0) {
                EventBus.getDefault().post(new RedDotSellData(countNum));
            }
            List<OrderListResponse.OrderBean> incomeList = response.getOrder();
            if (incomeList.size() > 0) {
                // isrefresh is checked before mPageIndex is advanced, so the first page replaces
                // the data and later pages append.
                if (isrefresh()) {
                    mOrderListAdapter.setNewData(incomeList);
                } else {
                    mOrderListAdapter.addData(incomeList);
                }
                // A short page means the last page, so load-more is turned off and the index stays
                // put; a full page of Constant.PAGESIZE items turns load-more on and moves the
                // index, for example from 1 to 2, so the next load-more asks for page 2.
                if (response.getOrder().size() < Constant.PAGESIZE) {
                    mRefreshLayout.setEnableLoadMore(false);
                } else {
                    mRefreshLayout.setEnableLoadMore(true);
                    mPageIndex++;
                }
            } else if (isrefresh()) {
                //显示数据为空的布局
                showListEmpty();
            }
        }
    }

    @Override
    public void payPswExistenceSuccess(CommonCodeResponse response) {
    }

    /**
     * The password view is hidden only on a match, so a wrong entry can be retried in place.
     */
    @Override
    public void matchPayPswSuccess(CommonCodeResponse response) {
        // A response with code 1 is a matching password. Anything else is treated as wrong, and
        // the input is wiped for another try.
        if (response != null && response.getCode() == 1) {
            //密码正确
            mActSubmitOrderNewVpwdViews.setVisibility(View.GONE);
            //密码相同
            mPresenter.confirmDeliveryGoods(orderIds + "");
        } else {
            ToastUtil.showToast("密码错误");
            mActSubmitOrderNewVpwdViews.cleanPsw();
        }
    }

    @Override
    public void pushMessageSuccess(String result) {
        dismissLoadingDialog();
        ToastUtil.showToast(result);
    }

    @Override
    public void pushMessageFailed(String result) {
        dismissLoadingDialog();
        ToastUtil.showToast(result);
    }

    @Override
    public void cancleOrderSuccess(String result) {
        dismissLoadingDialog();
        ToastUtil.showToast(result);
        // The broadcast also reaches this fragment's own subscriber, which reloads from page 1.
        EventBus.getDefault().post(EventBusConstants.REFRESH_SELLORDER);
    }

    @Override
    public void cancleOrderFailed(String result) {
        dismissLoadingDialog();
        ToastUtil.showToast(result);
    }

    @Override
    public void deleteOrderSuccess(String result) {
        dismissLoadingDialog();
        ToastUtil.showToast(result);
        // Triggers the same page-1 reload as cancel.
        EventBus.getDefault().post(EventBusConstants.REFRESH_SELLORDER);
    }

    @Override
    public void getOrderExpressSuccess(List<OrderExpressResponse> expressResponseList, int orderId) {
        // Cached so later shipping taps skip the fetch.
        orderExpressList = expressResponseList;
        showLogisticsDialog(orderId);
    }

    @Override
    public void confirmSendGoodsSuccess(String result) {
        dismissLoadingDialog();
        ToastUtil.showToast(result);
        // The broadcast also reaches this fragment's own subscriber, which reloads from page 1 so
        // the list is replaced rather than appended to.
        EventBus.getDefault().post(EventBusConstants.REFRESH_SELLORDER);
    }

    @Override
    public void confirmSendGoodsFailed(String result) {
        dismissLoadingDialog();
        ToastUtil.showToast(result);
    }

    /**
     * Shows the courier dialog for one order, reusing a single dialog and refreshing its data and
     * listener on each call; any exception while showing it is logged instead of thrown.
     */
    private void showLogisticsDialog(int orderId) {
        try {
            if (logisticsDialog == null) {
                logisticsDialog = new LogisticsDialog(getActivity());
            }
            logisticsDialog.show();
            logisticsDialog.setData(orderExpressList);
            logisticsDialog.setOnConfirmLisenter(new LogisticsDialog.OnConfirmLisenter() {
                @Override
                public void confirm(String expressId, int takeDeliveryNumber) {
                    showLoadingDialog();
                    // orderId is captured per call, and the chosen courier and quantity are sent
                    // as strings.
                    mPresenter.confirmSendGoods("" + orderId, takeDeliveryNumber + "", expressId);
                }
            });
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
    }

    private void resetRefresh() {
        // Re-enables load-more because a short last page may have turned it off.
        mPageIndex = 1;
        mRefreshLayout.setEnableLoadMore(true);
    }

    private void finishRefresh() {
        // Only one spinner can be stopped here: the refresh spinner if it is running, otherwise
        // the load-more spinner.
        if (mRefreshLayout.getState() == RefreshState.Refreshing) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }

    public boolean isrefresh() {
        // True until a full page has advanced the index past 1.
        return mPageIndex == 1;
    }

    public void showListEmpty() {
        // The adapter's data is cleared directly, so notifyDataSetChanged is needed to redraw the
        // list with the empty view.
        mOrderListAdapter.getData().clear();
        View empty = showOrderEmptyView();
        mOrderListAdapter.setEmptyView(empty);
        mOrderListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so a destroyed fragment receives no more events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_order;
    }
}
