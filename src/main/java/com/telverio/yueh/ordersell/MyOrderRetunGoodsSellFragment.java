/*
 * Shows one tab of the seller's order list, loads it page by page through the presenter, and turns
 * taps on order buttons into presenter calls, dialogs or web pages. A pull-down refresh or a
 * REFRESH_SELLORDER event sets mPageIndex back to 1 and fetches again. getOrderListSuccess then
 * replaces the list for page 1 or appends to it for later pages, and it moves to the next page
 * only after a full page arrives. Actions that change an order report back through MyOrderView
 * callbacks, which show the server message and post REFRESH_SELLORDER so the list reloads. Each
 * list reply also posts its per-tab counts as RedDotSellData, which MyOrderSellActivity turns into
 * tab badges.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the MyOrderView the presenter reports to; callbacks this screen does not use are left
 * empty.
 */
public class MyOrderRetunGoodsSellFragment extends BaseFragment<MyOrderPresent> implements MyOrderView {

    private RecyclerView mRecyclerview;
    private SmartRefreshLayout mRefreshLayout;
    private OrderListSellAdapter mOrderListAdapter;
    /**
     * The page the next list request asks for; at 1 the reply replaces the list (see isrefresh),
     * and above 1 it is appended.
     */
    private int mPageIndex = 1;
    /**
     * Built on the first freight edit and reused; its confirm listener is replaced on every open,
     * so it acts on the order tapped last.
     */
    private EditPriceDialog editPriceDialog;
    /**
     * The courier choices for the ship dialog; fetched on the first ship tap and reused for every
     * later order while this fragment lives.
     */
    private List<OrderExpressResponse> orderExpressList;
    /**
     * Built on first use and reused for every ship action.
     */
    private LogisticsDialog logisticsDialog;


    @Override
    protected void findView(View view) {
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRecyclerview = view.findViewById(R.id.recyclerview);
    }

    @Override
    public void initView() {
        // Guarded because EventBus throws if the same subscriber registers twice; onDestroy
        // unregisters it.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        setRecycleView(mRecyclerview, 1);
        mOrderListAdapter = new OrderListSellAdapter(getActivity());
        mRecyclerview.setAdapter(mOrderListAdapter);
        mRefreshLayout.setOnRefreshLoadMoreListener(getRefreshListener());
        // Starts at page 1 with load-more on, before any list reply arrives.
        resetRefresh();
        mOrderListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The adapter position resolves the order; a null item ends the tap with no
                // action.
                final OrderListResponse.OrderBean orderBean = (OrderListResponse.OrderBean) baseQuickAdapter.getItem(i);
                if (orderBean == null)
                    return;
                switch (view.getId()) {
                    case R.id.tv_hint_maijia://提示买家

                        // The loading dialog shown here is closed by pushMessageSuccess or
                        // pushMessageFailed; the ids are passed as strings, with a fixed last
                        // argument.
                        showLoadingDialog();
                        mPresenter.pushMessage(orderBean.getOrder_id() + "", orderBean.getShop_id() + "", orderBean.getType() + "", "1");
                        break;
                    case R.id.tv_deal_return_goods://处理退货

                        // Opens the return-handling page for this order and its exchange id in a
                        // web view.
                        Bundle bundle = new Bundle();
                        bundle.putString("webtitle", "订单详情");
                        bundle.putString("weburl", "https://app.example/h5/html/mdtk2.html?order=" + orderBean.getOrder_id() + "&exid=" + orderBean.getExchange_id());
                        startActivity(WebViewActivity.class, bundle);
                        break;
                    case R.id.tv_edit_pirce://调整运费
                        if (editPriceDialog == null) {
                            editPriceDialog = new EditPriceDialog(getActivity());
                        }
                        editPriceDialog.show();
                        LogUtils.e("price == " + orderBean.getTotal());
                        editPriceDialog.setData(orderBean.getTotal());
                        // Setting the listener again on each open binds confirm to this orderBean,
                        // so the new freight is sent with this order's id, shop, member and type.
                        editPriceDialog.setOnConfirmLisenter(new EditPriceDialog.OnConfirmLisenter() {
                            @Override
                            public void confirm(String price) {
                                LogUtils.e("yunfei == " + price);
                                mPresenter.editPrice(orderBean.getOrder_id() + "", price, orderBean.getShop_id() + "",
                                        orderBean.getMember_id() + "", orderBean.getType() + "");
                            }
                        });
                        break;
                    case R.id.tv_deal_return_price://处理退款

                        // Opens the refund page; unlike the return page, its address also carries
                        // the member_id stored in SPUtils.
                        Bundle bundle3 = new Bundle();
                        bundle3.putString("webtitle", "订单详情");
                        bundle3.putString("weburl", "https://app.example/h5/html/mdtk1.html?order=" + orderBean.getOrder_id() +
                                "&uid=" + SPUtils.getInstance().getString("member_id") + "&exid=" + orderBean.getExchange_id());
                        startActivity(WebViewActivity.class, bundle3);
                        break;

                    case R.id.tv_confirm_fahuo://确认发货
                        // With no courier list yet, fetch it and stop here; getOrderExpressSuccess
                        // stores the list and opens the dialog for the same order id.
                        if (ListUtils.isEmpty(orderExpressList)) {
                            mPresenter.getOrderExpress(orderBean.getOrder_id());
                            return;
                        }
                        showLogisticsDialog(orderBean.getOrder_id());
                        break;
                    case R.id.tv_cancel_order://取消订单
                        // Only the positive button cancels; it shows a loading dialog that
                        // cancleOrderSuccess or cancleOrderFailed closes.
                        CommonDialog.show(getActivity(), getResString(R.string.dialog_hint_title),
                                getResString(R.string.order_cancel), getResString(R.string.yes), getResString(R.string.no), new DialogInterface.OnClickListener() {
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
                    case R.id.tv_delete_order://删除订单
                        // Same confirm flow as cancel; a success reaches deleteOrderSuccess, which
                        // triggers a list reload.
                        CommonDialog.show(getActivity(), getResString(R.string.dialog_hint_title),
                                getResString(R.string.order_delete), getResString(R.string.yes), getResString(R.string.no), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        switch (which) {
                                            case DialogInterface.BUTTON_NEGATIVE://取消
                                                dialog.dismiss();
                                                break;
                                            case DialogInterface.BUTTON_POSITIVE://确定

                                                showLoadingDialog();
                                                mPresenter.deleteIncome(orderBean.getOrder_id() + "");
                                                dialog.dismiss();
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                });
                        break;
                    case R.id.tv_look_wuliu_recieve://查看物流
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("webtitle", "物流信息");
                        // The tracking page is addressed by the order id alone.
                        bundle2.putString("weburl", "https://app.example/index.php/home/express/index?order_id=" + orderBean.getOrder_id());
                        startActivity(WebViewActivity.class, bundle2);
                        break;
                    case R.id.item_order_all_layout:
                        //订单详情，按状态打开不同页面
                        String url = "";
                        // Status picks the detail page: 1, 5, 11 and any status not listed share
                        // one page, while 2, 7 and 9 each get their own. Status 14 also adds the
                        // stored member id. For example, status 7 opens the same page as the
                        // return-handling button, and status 14 opens the same page as the refund
                        // button.
                        if (orderBean.getStatus() == 1 || orderBean.getStatus() == 11 || orderBean.getStatus() == 5) {
                            url = "https://app.example/h5/html/mcfk.html?order=" + (orderBean.getOrder_id()) + "&exid=" + orderBean.getExchange_id();
                        } else if (orderBean.getStatus() == 2) {
                            url = "https://app.example/h5/html/mcfh.html?order=" + (orderBean.getOrder_id())+ "&exid=" + orderBean.getExchange_id();
                        }  else if (orderBean.getStatus() == 7) {
                            url = "https://app.example/h5/html/mdtk2.html?order=" + (orderBean.getOrder_id()) + "&exid=" + orderBean.getExchange_id();
                        } else if (orderBean.getStatus() == 9) {
                            url = "https://app.example/h5/html/mdtk.html?order=" + (orderBean.getOrder_id()) + "&exid=" + orderBean.getExchange_id();
                        } else if (orderBean.getStatus() == 14) {
                            url = "https://app.example/h5/html/mdtk1.html?order=" + (orderBean.getOrder_id())
                                    + "&uid=" + SPUtils.getInstance().getString("member_id") + "&exid=" + orderBean.getExchange_id();
                        }  else {
                            url = "https://app.example/h5/html/mcfk.html?order=" + (orderBean.getOrder_id()) + "&exid=" + orderBean.getExchange_id();
                        }
                        Bundle bundle5 = new Bundle();
                        bundle5.putString("webtitle", "订单详情");
                        bundle5.putString("weburl", url);
                        bundle5.putString("order_id", orderBean.getOrder_id() + "");
                        // Unlike the button targets, the detail page goes to
                        // WebViewReturnGoodsActivity and also receives the bare order id.
                        startActivity(WebViewReturnGoodsActivity.class, bundle5);
                        break;
                }
            }
        });
    }

    @Override
    protected void initInjector() {
        // Builds the component with a module bound to this fragment as the view; inject fills
        // mPresenter, which every handler here calls.
        DaggerMyOrderComponent.builder().appComponent(getAppComponent())
                .myOrderModule(new MyOrderModule(this))
                .build().inject(this);
    }

    @Override
    protected void iniData() {
        // Requests the page held in mPageIndex, which starts at 1.
        getOrderListReturnGoods();
    }

    protected OnRefreshLoadMoreListener getRefreshListener() {
        return new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Goes back to page 1 with load-more on, so the reply replaces the list.
                resetRefresh();
                getOrderListReturnGoods();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // mPageIndex passes 1 only after a full page has arrived, so load-more fetches
                // nothing before that; offline, it only stops the spinner.
                if (mPageIndex > 1) {
                    if (NetworkUtils.isConnected()) {
                        getOrderListReturnGoods();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        };
    }


    private void getOrderListReturnGoods() {
        // Sends the fixed value 2 with the current page; the reply arrives in getOrderListSuccess.
        mPresenter.getOrderListReturnGoods(2, mPageIndex);
    }



    @Override
    public int getContentViewId() {
        return R.layout.fragment_order;
    }


    @Override
    public void getOrderListSuccess(OrderListResponse orderListResponse) {
        // Stops whichever indicator is running before the data is handled.
        finishRefresh();
        if (orderListResponse != null) {
            //各标签的红点数量
            List<Integer> count_num = orderListResponse.getCount_num();
            // The counts go to MyOrderSellActivity, which shows one badge per tab from this list.
            if (count_num.size() > 0) {
                EventBus.getDefault().post(new RedDotSellData(count_num));
            }

            List<OrderListResponse.OrderBean> data = orderListResponse.getOrder();
            if (data.size() > 0) {
                // On page 1 the rows replace the list; on later pages they are appended.
                if (isrefresh()) {
                    mOrderListAdapter.setNewData(data);

                } else {
                    mOrderListAdapter.addData(data);
                }
                // A short page means nothing follows, so load-more turns off; a full page keeps it
                // on and moves to the next page. With a page size of 10, a reply of 10 rows takes
                // mPageIndex from 1 to 2, while a reply of 4 rows disables load-more and leaves it
                // at 1.
                if (orderListResponse.getOrder().size() < Constant.PAGESIZE) {
                    mRefreshLayout.setEnableLoadMore(false);
                } else {
                    mRefreshLayout.setEnableLoadMore(true);
                    mPageIndex++;
                }
            } else if (isrefresh()) {
                showListEmpty();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String message) {
        // Reloads page 1 for any sender of REFRESH_SELLORDER, including this fragment's own
        // success callbacks.
        if (TextUtils.equals(message, EventBusConstants.REFRESH_SELLORDER)) {
            mPageIndex = 1;
            getOrderListReturnGoods();
        }
    }

    @Override
    public void matchPayPswSuccess(CommonCodeResponse commonCodeResponse) {

    }

    @Override
    public void payPswExistenceSuccess(CommonCodeResponse commonCodeResponse) {

    }

    @Override
    public void pushMessageSuccess(String respone) {
        // Closes the loading dialog opened by the remind tap and shows the server text.
        dismissLoadingDialog();
        ToastUtil.showToast(respone);
    }

    @Override
    public void pushMessageFailed(String message) {
        dismissLoadingDialog();
        ToastUtil.showToast(message);
    }

    @Override
    public void deleteOrderSuccess(String respone) {
        dismissLoadingDialog();
        ToastUtil.showToast(respone);
        // Every sell-order tab, this one included, reloads page 1 on this post.
        EventBus.getDefault().post(EventBusConstants.REFRESH_SELLORDER);
    }

    @Override
    public void cancleOrderSuccess(String message) {
        dismissLoadingDialog();
        ToastUtil.showToast(message);
        // The cancelled order's new state appears once the list reloads from page 1.
        EventBus.getDefault().post(EventBusConstants.REFRESH_SELLORDER);
    }

    @Override
    public void cancleOrderFailed(String message) {
        dismissLoadingDialog();
        ToastUtil.showToast(message);
    }

    @Override
    public void getOrderExpressSuccess(List<OrderExpressResponse> expressResponseList, int orderId) {
        dismissLoadingDialog();
        // Stores the courier list for later ship taps, then opens the dialog for the order the
        // fetch was made for.
        orderExpressList = expressResponseList;
        showLogisticsDialog(orderId);
    }

    /**
     * Reuses one dialog: it is shown, filled with the cached list and given a listener bound to
     * orderId, so confirm ships that order with the chosen company and tracking number. Any
     * exception here is only logged.
     */
    private void showLogisticsDialog(final int orderId) {
        try {
            if (logisticsDialog == null) {
                logisticsDialog = new LogisticsDialog(getActivity());
            }
            logisticsDialog.show();
            logisticsDialog.setData(orderExpressList);
            logisticsDialog.setOnConfirmLisenter(new LogisticsDialog.OnConfirmLisenter() {
                @Override
                public void confirm(String number, int company_id) {
                    showLoadingDialog();
                    mPresenter.confirmSendGoods(orderId + "", company_id + "", number);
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
        // Posting the event reloads the list so the shipped order shows its new state.
        EventBus.getDefault().post(EventBusConstants.REFRESH_SELLORDER);
    }

    @Override
    public void confirmSendGoodsFailed(String message) {
        dismissLoadingDialog();
        ToastUtil.showToast(message);
        // On failure the list also reloads from page 1, but directly rather than through the
        // event, so only this fragment reloads.
        mPageIndex = 1;
        getOrderListReturnGoods();
    }

    private void resetRefresh() {
        // Paired with isrefresh, this makes the next reply replace the list.
        mPageIndex = 1;
        mRefreshLayout.setEnableLoadMore(true);
    }

    private void finishRefresh() {
        // Pull-down and load-more share one success path, so the current state decides which
        // indicator to stop.
        if (mRefreshLayout.getState() == RefreshState.Refreshing) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }

    public boolean isrefresh() {
        // True only on page 1, the one case where a reply replaces the list.
        return mPageIndex == 1;
    }

    public void showListEmpty() {
        // Empties the adapter's list in place before setting the empty view, then redraws so the
        // old rows disappear.
        mOrderListAdapter.getData().clear();
        View view = showOrderEmptyView();
        mOrderListAdapter.setEmptyView(view);
        mOrderListAdapter.notifyDataSetChanged();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in initView.
        EventBus.getDefault().unregister(this);
    }
}
