/*
 * Shows a paged list of orders fetched through MyOrderPresent, with pull-to-refresh and load-more,
 * and turns taps on an order's row and buttons into presenter requests, confirm dialogs or screen
 * launches. mPageIndex is the shared paging state: resetRefresh and the REFRESH_DATA event set it
 * to 1, getOrderListBuy requests that page, and getOrderListSuccess replaces the list when it is
 * 1, appends otherwise, and advances it only after a full page. Results come back through the
 * MyOrderView callbacks, which close the loading dialog and the refresh or load-more animation.
 * Confirming receipt takes two round trips: the typed pay password is checked first, and only a
 * match sends the delivery confirmation for the order held in orderIds. Each list result with
 * counts also posts them as a RedDotData event.
 */
package com.telverio.yueh.orderbuy;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.telverio.yueh.event.CommonEvent;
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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyOrderAllBuyFragment extends BaseFragment<MyOrderPresent> implements MyOrderView {
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerview;
    private OrderListAdapter mOrderListAdapter;
    /**
     * Next page to request, counted from 1. The value 1 also means the next result replaces the
     * list instead of extending it (see isrefresh).
     */
    protected int mPageIndex = 1;
    private List<String> totalNums = new ArrayList();
    /**
     * Pay-password overlay; it stays hidden until receipt is confirmed from a row or
     * payPswExistenceSuccess reports code 1.
     */
    private PasswordView mActSubmitOrderNewVpwdViews;
    /**
     * Order whose receipt is being confirmed. It is set when a password is entered from a row and
     * read by matchPayPswSuccess to build the confirmation request.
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
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // initView from failing. onDestroy undoes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerview.setLayoutManager(manager);
        mOrderListAdapter = new OrderListAdapter(this.getActivity());
        mRecyclerview.setAdapter(mOrderListAdapter);
        mRecyclerview.setHasFixedSize(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(getRefreshListener());
        // Starting at page 1 makes the first result a replace, and load-more starts enabled.
        resetRefresh();
        mOrderListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // getItem gives null for a position outside the data, and then the tap does
                // nothing.
                final OrderListResponse.OrderBean orderBean = (OrderListResponse.OrderBean) baseQuickAdapter.getItem(i);
                if (orderBean != null) {
                    switch (view.getId()) {
                        case R.id.tv_cancel_order:
                            CommonDialog.show(getActivity(), getResString(R.string.dialog_hint_title), getResString(R.string.order_cancel), getResString(R.string.yes)
                                    , getResString(R.string.no), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            switch (which) {
                                                case DialogInterface.BUTTON_NEGATIVE:
                                                    dialog.dismiss();
                                                    break;
                                                case DialogInterface.BUTTON_POSITIVE:
                                                    showLoadingDialog();
                                                    // The order id goes out as a string. A successful
                                                    // cancel reloads page 1 through cancleOrderSuccess.
                                                    mPresenter.cancelOrder("" + orderBean.getOrder_id());
                                                    dialog.dismiss();
                                                    break;
                                            }
                                        }
                                    });
                            break;
                        case R.id.tv_payment_order:
                            Bundle bundle = new Bundle();
                            bundle.putString("order_id", "" + orderBean.getOrder_id());
                            bundle.putString("order_money", orderBean.getTotal());
                            bundle.putInt("order_type", 3);
                            startActivity(SubmitOrderPayActivity.class, bundle);
                            break;
                        case R.id.tv_hint_fahuo_order:
                            showLoadingDialog();
                            // Order, shop and type ids are sent as strings along with a fixed "3".
                            // The only feedback is the toast from pushMessageSuccess or
                            // pushMessageFailed.
                            mPresenter.pushMessage("" + orderBean.getOrder_id(), "" + orderBean.getShop_id(), "" + orderBean.getType(), "3");
                            break;
                        case R.id.tv_look_wuliu_recieve:
                            Bundle bundles = new Bundle();
                            bundles.putString("webtitle", "物流信息");
                            bundles.putString("weburl", "http://shop.example/index.php/home/express/index?order_id=" + orderBean.getOrder_id());
                            startActivity(WebViewActivity.class, bundles);
                            break;
                        case R.id.tv_confirm_recieve:
                            // The input listener is replaced on every tap, so the overlay always
                            // confirms the row tapped last.
                            mActSubmitOrderNewVpwdViews.setVisibility(View.VISIBLE);
                            mActSubmitOrderNewVpwdViews.setOnFinishInput(new PasswordView.OnPasswordInputFinish() {
                                @Override
                                public void inputFinish() {
                                    String strPassword = mActSubmitOrderNewVpwdViews.getStrPassword();
                                    showLoadingDialog();
                                    mPresenter.matchPayPsw(strPassword);
                                    // orderIds is written right after the check request goes out.
                                    // matchPayPswSuccess reads it when the answer arrives.
                                    orderIds = orderBean.getOrder_id();
                                }

                                @Override
                                public void outfo() {
                                    mActSubmitOrderNewVpwdViews.setVisibility(View.GONE);
                                }

                                @Override
                                public void forgetPwd() {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("type", 2);
                                    // Type 2 is used when the user forgets the password.
                                    // payPswExistenceSuccess opens the same screen with type 3
                                    // when its code is 0.
                                    readyGo(EditPayPswActivity.class, bundle);
                                }
                            });
                            break;
                        case R.id.tv_delete_order:
                            CommonDialog.show(getActivity(), getResString(R.string.dialog_hint_title), getResString(R.string.order_delete), getResString(R.string.yes)
                                    , getResString(R.string.no), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            switch (which) {
                                                case DialogInterface.BUTTON_NEGATIVE:
                                                    dialog.dismiss();
                                                    break;
                                                case DialogInterface.BUTTON_POSITIVE:
                                                    showLoadingDialog();
                                                    // A successful delete reloads page 1 directly in
                                                    // deleteOrderSuccess.
                                                    mPresenter.deleteExpend("" + orderBean.getOrder_id());
                                                    dialog.dismiss();
                                                    break;
                                            }
                                        }
                                    });
                            break;
                        case R.id.item_order_all_layout:
                            String str = null;
                            // The detail page depends on status. Status 1, 11 or 5 share one page,
                            // and 2 and 3 each have their own page, with 3 also getting member_id.
                            // Any other status, for example 4, takes the last branch, which adds
                            // both member_id and the exchange id.
                            if (orderBean.getStatus() == 1 || orderBean.getStatus() == 11 || orderBean.getStatus() == 5) {
                                str = "http://shop.example/h5/html/mdfk.html?order=" + orderBean.getOrder_id();
                            } else if (orderBean.getStatus() == 2) {
                                str = "http://shop.example/h5/html/mdfh.html?order=" + orderBean.getOrder_id();
                            } else if (orderBean.getStatus() == 3) {
                                str = "http://shop.example/h5/html/mdth.html?order=" + orderBean.getOrder_id() +
                                        "&uid=" + SPUtils.getInstance().getString("member_id");
                            } else {
                                str = "http://shop.example/h5/html/mdtk.html?order=" + orderBean.getOrder_id() +
                                        "&uid=" + SPUtils.getInstance().getString("member_id") +
                                        "&exid=" + orderBean.getExchange_id();
                            }
                            Bundle lbundles = new Bundle();
                            lbundles.putString("webtitle", "订单详情");
                            lbundles.putString("weburl", str);
                            lbundles.putString("order_id", orderBean.getOrder_id() + "");
                            startActivity(WebViewReturnGoodsActivity.class, lbundles);
                            break;
                    }
                }
            }
        });
    }

    @Override
    protected void initInjector() {
        // MyOrderModule receives this fragment as the view. Injection fills mPresenter, which
        // every request below uses.
        DaggerMyOrderComponent.builder().appComponent(getAppComponent())
                .myOrderModule(new MyOrderModule(this))
                .build().inject(this);
    }

    @Override
    protected void iniData() {
        // Loads the page mPageIndex currently names. After the resetRefresh in initView, that is
        // page 1.
        getOrderListBuy();
    }

    protected OnRefreshLoadMoreListener getRefreshListener() {
        return new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // mPageIndex only passes 1 after a full page has arrived, so load-more before
                // that, or while offline, just stops the animation. For example, a full first page
                // moves the index to 2, and the next load-more asks for page 2.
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
                // Pull-to-refresh starts over at page 1 and turns load-more back on.
                resetRefresh();
                getOrderListBuy();

            }
        };
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String message) {
        if (TextUtils.equals(message, EventBusConstants.REFRESH_DATA)) {
            // This path does not re-enable load-more. getOrderListSuccess turns it back on only if
            // the reloaded page is full.
            mPageIndex = 1;
            getOrderListBuy();
        }
    }

    private void getOrderListBuy() {
        // The first argument is always 0 here. Only the page number changes.
        mPresenter.getOrderListBuy(0, mPageIndex);
    }

    @Override
    public void getOrderListSuccess(OrderListResponse response) {
        dismissLoadingDialog();
        finishRefresh();
        List<Integer> count_num = response.getCount_num();
        // Counts are forwarded only when present. MyOrderBuyActivity turns them into tab badges.
        if (count_num.size() > 0) {
            EventBus.getDefault().post(new RedDotData(count_num));
        }
        if (response.getOrder().size() > 0) {
            // isrefresh is read before mPageIndex is increased, so the replace-or-append choice
            // applies to the page just received.
            if (isrefresh()) {
                mOrderListAdapter.setNewData(response.getOrder());
            } else {
                mOrderListAdapter.addData(response.getOrder());
            }
            // A page holding exactly Constant.PAGESIZE rows keeps load-more on and moves
            // mPageIndex, for example from 1 to 2. A shorter page ends paging and leaves the index
            // where it was.
            if (response.getOrder().size() < Constant.PAGESIZE) {
                mRefreshLayout.setEnableLoadMore(false);
            } else {
                mRefreshLayout.setEnableLoadMore(true);
                mPageIndex++;
            }
        } else {
            // An empty first page clears the shown list and shows the empty view. An empty later
            // page only turns load-more off.
            if (isrefresh()) {
                showListEmpty();
            } else {
                mRefreshLayout.setEnableLoadMore(false);
            }
        }
    }

    @Override
    public void confirmSendGoodsSuccess(String message) {

    }

    @Override
    public void confirmSendGoodsFailed(String message) {

    }

    @Override
    public void payPswExistenceSuccess(CommonCodeResponse data) {
        // Code 0 opens the password screen with type 3, and code 1 shows the overlay. Any other
        // code, or a null response, only closes the loading dialog.
        dismissLoadingDialog();
        if (data != null) {
            int code = data.getCode();
            LogUtils.e("----------------------------    code =" + code);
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
                        // This overlay does not set orderIds. matchPayPswSuccess then confirms
                        // whichever order a row tap last stored there.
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
    public void matchPayPswSuccess(CommonCodeResponse data) {
        dismissLoadingDialog();
        // A response with code 1 is a match. Anything else is treated as a wrong password and
        // clears the entered digits.
        if (data != null && data.getCode() == 1) {
            mActSubmitOrderNewVpwdViews.setVisibility(View.GONE);
            mPresenter.confirmDeliveryGoods("" + orderIds);
        }else{
            ToastUtil.showToast("密码错误");
            mActSubmitOrderNewVpwdViews.cleanPsw();
        }
    }

    @Override
    public void pushMessageSuccess(String message) {
        dismissLoadingDialog();
        ToastUtil.showToast(message);
    }

    @Override
    public void pushMessageFailed(String message) {
        dismissLoadingDialog();
        ToastUtil.showToast(message);
    }

    @Override
    public void cancleOrderSuccess(String message) {
        dismissLoadingDialog();
        ToastUtil.showToast(message);
        // The REFRESH_DATA handler below sets the page to 1 again before it requests the list.
        mPageIndex = 1;
        // This fragment receives this post too, so its handler requests page 1.
        EventBus.getDefault().post(EventBusConstants.REFRESH_DATA);
        EventBus.getDefault().post(new CommonEvent("login_success"));
    }

    @Override
    public void cancleOrderFailed(String message) {
        dismissLoadingDialog();
        ToastUtil.showToast(message);
    }

    @Override
    public void deleteOrderSuccess(String message) {
        dismissLoadingDialog();
        ToastUtil.showToast(message);
        // Unlike cancel, delete reloads directly instead of through the event, and it leaves
        // load-more as it was.
        mPageIndex = 1;
        getOrderListBuy();
    }

    @Override
    public void getOrderExpressSuccess(List<OrderExpressResponse> data, int type) {
        dismissLoadingDialog();
    }

    /**
     * 重置刷新状态
     */
    private void resetRefresh() {
        // Load-more is enabled again because a short page in getOrderListSuccess may have turned
        // it off.
        mPageIndex = 1;
        mRefreshLayout.setEnableLoadMore(true);
    }

    /**
     * 结束刷新
     */
    private void finishRefresh() {
        // Refreshing state means pull-to-refresh started the load. Every other case, including the
        // first load and event-driven reloads, is ended as a load-more.
        if (mRefreshLayout.getState() == RefreshState.Refreshing) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }

    public boolean isrefresh() {
        // Page 1 means the current result replaces the list.
        return mPageIndex == 1 ? true : false;
    }

    public void showListEmpty() {
        // The backing list is emptied so rows from an earlier load are not shown next to the empty
        // view. notifyDataSetChanged then redraws.
        mOrderListAdapter.getData().clear();
        View view = showOrderEmptyView();
        mOrderListAdapter.setEmptyView(view);
        mOrderListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so events stop reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
