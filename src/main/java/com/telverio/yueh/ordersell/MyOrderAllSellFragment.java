/*
 * Shows the seller's full order list in a paged, pull-to-refresh RecyclerView and turns taps on
 * each row's buttons into presenter calls, dialogs or web pages. Requests go out through the
 * injected presenter, and replies come back through the MyOrderView callbacks below, which fill
 * the adapter, advance mPageIndex and stop the spinner. Actions that change an order, such as
 * cancel, delete and ship, end by posting REFRESH_SELLORDER on EventBus, which onMessageEvent
 * receives to reload from page 1. Confirming receipt goes through the shared PasswordView: the
 * entered password is checked by matchPayPsw, and only a success reply triggers
 * confirmDeliveryGoods for the order held in orderIds.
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

/**
 * 全部订单
 */
public class MyOrderAllSellFragment extends BaseFragment<MyOrderPresent> implements MyOrderView {

    /**
     * The 1-based page to request next. While it is 1, the next response replaces the list instead
     * of being appended (see isrefresh). It only advances when a full page arrives.
     */
    private int mPageIndex = 1;

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerview;
    private OrderListSellAdapter mOrderListAdapter;
    /**
     * Password overlay shared by the confirm-receipt tap and the payPswExistenceSuccess flow. Each
     * of them makes it visible and installs its own finish listener, replacing the previous one.
     */
    private PasswordView mActSubmitOrderNewVpwdViews;
    /**
     * 所有的快递公司
     */
    private List<OrderExpressResponse> orderExpressList;

    /**
     * Created on first use and reused for every later shipment. The express list and confirm
     * listener are set on it again each time it is shown.
     */
    private LogisticsDialog logisticsDialog;
    /**
     * 编辑价格的dialog
     */
    private EditPriceDialog editPriceDialog;

    /**
     * The order picked for confirm-receipt. matchPayPswSuccess reads it once the password check
     * succeeds.
     */
    private int orderIds;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_order;
    }

    @Override
    protected void findView(View view) {
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRecyclerview = view.findViewById(R.id.recyclerview);
        mActSubmitOrderNewVpwdViews = view.findViewById(R.id.act_submit_order_new_vpwd_views);

    }

    @Override
    public void initView() {
        // The guard avoids a second registration if the view is rebuilt while the same fragment
        // instance survives. EventBus rejects registering a subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setRecycleView(mRecyclerview, 1);
        mOrderListAdapter = new OrderListSellAdapter(getActivity());
        mRecyclerview.setAdapter(mOrderListAdapter);
        mRefreshLayout.setOnRefreshLoadMoreListener(getRefreshListener());
        // Starts at page 1 with load-more enabled before iniData makes the first request.
        resetRefresh();

        mOrderListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Every child-view click in a row lands here. The row's bean is read from the
                // adapter by position, and a null item is ignored.
                final OrderListResponse.OrderBean orderBean = (OrderListResponse.OrderBean) adapter.getItem(position);
                if (orderBean != null) {
                    switch (view.getId()) {
                        case R.id.item_order_all_layout:
                            String purl = "https://orders.example/h5/html/mcfk.html?order=";
                            // Maps the order status to a detail page. Statuses 2, 7, 9 and 14 each
                            // pick their own page, while 1, 11, 5 and every unlisted status share
                            // the default page.
                            if (orderBean.getStatus() == 1 || orderBean.getStatus() == 11 || orderBean.getStatus() == 5) {
                                // 待付款 1
                                // 去支付 11
                                // 交易关闭
                                purl = "https://orders.example/h5/html/mcfk.html?order=";
                            } else if (orderBean.getStatus() == 2 ) {
                                // 待发货 2
                                purl = "https://orders.example/h5/html/mcfh.html?order=";
                            } else if (orderBean.getStatus() == 7 ) {
                                // 退货中 7
                                purl = "https://orders.example/h5/html/mdtk2.html?order=";
                            }else if (orderBean.getStatus() == 9 ) {
                                // 退款中 9
                                purl = "https://orders.example/h5/html/mdtk.html?order=";
                            }else if (orderBean.getStatus() == 14 ) {
                                // 处理退款 14
                                purl = "https://orders.example/h5/html/mdtk1.html?order=";
                            } else {
                                // 4->待收货 3->订单完成  6->退货申请拒绝  8->待卖家确认退货 21->10-确认退货申请通过,退款中
                                purl = "https://orders.example/h5/html/mcfk.html?order=";
                            }

                            String url;
                            // Only the status-14 page also gets the stored member_id as uid. Every
                            // page gets the order id and exchange id, so for order 42 with
                            // exchange 7 the default URL ends in order=42&exid=7.
                            if(purl.equals("https://orders.example/h5/html/mdtk1.html?order=")){  // 处理退款
                                url = purl + orderBean.getOrder_id() + "&uid="+ SPUtils.getInstance().getString("member_id") +"&exid=" + orderBean.getExchange_id();
                            }else {
                                url = purl + orderBean.getOrder_id() + "&exid=" + orderBean.getExchange_id();
                            }

                            Bundle bundle = new Bundle();
                            bundle.putString("webtitle", "订单详情");
                            bundle.putString("weburl", url);
                            // The order id travels both inside the URL and as its own string
                            // extra.
                            bundle.putString("order_id", orderBean.getOrder_id()+"");

                            startActivity(WebViewReturnGoodsActivity.class, bundle);
                            break;
                        case R.id.tv_hint_maijia:  // 提醒买家
                            showLoadingDialog();
                            // The last argument "1" is sent as is. The loading dialog shown above
                            // is closed by pushMessageSuccess or pushMessageFailed.
                            mPresenter.pushMessage(orderBean.getOrder_id() + "", orderBean.getShop_id() + "", orderBean.getType() + "", "1");
                            break;
                        case R.id.tv_edit_pirce:
                            // One EditPriceDialog is reused. Each tap sets the current total and a
                            // new confirm listener, so the price change always targets the row
                            // that was tapped.
                            if (editPriceDialog == null) {
                                editPriceDialog = new EditPriceDialog(getActivity());
                            }
                            editPriceDialog.show();
                            LogUtils.e("price == " + orderBean.getTotal());
                            editPriceDialog.setData(orderBean.getTotal());
                            editPriceDialog.setOnConfirmLisenter(new EditPriceDialog.OnConfirmLisenter() {
                                @Override
                                public void confirm(String price) {
                                    // Sends the entered price together with the tapped order's
                                    // shop, member and type ids.
                                    mPresenter.editPrice(orderBean.getOrder_id() + "", price, orderBean.getShop_id() + "", orderBean.getMember_id() + "", orderBean.getType() + "");

                                }
                            });
                            break;
                        case R.id.tv_confirm_fahuo:  // 确认发货
                            // Express companies are fetched only while the cached list is empty.
                            // On the first ship tap, getOrderExpressSuccess opens the dialog after
                            // loading. Later taps open it straight from the cache.
                            if (ListUtils.isEmpty(orderExpressList)) {
                                mPresenter.getOrderExpress(orderBean.getOrder_id());
                            } else {
                                showLogisticsDialog(orderBean.getOrder_id());
                            }
                            break;
                        case R.id.tv_confirm_recieve:  // 确认收货
                            // Shows the password overlay. Its listener is replaced on each tap, so
                            // it captures this row's order.
                            mActSubmitOrderNewVpwdViews.setVisibility(View.VISIBLE);
                            mActSubmitOrderNewVpwdViews.setOnFinishInput(new PasswordView.OnPasswordInputFinish() {
                                @Override
                                public void inputFinish() {
                                    String strPassword = mActSubmitOrderNewVpwdViews.getStrPassword();
                                    mPresenter.matchPayPsw(strPassword);
                                    // Remembers the order for matchPayPswSuccess, which confirms
                                    // delivery for it once the password is accepted.
                                    orderIds = orderBean.getOrder_id();
                                }

                                @Override
                                public void outfo() {
                                    // Hides the overlay without sending anything.
                                    mActSubmitOrderNewVpwdViews.setVisibility(View.GONE);
                                }

                                @Override
                                public void forgetPwd() {
                                    Bundle bundle = new Bundle();
                                    // Type 2 is the value this forgetPwd path passes to
                                    // EditPayPswActivity. payPswExistenceSuccess passes type 3
                                    // when no password exists.
                                    bundle.putInt("type", 2);
                                    readyGo(EditPayPswActivity.class, bundle);
                                }
                            });
                            break;

                        case R.id.tv_deal_return_goods:  // 处理退货 7: 买家已发布退货单
                            Bundle bundle7 = new Bundle();
                            bundle7.putString("webtitle", "订单详情");
                            // Opens the return page directly in the plain WebViewActivity, not in
                            // WebViewReturnGoodsActivity as the row tap does.
                            bundle7.putString("weburl", "https://orders.example/h5/html/mdtk2.html?order=" + orderBean.getOrder_id() + "&exid=" + orderBean.getExchange_id());
                            startActivity(WebViewActivity.class, bundle7);
                            break;
                        case R.id.tv_deal_return_price:  // 处理退款
                            Bundle bundle14 = new Bundle();
                            bundle14.putString("webtitle", "订单详情");
                            // Uses the same page and uid parameter as the status-14 branch of the
                            // row tap.
                            bundle14.putString("weburl", "https://orders.example/h5/html/mdtk1.html?order=" + orderBean.getOrder_id() + "&uid="+ SPUtils.getInstance().getString("member_id") +"&exid=" + orderBean.getExchange_id());
                            startActivity(WebViewActivity.class, bundle14);
                            break;
                        case R.id.tv_look_wuliu_recieve:
                            Bundle bundle4 = new Bundle();
                            bundle4.putString("webtitle", "物流信息");
                            // The logistics page is keyed only by order id.
                            bundle4.putString("weburl", "https://orders.example/index.php/home/express/index?order_id=" + orderBean.getOrder_id());
                            startActivity(WebViewActivity.class, bundle4);
                            break;
                        case R.id.tv_cancel_order:

                            // Asks for confirmation first. Only the positive button calls the
                            // presenter, and cancelOrderSuccess then triggers a full reload
                            // through the refresh event.
                            CommonDialog.show(getActivity(), getResString(R.string.dialog_hint_title),
                                    getResString(R.string.order_cancel), getResString(R.string.yes), getResString(R.string.no),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            switch (which) {
                                                case DialogInterface.BUTTON_NEGATIVE:
                                                    dialog.dismiss();
                                                    break;
                                                case DialogInterface.BUTTON_POSITIVE:
                                                    dialog.dismiss();
                                                    showLoadingDialog();
                                                    mPresenter.cancelOrder(orderBean.getOrder_id()+"");
                                                    break;
                                            }
                                        }
                                    });
                            break;
                        case R.id.tv_delete_order:

                            // Same confirmation pattern as cancel. After a positive answer,
                            // deleteOrderSuccess posts the refresh event that reloads the list.
                            CommonDialog.show(getActivity(), getResString(R.string.dialog_hint_title),
                                    getResString(R.string.order_delete), getResString(R.string.yes), getResString(R.string.no),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            switch (which) {
                                                case DialogInterface.BUTTON_NEGATIVE:
                                                    dialog.dismiss();
                                                    break;
                                                case DialogInterface.BUTTON_POSITIVE:
                                                    showLoadingDialog();
                                                    mPresenter.deleteIncome(orderBean.getOrder_id()+"");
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
        // Builds the order component with this fragment passed to MyOrderModule as its
        // MyOrderView, then injects mPresenter into this instance.
        DaggerMyOrderComponent.builder().appComponent(getAppComponent())
                .myOrderModule(new MyOrderModule(this))
                .build().inject(this);
    }


    /**
     * Runs on the main thread and receives any posted String. Only REFRESH_SELLORDER resets to
     * page 1 and reloads, so the reply replaces the current list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String payorderEvent) {
        if (TextUtils.equals(payorderEvent, EventBusConstants.REFRESH_SELLORDER)) {
            mPageIndex = 1;
            getOrderListSale();
        }
    }

    @Override
    protected void iniData() {
        // Initial load, using the page 1 set by resetRefresh in initView.
        getOrderListSale();

    }

    protected OnRefreshLoadMoreListener getRefreshListener() {
        return new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // mPageIndex stays at 1 until a full first page arrives, so load-more at page 1
                // only closes the footer. When offline, it also just closes the footer.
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
                // Pull-to-refresh resets to page 1 and re-enables load-more, so the response
                // replaces the list.
                resetRefresh();
                getOrderListSale();
            }
        };
    }

    private void getOrderListSale() {

        // The first argument is always 0 for this all-orders list. mPageIndex selects the page.
        mPresenter.getOrderListSale(0, mPageIndex);

    }

    @Override
    public void getOrderListSuccess(OrderListResponse orderListRespons) {
        // Stops whichever spinner is active before handling the data, even when the response is
        // null.
        finishRefresh();
        if (orderListRespons != null) {
            List<Integer> count_num = orderListRespons.getCount_num();
            // Per-status counts are posted as RedDotSellData to other EventBus subscribers, but
            // only when the list is non-empty.
            if (count_num.size() > 0){
                EventBus.getDefault().post( new RedDotSellData(count_num));
            }

            List<OrderListResponse.OrderBean> orderList = orderListRespons.getOrder();
            if (orderList.size() > 0) {
                // On page 1 the adapter's data is replaced; later pages are appended.
                if (isrefresh()) {
                    mOrderListAdapter.setNewData(orderList);
                } else {
                    mOrderListAdapter.addData(orderList);
                }

                // A page shorter than PAGESIZE means there is no more data. With a page size of
                // 10, a 7-item page disables load-more and leaves the index unchanged, while a
                // 10-item page moves it from 1 to 2.
                if (orderListRespons.getOrder().size() < Constant.PAGESIZE) {
                    mRefreshLayout.setEnableLoadMore(false);
                } else {
                    mRefreshLayout.setEnableLoadMore(true);
                    mPageIndex = mPageIndex + 1;
                }
            } else if (isrefresh()) {
                showListEmpty();
            } else {
                mRefreshLayout.setEnableLoadMore(false);
            }
        }
    }

    @Override
    public void payPswExistenceSuccess(CommonCodeResponse commonCodeResponse) {
        dismissLoadingDialog();
        // Code 0 opens EditPayPswActivity with type 3 to create a password. Code 1 shows the
        // overlay for entry. Any other code, or a null reply, does nothing beyond closing the
        // loading dialog.
        if (commonCodeResponse != null) {
            int code = commonCodeResponse.getCode();
            if (code == 0) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 3);
                readyGo(EditPayPswActivity.class, bundle);
            } else if (code == 1) {
                // 显示输入密码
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
                    public void forgetPwd() {
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 2);
                        readyGo(EditPayPswActivity.class, bundle);
                    }
                });
            }
        }

    }

    @Override
    public void matchPayPswSuccess(CommonCodeResponse commonCodeResponse) {
        // Only code 1 counts as a match: the overlay closes and delivery is confirmed for
        // orderIds. A null reply or any other code shows an error toast and clears the entered
        // digits for another try.
        if (commonCodeResponse != null && commonCodeResponse.getCode() == 1) {
            mActSubmitOrderNewVpwdViews.setVisibility(View.GONE);
            mPresenter.confirmDeliveryGoods(orderIds + "");
        } else {
            ToastUtil.showToast("密码错误");
            mActSubmitOrderNewVpwdViews.cleanPsw();
        }
    }

    @Override
    public void pushMessageSuccess(String message) {
        // Closes the loading dialog opened by the remind-buyer tap and shows the server's message.
        dismissLoadingDialog();
        ToastUtil.showToast(message);
    }

    @Override
    public void pushMessageFailed(String message) {
        // Failure is handled the same way as success: the dialog closes and the message is shown.
        dismissLoadingDialog();
        ToastUtil.showToast(message);
    }


    @Override
    public void deleteOrderSuccess(String message) {
        dismissLoadingDialog();
        ToastUtil.showToast(message);
        // Posting REFRESH_SELLORDER reloads this list through onMessageEvent and also reaches any
        // other subscriber to that string.
        EventBus.getDefault().post(EventBusConstants.REFRESH_SELLORDER);
    }

    @Override
    public void cancleOrderSuccess(String message) {
        dismissLoadingDialog();
        ToastUtil.showToast(message);
        // Reloads the list from page 1 through the same refresh event as delete.
        EventBus.getDefault().post(EventBusConstants.REFRESH_SELLORDER);
    }

    @Override
    public void cancleOrderFailed(String message) {
        // Leaves the list unchanged; the dialog closes and the message is shown.
        dismissLoadingDialog();
        ToastUtil.showToast(message);
    }

    @Override
    public void getOrderExpressSuccess(List<OrderExpressResponse> orderExpressResponses, int order_id) {
        dismissLoadingDialog();
        // Caches the list so later ship taps skip the fetch, then opens the dialog for the order
        // id the request carried.
        orderExpressList = orderExpressResponses;
        showLogisticsDialog(order_id);

    }

    private void showLogisticsDialog(final int order_id) {
        // The dialog's data and confirm listener are set after show, so each shipment uses the
        // current list and order. Any exception here is logged and otherwise ignored.
        try {
            if (logisticsDialog == null) {
                logisticsDialog = new LogisticsDialog(getActivity());
            }
            logisticsDialog.show();
            logisticsDialog.setData(orderExpressList);
            logisticsDialog.setOnConfirmLisenter(new LogisticsDialog.OnConfirmLisenter() {
                @Override
                public void confirm(String code, int express_id) {
                    showLoadingDialog();
                    // Sends the order, the chosen express company id and the code entered in the
                    // dialog. Replies arrive in confirmSendGoodsSuccess or confirmSendGoodsFailed.
                    mPresenter.confirmSendGoods(order_id + "", express_id + "", code);
                }
            });
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }

    }


    @Override
    public void confirmSendGoodsSuccess(String message) {
        dismissLoadingDialog();
        ToastUtil.showToast(message);
        // A successful shipment reloads the list from page 1 through the refresh event.
        EventBus.getDefault().post(EventBusConstants.REFRESH_SELLORDER);
    }

    @Override
    public void confirmSendGoodsFailed(String message) {
        dismissLoadingDialog();
        // Leaves the list unchanged; the dialog closes and the message is shown.
        ToastUtil.showToast(message);
    }

    private void resetRefresh() {
        // Returns paging to page 1. Load-more is re-enabled because an earlier short page may have
        // turned it off.
        mPageIndex = 1;
        mRefreshLayout.setEnableLoadMore(true);
    }

    private void finishRefresh() {
        // Ends the refresh header if a pull-to-refresh is running; otherwise ends the load-more
        // footer.
        if (mRefreshLayout.getState() == RefreshState.Refreshing) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }

    public boolean isrefresh() {
        // True while the next response is for page 1. This decides replace versus append and
        // whether an empty reply shows the empty view.
        return mPageIndex == 1;
    }

    public void showListEmpty()  {
        // Clears the existing rows before attaching the empty view, so orders from before the
        // reload are not left on screen.
        mOrderListAdapter.getData().clear();
        View view = showOrderEmptyView();
        mOrderListAdapter.setEmptyView(view);
        mOrderListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the subscriber registered in initView, so events stop reaching a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }
}
