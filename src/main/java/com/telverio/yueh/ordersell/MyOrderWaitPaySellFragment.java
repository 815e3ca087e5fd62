/*
 * Shows the seller's orders with status 1 and pages the presenter's results into an
 * OrderListSellAdapter inside a SmartRefreshLayout. Taps on a row's child views lead to confirm
 * dialogs, the price and logistics dialogs, the password panel or web pages, and each action calls
 * the injected MyOrderPresent, which answers through the MyOrderView callbacks further down.
 * mPageIndex is the state they share: at 1 the next result replaces the list, and it only moves on
 * after a full page. Successful cancel, delete and send-goods post REFRESH_SELLORDER on EventBus,
 * and this fragment receives that post to reload page 1; it registers in initView and unregisters
 * in onDestroy.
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

public class MyOrderWaitPaySellFragment extends BaseFragment<MyOrderPresent> implements MyOrderView {
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerview;
    private OrderListSellAdapter mOrderListAdapter;
    /**
     * Page number of the next request. While it is 1, isrefresh() is true and the next result
     * replaces the rows; getOrderListSuccess raises it only after a full page arrives.
     */
    private int mPageIndex = 1;
    /**
     * 支付框
     */
    private PasswordView mActSubmitOrderNewVpwdViews;
    /**
     * Order picked on the confirm-receive row, stored when the password is entered and read by
     * matchPayPswSuccess to confirm delivery of that order.
     */
    int orderIds;

    @Override
    protected void findView(View view) {
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRecyclerview = view.findViewById(R.id.recyclerview);
        mActSubmitOrderNewVpwdViews = view.findViewById(R.id.act_submit_order_new_vpwd_views);
    }

    @Override
    public void initView() {
        // EventBus throws if a subscriber registers twice, so a repeated initView must not
        // register again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setRecycleView(mRecyclerview, 1);
        mOrderListAdapter = new OrderListSellAdapter(getActivity());
        mRecyclerview.setAdapter(mOrderListAdapter);

        mRefreshLayout.setOnRefreshLoadMoreListener(getRefreshListener());
        // Starts at page 1 with load-more on before iniData issues the first request.
        resetRefresh();
        mOrderListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
                // BaseQuickAdapter returns null for a position outside its data, so a stale
                // position does nothing.
                OrderListResponse.OrderBean orderBean = (OrderListResponse.OrderBean) baseAdapter.getItem(position);
                if (orderBean != null) {
                    switch (view.getId()) {
                        //取消订单
                        case R.id.tv_cancel_order:
                            CommonDialog.show(getActivity(),
                                    getResString(R.string.dialog_hint_title),
                                    getResString(R.string.order_cancel),
                                    getResString(R.string.yes),
                                    getResString(R.string.no), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            switch (which) {
                                                case DialogInterface.BUTTON_POSITIVE:
                                                    // The loading dialog opened here is closed by
                                                    // cancleOrderSuccess or cancleOrderFailed.
                                                    showLoadingDialog();
                                                    mPresenter.cancelOrder("" + orderBean.getOrder_id());
                                                    dialog.dismiss();
                                                    break;
                                                case DialogInterface.BUTTON_NEGATIVE:
                                                    dialog.dismiss();
                                                    break;
                                            }
                                        }
                                    });
                            break;
                        //删除订单
                        case R.id.tv_delete_order:
                            CommonDialog.show(getActivity(),
                                    getResString(R.string.dialog_hint_title),
                                    getResString(R.string.order_delete),
                                    getResString(R.string.yes),
                                    getResString(R.string.no), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            switch (which) {
                                                case DialogInterface.BUTTON_POSITIVE:
                                                    showLoadingDialog();
                                                    // The answer arrives in deleteOrderSuccess, which
                                                    // closes this loading dialog and posts the list
                                                    // refresh.
                                                    mPresenter.deleteIncome("" + orderBean.getOrder_id());
                                                    dialog.dismiss();
                                                    break;
                                                case DialogInterface.BUTTON_NEGATIVE:
                                                    dialog.dismiss();
                                                    break;
                                            }
                                        }
                                    });
                            break;
                        //修改金额
                        case R.id.tv_edit_pirce:
                            // One EditPriceDialog is kept for all rows. Its confirm listener is
                            // replaced on each tap so that the price is sent for the order just
                            // tapped.
                            if (editPriceDialog == null)
                                editPriceDialog = new EditPriceDialog(getActivity());
                            editPriceDialog.show();
                            editPriceDialog.setData(orderBean.getTotal());
                            editPriceDialog.setOnConfirmLisenter(new EditPriceDialog.OnConfirmLisenter() {
                                @Override
                                public void confirm(String price) {
                                    // The new price goes as typed, together with the order, shop
                                    // and member ids and the order type, all turned into strings.
                                    mPresenter.editPrice("" + orderBean.getOrder_id(),price,
                                            ""+orderBean.getShop_id(),""+orderBean.getMember_id(),""+orderBean.getType());
                                }
                            });
                            break;
                        //物流信息
                        case R.id.tv_look_wuliu_recieve:
                            Bundle bundle = new Bundle();
                            bundle.putString("webtitle", "物流信息");
                            // The order id is added to the query string of the logistics page.
                            bundle.putString("weburl", "https://shop.example/index.php/home/express/index?order_id=" + orderBean.getOrder_id());
                            startActivity(WebViewActivity.class, bundle);
                            break;
                        //确认到货
                        case R.id.tv_confirm_recieve:
                            // The password panel is an overlay in this layout. Its listener is
                            // replaced on each tap, so inputFinish always works on the row tapped
                            // last.
                            mActSubmitOrderNewVpwdViews.setVisibility(View.VISIBLE);
                            /**
                             * 输入密码
                             */
                            mActSubmitOrderNewVpwdViews.setOnFinishInput(new PasswordView.OnPasswordInputFinish() {
                                @Override
                                public void inputFinish() {
                                    String strPassword = mActSubmitOrderNewVpwdViews.getStrPassword();
                                    LogUtils.e("strPassword input finished");
                                    // The password is checked by the presenter, and
                                    // matchPayPswSuccess carries on with the delivery
                                    // confirmation.
                                    mPresenter.matchPayPsw(strPassword);
                                    orderIds = orderBean.getOrder_id();
                                }

                                @Override
                                public void outfo() {
                                    // Closing the panel hides it without sending anything.
                                    mActSubmitOrderNewVpwdViews.setVisibility(View.GONE);
                                }

                                @Override
                                public void forgetPwd() {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("type", 2);
                                    readyGo(EditPayPswActivity.class, bundle);
                                }
                            });
                            break;
                        //订单详情
                        case R.id.item_order_all_layout:
                            String url;
                            // The status picks the detail page. Statuses 1, 11 and 5 and any
                            // status not listed share one page, and only status 14 adds the
                            // member_id stored in SPUtils. For example, status 2 opens the
                            // wait-for-shipping page and status 7 the refund page.
                            if (orderBean.getStatus() == 1 || orderBean.getStatus() == 11 || orderBean.getStatus() == 5) {
                                url = "https://shop.example/h5/html/mcfk.html?order=" + orderBean.getOrder_id()+"&exid="+orderBean.getExchange_id();
                            } else if (orderBean.getStatus() == 2) {//买家等待发货
                                url = "https://shop.example/h5/html/mcfh.html?order="  + orderBean.getOrder_id()+"&exid="+orderBean.getExchange_id();
                            } else if (orderBean.getStatus() == 7) {//退款
                                url = "https://shop.example/h5/html/mdtk2.html?order=" + orderBean.getOrder_id()+"&exid="+orderBean.getExchange_id();
                            } else if (orderBean.getStatus() == 9) {//售后
                                url = "https://shop.example/h5/html/mdtk.html?order=" + orderBean.getOrder_id()+"&exid="+orderBean.getExchange_id();
                            } else if (orderBean.getStatus() == 14) {
                                url = "https://shop.example/h5/html/mdtk1.html?order=" + orderBean.getOrder_id() + "&uid="+ SPUtils.getInstance().getString("member_id")+
                                "&exid="+orderBean.getExchange_id();
                            } else {
                                url = "https://shop.example/h5/html/mcfk.html?order=" + orderBean.getOrder_id()+"&exid="+orderBean.getExchange_id();
                            }
                            bundle = new Bundle();
                            bundle.putString("webtitle", "订单详情");
                            bundle.putString("weburl", url);
                            // The order id is also passed on its own, besides being in the URL.
                            bundle.putString("order_id", ""+orderBean.getOrder_id());
                            startActivity(WebViewReturnGoodsActivity.class, bundle);
                            break;
                        //卖家等待发货支持物流
                        case R.id.tv_confirm_fahuo:
                            // The express list is fetched only while nothing is cached.
                            // getOrderExpressSuccess stores it in orderExpressList, so later taps
                            // on any order open the dialog straight away with that same list.
                            if(ListUtils.isEmpty(orderExpressList)){
                                mPresenter.getOrderExpress(orderBean.getOrder_id());
                            }
                            else{
                                showLogisticsDialog(orderBean.getOrder_id());
                            }
                            break;
                        //卖家提醒买家付款
                        case R.id.tv_hint_maijia:
                            showLoadingDialog();
                            // The loading dialog is closed by pushMessageSuccess or
                            // pushMessageFailed, which show the server's message.
                            mPresenter.pushMessage(""+orderBean.getOrder_id(),""+orderBean.getShop_id(),""+orderBean.getType(),"1");
                            break;
                        //退款订单详情
                        case R.id.tv_deal_return_goods:
                            bundle = new Bundle();
                            bundle.putString("webtitle", "订单详情");
                            bundle.putString("weburl", "https://shop.example/h5/html/mdtk2.html?order=" + orderBean.getOrder_id()+"&exid="+orderBean.getExchange_id());
                            startActivity(WebViewActivity.class, bundle);
                            break;
                        //退货退款订单详情
                        case R.id.tv_deal_return_price:
                            // Opens the same page as status 14 in the detail branch, but in
                            // WebViewActivity rather than WebViewReturnGoodsActivity.
                            Bundle bundles = new Bundle();
                            bundles.putString("webtitle", "订单详情");
                            bundles.putString("weburl", "https://shop.example/h5/html/mdtk1.html?order=" + orderBean.getOrder_id() + "&uid="+ SPUtils.getInstance().getString("member_id")+
                                    "&exid="+orderBean.getExchange_id());
                            startActivity(WebViewActivity.class, bundles);
                            break;
                    }
                }
            }
        });
    }

    @Override
    protected void initInjector() {
        // Builds the component with a module that wraps this view. The inject call fills
        // mPresenter, and it has to run before any presenter call in initView or iniData.
        DaggerMyOrderComponent.builder().appComponent(getAppComponent()).myOrderModule(new MyOrderModule(this)).build()
                .inject(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String msg) {
        // This fragment also receives its own REFRESH_SELLORDER posts. After cancel, delete or
        // send-goods, that delivery is its one reload of page 1.
        if (TextUtils.equals(msg, EventBusConstants.REFRESH_SELLORDER)) {
            mPageIndex = 1;
            getOrderListSale();
        }
    }

    @Override
    protected void iniData() {
        // First load. resetRefresh in initView has already set page 1.
        getOrderListSale();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_order;
    }

    protected OnRefreshLoadMoreListener getRefreshListener() {
        return new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more only fetches once a full page has raised mPageIndex above 1.
                // Otherwise, or when offline, it just stops the load-more indicator.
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
                // Pull-to-refresh goes back to page 1 and turns load-more on again, so the result
                // replaces the list.
                resetRefresh();
                getOrderListSale();
            }
        };
    }

    /**
     * 订单列表，状态 1=> "等待买家付款"
     *
     * @params status 状态
     * @prame page 页数
     */
    private void getOrderListSale() {
        // The status argument is fixed at 1, so this list only ever asks for that status.
        mPresenter.getOrderListSale(1, mPageIndex);
    }

    @Override
    public void getOrderListSuccess(OrderListResponse orderListResponse) {
        // Stops whichever indicator, refresh or load-more, started this request.
        finishRefresh();
        if (orderListResponse != null) {
            List<Integer> count_num = orderListResponse.getCount_num();
            // The per-tab counts are posted as RedDotSellData for badge subscribers, and only when
            // the list is not empty.
            if (count_num.size() > 0) {
                EventBus.getDefault().post(new RedDotSellData(count_num));
            }
            List<OrderListResponse.OrderBean> orderList = orderListResponse.getOrder();
            if (orderList.size() > 0) {
                // Example: page 1 comes back full, so the rows replace the list, load-more stays
                // on and mPageIndex becomes 2. Page 2 then returns fewer rows than
                // Constant.PAGESIZE, so they are appended, load-more is switched off and
                // mPageIndex stays at 2.
                if (isrefresh()) mOrderListAdapter.setNewData(orderList);
                else mOrderListAdapter.addData(orderList);
                //最后一个
                if (orderListResponse.getOrder().size() < Constant.PAGESIZE) {
                    mRefreshLayout.setEnableLoadMore(false);
                } else {
                    mRefreshLayout.setEnableLoadMore(true);
                    mPageIndex++;
                }
            } else if (isrefresh()) {
                // An empty first page clears all rows and shows the empty view.
                showListEmpty();
            } else {
                // An empty later page keeps the loaded rows and stops load-more.
                mRefreshLayout.setEnableLoadMore(false);
            }
        }
    }

    @Override
    public void matchPayPswSuccess(CommonCodeResponse commonCodeResponse) {
        // A response with code 1 is a matching password. Anything else clears the input so it
        // can be typed again.
        if (commonCodeResponse != null && commonCodeResponse.getCode() == 1){
            mActSubmitOrderNewVpwdViews.setVisibility(View.GONE);
            // Uses the order saved when the password was entered, not anything from this response.
            mPresenter.confirmDeliveryGoods(orderIds + "");
        }else {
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
    public void pushMessageFailed(String msg) {
        dismissLoadingDialog();
        ToastUtil.showToast(msg);
    }

    @Override
    public void cancleOrderSuccess(String response) {
        dismissLoadingDialog();
        ToastUtil.showToast(response);

        // The list is not reloaded here. The post reaches onMessageEvent, which resets to page 1
        // and fetches.
        EventBus.getDefault().post(EventBusConstants.REFRESH_SELLORDER);
    }

    @Override
    public void deleteOrderSuccess(String response) {
        dismissLoadingDialog();
        ToastUtil.showToast(response);

        EventBus.getDefault().post(EventBusConstants.REFRESH_SELLORDER);
    }

    @Override
    public void cancleOrderFailed(String msg) {
        dismissLoadingDialog();
        ToastUtil.showToast(msg);
    }

    private EditPriceDialog editPriceDialog;

    private LogisticsDialog logisticsDialog;
    /**
     * Express companies from the first getOrderExpress call, shared by every later logistics
     * dialog.
     */
    private List<OrderExpressResponse> orderExpressList;
    @Override
    public void getOrderExpressSuccess(List<OrderExpressResponse> orderExpressResponse, int orderId) {
        dismissLoadingDialog();
        orderExpressList = orderExpressResponse;
        showLogisticsDialog(orderId);
    }

    private void showLogisticsDialog(int orderId){
        // Any exception while showing or filling the dialog is logged and the dialog step is
        // dropped.
        try {
            if (logisticsDialog == null)
                logisticsDialog = new LogisticsDialog(getActivity());
            logisticsDialog.show();
            logisticsDialog.setData(orderExpressList);
            // The listener is replaced on each call so that confirm captures this orderId. The
            // express number is sent as a string after the order id, with the tracking number
            // last.
            logisticsDialog.setOnConfirmLisenter(new LogisticsDialog.OnConfirmLisenter() {
                @Override
                public void confirm(String orderNumber, int expNumber) {
                    showLoadingDialog();
                    mPresenter.confirmSendGoods(""+orderId,""+expNumber,orderNumber);
                }
            });
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }

    }

    @Override
    public void confirmSendGoodsSuccess(String msg) {
        dismissLoadingDialog();
        ToastUtil.showToast(msg);

        EventBus.getDefault().post(EventBusConstants.REFRESH_SELLORDER);
    }

    @Override
    public void confirmSendGoodsFailed(String msg) {
        dismissLoadingDialog();
        ToastUtil.showToast(msg);
        // On failure the list reloads page 1 directly, without going through the EventBus post.
        mPageIndex = 1;
        getOrderListSale();
    }

    //重置上啦刷新
    private void resetRefresh() {
        mPageIndex = 1;
        mRefreshLayout.setEnableLoadMore(true);
    }

    //完成刷新
    private void finishRefresh() {
        // The layout's state tells whether this result ends a pull-to-refresh or a load-more.
        if (mRefreshLayout.getState() == RefreshState.Refreshing) mRefreshLayout.finishRefresh();
        else mRefreshLayout.finishLoadMore();
    }

    //是否刷新
    public boolean isrefresh() {
        // True whenever the next or current result is page 1, which decides between replacing and
        // appending.
        return mPageIndex == 1;
    }

    @Override
    public void payPswExistenceSuccess(CommonCodeResponse commonCodeResponse) {

    }

    /**
     * 显示empty
     */
    public void showListEmpty() {
        // Clears the adapter's backing list in place before the empty view is set, so no old rows
        // stay when notifyDataSetChanged redraws.
        mOrderListAdapter.getData().clear();
        View view = showOrderEmptyView();
        mOrderListAdapter.setEmptyView(view);
        mOrderListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initView so that EventBus no longer calls a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }
}
