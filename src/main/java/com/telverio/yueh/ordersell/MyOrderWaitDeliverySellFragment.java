/*
 * Shows the seller's order list in a pull-to-refresh RecyclerView and turns taps on row buttons
 * into presenter calls, confirmation dialogs or in-app web pages. Paging rests on the shared
 * mPageIndex: 1 means the next result replaces the list, and a higher value means it is appended.
 * Presenter results come back through the MyOrderView callbacks, which dismiss the loading dialog
 * and show a toast. Delivery, delete and cancel successes post REFRESH_SELLORDER on EventBus; this
 * fragment subscribes to that event itself and reloads page 1. initView relies on the views that
 * findView looks up and on the presenter that initInjector sets.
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

public class MyOrderWaitDeliverySellFragment extends BaseFragment<MyOrderPresent> implements MyOrderView {

    private OrderListSellAdapter mOrderListAdapter;
    private PasswordView mActSubmitOrderNewVpwdViews;
    private LogisticsDialog logisticsDialog;
    /**
     * Stays null until getOrderExpressSuccess stores the courier list; after that,
     * confirm-delivery taps open the dialog with this cached list instead of fetching it again.
     */
    private List<OrderExpressResponse> orderExpressList;
    /**
     * Created on the first price edit and reused; each tap resets its data and its confirm
     * listener.
     */
    private EditPriceDialog editPriceDialog;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerview;
    /**
     * Next page to request. It moves forward only after a full page arrives, so a short first page
     * leaves it at 1.
     */
    private int mPageIndex = 1;
    int orderIds;

    @Override
    protected void findView(View view) {
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRecyclerview = view.findViewById(R.id.recyclerview);
        mActSubmitOrderNewVpwdViews = view.findViewById(R.id.act_submit_order_new_vpwd_views);
    }

    @Override
    public void initView() {
        // EventBus throws if the same subscriber registers twice, so a repeated initView must not
        // register again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setRecycleView(mRecyclerview, 1);
        mOrderListAdapter = new OrderListSellAdapter(getActivity());
        mRecyclerview.setAdapter(mOrderListAdapter);
        mRefreshLayout.setOnRefreshLoadMoreListener(getRefreshListener());
        // Starts at page 1 with load-more enabled, so the first result replaces the list.
        resetRefresh();
        mOrderListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
                // A row whose item is null ignores the tap.
                OrderListResponse.OrderBean orderBean = (OrderListResponse.OrderBean) baseAdapter.getItem(position);
                if (orderBean == null) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.tv_confirm_fahuo://确认发货
                        // The first tap fetches couriers, and the dialog opens from
                        // getOrderExpressSuccess with the order id the callback returns; later
                        // taps open it at once.
                        if (ListUtils.isEmpty(orderExpressList)) {
                            mPresenter.getOrderExpress(orderBean.getOrder_id());
                        } else {
                            showLogisticsDialog(orderBean.getOrder_id());
                        }
                        break;
                    case R.id.tv_hint_maijia://提醒买家
                        showLoadingDialog();
                        // Ids are sent as strings with a fixed last argument "1"; the loading
                        // dialog is closed by pushMessageSuccess or pushMessageFailed.
                        mPresenter.pushMessage(orderBean.getOrder_id() + "", orderBean.getShop_id() + "", orderBean.getType() + "", "1");
                        break;
                    case R.id.tv_deal_return_goods://同意退货
                        Bundle bundle = new Bundle();
                        bundle.putString("webtitle", "订单详情");
                        bundle.putString("weburl", "https://shop.example/h5/html/mdtk2.html?order=" + orderBean.getOrder_id() + "&exid=" + orderBean.getExchange_id());
                        startActivity(WebViewActivity.class, bundle);
                        break;
                    case R.id.tv_deal_return_price://同意退款
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("webtitle", "订单详情");
                        // Unlike the return-goods page, this one also carries the member_id read
                        // from SPUtils storage.
                        bundle2.putString("weburl", "https://shop.example/h5/html/mdtk1.html?order=" + orderBean.getOrder_id() + "&uid=" + SPUtils.getInstance().getString("member_id") + "&exid=" + orderBean.getExchange_id());
                        startActivity(WebViewActivity.class, bundle2);
                        break;
                    case R.id.tv_look_wuliu_recieve://查看物流
                        Bundle bundle3 = new Bundle();
                        bundle3.putString("webtitle", "物流信息");
                        bundle3.putString("weburl", "https://shop.example/index.php/home/express/index?order_id=" + orderBean.getOrder_id());
                        startActivity(WebViewActivity.class, bundle3);
                        break;
                    case R.id.tv_delete_order://删除订单
                        // Only the positive button deletes. On success deleteOrderSuccess posts
                        // the refresh event, which reloads the list.
                        CommonDialog.show(getActivity(), getResString(R.string.dialog_hint_title), getResString(R.string.order_delete), getResString(R.string.yes), getResString(R.string.no), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        showLoadingDialog();
                                        mPresenter.deleteIncome(orderBean.getOrder_id() + "");
                                        dialog.dismiss();
                                        break;
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        dialog.dismiss();
                                        break;
                                }
                            }
                        });
                        break;
                    case R.id.tv_cancel_order://取消订单
                        // Same confirm flow as delete, but it calls cancelOrder, whose result
                        // arrives in cancleOrderSuccess or cancleOrderFailed.
                        CommonDialog.show(getActivity(), getResString(R.string.dialog_hint_title), getResString(R.string.order_cancel), getResString(R.string.yes), getResString(R.string.no), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        showLoadingDialog();
                                        mPresenter.cancelOrder(orderBean.getOrder_id() + "");
                                        dialog.dismiss();
                                        break;
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        dialog.dismiss();
                                        break;
                                }
                            }
                        });
                        break;
                    case R.id.item_order_all_layout://订单详情
                        String path = "";
                        // Status picks the detail page. Statuses 1, 11 and 5 share a page with any
                        // unmatched status, while 2, 7, 9 and 14 each get their own. Status 7 uses
                        // the same page as the return-goods button, and status 14 uses the refund
                        // button's page, member_id included.
                        if (orderBean.getStatus() == 1 || orderBean.getStatus() == 11 || orderBean.getStatus() == 5) {
                            path = "https://shop.example/h5/html/mcfk.html?order=" + orderBean.getOrder_id() + "&exid=" + orderBean.getExchange_id();
                        } else if (orderBean.getStatus() == 2) {
                            path = "https://shop.example/h5/html/mcfh.html?order=" + orderBean.getOrder_id() + "&exid=" + orderBean.getExchange_id();
                        } else if (orderBean.getStatus() == 7) {
                            path = "https://shop.example/h5/html/mdtk2.html?order=" + orderBean.getOrder_id() + "&exid=" + orderBean.getExchange_id();
                        } else if (orderBean.getStatus() == 9) {
                            path = "https://shop.example/h5/html/mdtk.html?order=" + orderBean.getOrder_id() + "&exid=" + orderBean.getExchange_id();
                        } else if (orderBean.getStatus() == 14) {
                            path = "https://shop.example/h5/html/mdtk1.html?order=" + orderBean.getOrder_id() + "&uid=" + SPUtils.getInstance().getString("member_id") + "&exid=" + orderBean.getExchange_id();
                        } else
                            path = "https://shop.example/h5/html/mcfk.html?order=" + orderBean.getOrder_id() + "&exid=" + orderBean.getExchange_id();

                        Bundle bundle1 = new Bundle();
                        bundle1.putString("webtitle", "订单详情");
                        bundle1.putString("weburl", path);
                        bundle1.putString("order_id", orderBean.getOrder_id() + "");
                        // Unlike the other pages, this opens WebViewReturnGoodsActivity and also
                        // passes the order id as its own extra.
                        startActivity(WebViewReturnGoodsActivity.class, bundle1);
                        break;
                    case R.id.tv_edit_pirce://修改价格
                        if (editPriceDialog == null) {
                            editPriceDialog = new EditPriceDialog(getActivity());
                        }
                        editPriceDialog.show();
                        LogUtils.e("price == " + orderBean.getTotal());
                        // Fills the dialog with the order's current total.
                        editPriceDialog.setData(orderBean.getTotal());
                        // The listener is replaced on every tap, so a confirm always edits the
                        // order from the latest tap, sending the entered price with its shop,
                        // member and type ids.
                        editPriceDialog.setOnConfirmLisenter(new EditPriceDialog.OnConfirmLisenter() {
                            @Override
                            public void confirm(String price) {
                                LogUtils.e("yunfei == " + price);
                                mPresenter.editPrice(orderBean.getOrder_id() + "", price, orderBean.getShop_id() + "", orderBean.getMember_id() + "", orderBean.getType() + "");
                            }

                        });
                        break;
                }
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initInjector() {
        // Binds the presenter module to this fragment as its view and injects mPresenter; nothing
        // here may call the presenter before this runs.
        DaggerMyOrderComponent.builder().appComponent(getAppComponent())
                .myOrderModule(new MyOrderModule(this))
                .build().inject(this);
    }

    /**
     * Runs on the main thread. Only REFRESH_SELLORDER triggers a reload from page 1; unlike
     * resetRefresh, it leaves the load-more setting unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        if (TextUtils.equals(event, EventBusConstants.REFRESH_SELLORDER)) {
            mPageIndex = 1;
            getOrderListSale();
        }
    }

    @Override
    protected void iniData() {
        getOrderListSale();
    }

    protected OnRefreshLoadMoreListener getRefreshListener() {
        return new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // mPageIndex is above 1 only after a full page has loaded. If not, or when
                // offline, finishLoadMore stops the spinner without a request.
                if (mPageIndex > 1) {
                    if (NetworkUtils.isConnected()) {
                        getOrderListSale();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                } else {
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 makes the result replace the list rather than append to it.
                resetRefresh();
                getOrderListSale();
            }
        };
    }

    private void getOrderListSale() {
        // Passes the fixed value 2 and the current page; the result arrives in
        // getOrderListSuccess.
        mPresenter.getOrderListSale(2, mPageIndex);
    }

    @Override
    public void getOrderListSuccess(OrderListResponse response) {
        // Stops whichever indicator is running before the result is applied.
        finishRefresh();
        if (response != null) {
            List<Integer> count_num = response.getCount_num();
            if (count_num.size() > 0) {
                // Badge counts go to other subscribers only when the response holds any.
                EventBus.getDefault().post(new RedDotSellData(count_num));
            }
            List<OrderListResponse.OrderBean> orders = response.getOrder();
            if (orders.size() > 0) {
                // On page 1 the rows replace the adapter data; on later pages they are appended.
                if (isrefresh()) {
                    mOrderListAdapter.setNewData(orders);
                } else {
                    mOrderListAdapter.addData(orders);
                }
                // A full first page enables load-more and moves mPageIndex to 2. A short second
                // page is then appended, load-more turns off and mPageIndex stays at 2.
                if (response.getOrder().size() < Constant.PAGESIZE) {//不够一页的不显示加载更多
                    mRefreshLayout.setEnableLoadMore(false);
                } else {
                    mRefreshLayout.setEnableLoadMore(true);
                    mPageIndex++;
                }
            } else if (isrefresh()) {
                showListEmpty();
            } else {
                mRefreshLayout.setEnableLoadMore(false);
            }
        }
    }

    @Override
    public void payPswExistenceSuccess(CommonCodeResponse response) {

    }

    @Override
    public void matchPayPswSuccess(CommonCodeResponse response) {
        // A code of 1 counts as a match: the password view is hidden and delivery is confirmed for
        // orderIds. Any other code, or a null response, clears the entered password.
        if (response != null && response.getCode() == 1) {
            mActSubmitOrderNewVpwdViews.setVisibility(View.GONE);
            mPresenter.confirmDeliveryGoods(orderIds + "");
        } else {
            ToastUtil.showToast("密码错误");
            mActSubmitOrderNewVpwdViews.cleanPsw();
        }
    }

    @Override
    public void pushMessageSuccess(String response) {
        dismissLoadingDialog();
        ToastUtil.showToast(response);
    }

    @Override
    public void pushMessageFailed(String error) {
        dismissLoadingDialog();
        ToastUtil.showToast(error);
    }

    @Override
    public void deleteOrderSuccess(String response) {
        dismissLoadingDialog();
        ToastUtil.showToast(response);
        // Reaches this fragment's own onMessageEvent, which reloads page 1, and any other
        // subscriber to the same string.
        EventBus.getDefault().post(EventBusConstants.REFRESH_SELLORDER);
    }

    @Override
    public void cancleOrderSuccess(String response) {
        dismissLoadingDialog();
        ToastUtil.showToast(response);
        EventBus.getDefault().post(EventBusConstants.REFRESH_SELLORDER);
    }

    @Override
    public void cancleOrderFailed(String error) {
        dismissLoadingDialog();
        ToastUtil.showToast(error);
    }

    @Override
    public void getOrderExpressSuccess(List<OrderExpressResponse> orderExpressResponses, int order_id) {
        dismissLoadingDialog();
        // Caching here lets later confirm-delivery taps skip the fetch.
        orderExpressList = orderExpressResponses;
        showLogisticsDialog(order_id);
    }

    private void showLogisticsDialog(int orderId) {
        // Any exception while creating, showing or filling the dialog is logged and swallowed, so
        // the tap simply opens nothing.
        try {
            if (logisticsDialog == null) {
                logisticsDialog = new LogisticsDialog(getActivity());
            }
            logisticsDialog.show();
            logisticsDialog.setData(orderExpressList);
            // Replaced on each show, so confirm uses the order id from the latest call; the
            // courier id is sent as a string.
            logisticsDialog.setOnConfirmLisenter(new LogisticsDialog.OnConfirmLisenter() {
                @Override
                public void confirm(String expressNo, int express_id) {
                    showLoadingDialog();
                    mPresenter.confirmSendGoods(orderId + "", express_id + "", expressNo);
                }
            });
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
    }

    @Override
    public void confirmSendGoodsSuccess(String response) {
        dismissLoadingDialog();
        ToastUtil.showToast(response);
        // A successful shipment reloads the list through the refresh event.
        EventBus.getDefault().post(EventBusConstants.REFRESH_SELLORDER);
    }

    @Override
    public void confirmSendGoodsFailed(String error) {
        dismissLoadingDialog();
        ToastUtil.showToast(error);
    }

    /**
     * 重置刷新
     */
    private void resetRefresh() {
        mPageIndex = 1;
        // Load-more must be turned back on because a short page earlier turned it off.
        mRefreshLayout.setEnableLoadMore(true);
    }

    /**
     * 刷新完成
     */
    private void finishRefresh() {
        // Any state other than Refreshing, including a first load with no animation, is closed as
        // a load-more.
        if (mRefreshLayout.getState() == RefreshState.Refreshing) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }

    /**
     * 当前是否是刷新操作
     */
    public boolean isrefresh() {
        // Because mPageIndex advances only after a full page, this stays true after a short first
        // page.
        return mPageIndex == 1;
    }

    public void showListEmpty() {
        // Clears the backing list before setting the empty view and notifying, so no old rows
        // remain.
        mOrderListAdapter.getData().clear();
        View view;
        view = showOrderEmptyView();
        mOrderListAdapter.setEmptyView(view);
        mOrderListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration made in initView.
        EventBus.getDefault().unregister(this);
    }
}
