/*
 * Shows a paged list of orders and runs the actions offered on each row. The presenter loads pages
 * through getOrderListReturnGoods and reports back through the MyOrderView callbacks below.
 * mPageIndex is the shared cursor: at 1 the next response replaces the list, and above 1 it is
 * appended. Row buttons start the pay, remind, cancel, delete, tracking, detail and
 * confirm-receipt flows. Confirm-receipt first checks the payment password and keeps the order id
 * in orderIds until matchPayPswSuccess sends the confirmation. The fragment stays registered on
 * EventBus from initView to onDestroy, so a posted REFRESH_DATA string reloads page 1.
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

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyOrderRetunGoodsBuyFragment extends BaseFragment<MyOrderPresent> implements MyOrderView{

    private RecyclerView mRecyclerview;
    private OrderListAdapter mOrderListAdapter;

    /**
     * Page number sent with the next list request; getOrderListSuccess only moves it past 1 after
     * a full page, so a value above 1 means more pages may exist.
     */
    private int mPageIndex = 1;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Overlay for entering the payment password; it is shown only by the confirm-receipt click or
     * payPswExistenceSuccess, and hidden on cancel or a matched password.
     */
    private PasswordView mActSubmitOrderNewVpwdViews;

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
    protected void initInjector() {
        // Builds the component with a module that receives this fragment as the view, then fills
        // mPresenter; every presenter call below depends on this having run.
        DaggerMyOrderComponent.builder().appComponent(getAppComponent())
                .myOrderModule(new MyOrderModule(this))
                .build().inject(this);
    }

    @Override
    public void initView() {
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // initView on the same instance from failing.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        setRecycleView(mRecyclerview, 1);
        mOrderListAdapter = new OrderListAdapter(getActivity());
        mRecyclerview.setAdapter(mOrderListAdapter);

        mRefreshLayout.setOnRefreshLoadMoreListener(getRefreshListener());

        // Starts from page 1 with load-more enabled, so the first response fills the list instead
        // of appending.
        resetRefresh();

        mOrderListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's order is looked up by adapter position; if nothing comes back, the
                // click is ignored.
                final OrderListResponse.OrderBean orderBean = (OrderListResponse.OrderBean) adapter.getItem(position);

                if(orderBean != null){
                    switch (view.getId()){
                        case R.id.tv_payment_order:
                            Bundle bundle = new Bundle();
                            bundle.putString("order_id", orderBean.getOrder_id() + "");
                            bundle.putString("order_money", orderBean.getTotal());
                            // Type 3 is passed to the pay screen as given; the list request and
                            // pushMessage below also use fixed numbers that this code does not
                            // explain.
                            bundle.putInt("order_type", 3);
                            startActivity(SubmitOrderPayActivity.class, bundle);
                            break;

                        case R.id.tv_hint_fahuo_order:
                            // The loading dialog stays up until pushMessageSuccess or
                            // pushMessageFailed dismisses it.
                            showLoadingDialog();
                            mPresenter.pushMessage("" + orderBean.getOrder_id(), "" + orderBean.getShop_id(), "" + orderBean.getType(), "3");
                            break;

                        case R.id.tv_cancel_order:
                            CommonDialog.show(getActivity(), "提示", "你确定要取消该订单吗？", "是", "否", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which){
                                        case DialogInterface.BUTTON_POSITIVE:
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

                        case R.id.tv_confirm_recieve:
                            // The overlay listener is replaced on every click, so its callbacks
                            // always refer to the most recently tapped order.
                            mActSubmitOrderNewVpwdViews.setVisibility(View.VISIBLE);
                            mActSubmitOrderNewVpwdViews.setOnFinishInput(new PasswordView.OnPasswordInputFinish() {
                                @Override
                                public void inputFinish() {
                                    String strPassword = mActSubmitOrderNewVpwdViews.getStrPassword();
                                    showLoadingDialog();
                                    mPresenter.matchPayPsw(strPassword);
                                    // The id is kept in a field because the password result
                                    // arrives later in matchPayPswSuccess, which has no other way
                                    // to know the order.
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
                                    readyGo(EditPayPswActivity.class, bundle);
                                }
                            });
                            break;
                        case R.id.tv_delete_order:
                            CommonDialog.show(getActivity(), "提示", "你确定要删除该订单吗？", "是", "否", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which){
                                        case DialogInterface.BUTTON_POSITIVE:
                                            showLoadingDialog();
                                            // On success, deleteOrderSuccess reloads page 1
                                            // directly.
                                            mPresenter.deleteExpend("" + orderBean.getOrder_id());
                                            dialog.dismiss();
                                            break;
                                        case DialogInterface.BUTTON_NEGATIVE:
                                            dialog.dismiss();
                                            break;
                                    }

                                }
                            });
                            break;

                        case R.id.tv_look_wuliu_recieve:
                            Bundle bundle1 = new Bundle();
                            bundle1.putString("webtitle", "物流信息");
                            bundle1.putString("weburl", "http://shop.example/index.php/home/express/index?order_id=" + orderBean.getOrder_id());
                            startActivity(WebViewActivity.class, bundle1);
                            break;

                        case R.id.item_order_all_layout:
                            String url = "";
                            // The detail page depends on status: 1, 11 and 5 share one page, 2 and
                            // 3 each have their own, and any other status uses a fourth page that
                            // also gets the exchange id. Statuses 3 and above also append the
                            // member id read from SPUtils.
                            if(orderBean.getStatus() == 1 || orderBean.getStatus() == 11 || orderBean.getStatus() == 5){
                                url = "http://shop.example/h5/html/mdfk.html?order=" + orderBean.getOrder_id();
                            } else if (orderBean.getStatus() == 2) {
                                url = "http://shop.example/h5/html/mdfh.html?order=" + orderBean.getOrder_id();
                            } else if (orderBean.getStatus() == 3){
                                url = "http://shop.example/h5/html/mdth.html?order=" + orderBean.getOrder_id() + "&uid=" + SPUtils.getInstance().getString("member_id");
                            } else {
                                url = "http://shop.example/h5/html/mdtk.html?order=" + orderBean.getOrder_id() + "&uid=" + SPUtils.getInstance().getString("member_id") + "&exid=" + orderBean.getExchange_id();
                            }

                            Bundle bundle2 = new Bundle();
                            bundle2.putString("webtitle", "订单详情");
                            bundle2.putString("weburl", url);
                            bundle2.putString("order_id", orderBean.getOrder_id() + "");
                            startActivity(WebViewReturnGoodsActivity.class, bundle2);
                            break;
                    }
                }
            }
        });
    }

    @Override
    protected void iniData() {
        getOrderListReturnGoods();
    }

    protected OnRefreshLoadMoreListener getRefreshListener() {
        return new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more only fetches once a full first page has moved mPageIndex to 2 or more;
                // otherwise, or when offline, it just ends the spinner.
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

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh resets to page 1 and re-enables load-more before fetching, so a
                // list that had reached its end can grow again.
                resetRefresh();
                getOrderListReturnGoods();
            }
        };
    }

    private void getOrderListReturnGoods(){
        // The first argument is always 1 in this fragment; only the page number varies.
        mPresenter.getOrderListReturnGoods(1, mPageIndex);
    }

    @Override
    public void getOrderListSuccess(OrderListResponse data) {
        // Ends the spinner before any data check, so a null response still stops the animation.
        finishRefresh();
        if(data != null){
            List<Integer> count_num = data.getCount_num();
            if(count_num.size() > 0){
                // The count list goes to other subscribers as a RedDotData event only when it is
                // not empty.
                EventBus.getDefault().post(new RedDotData(count_num));
            }

            List<OrderListResponse.OrderBean> orderList = data.getOrder();
            if(orderList.size() > 0){
                // Example: the first call gets a full page while mPageIndex is 1, replaces the
                // list and moves to 2. The next load-more asks for page 2 and appends, because
                // isrefresh is now false.
                if(isrefresh()) {
                    mOrderListAdapter.setNewData(orderList);
                } else {
                    mOrderListAdapter.addData(orderList);
                }

                // a page holds 10 orders; fewer means the last page was reached
                if(data.getOrder().size() < Constant.PAGESIZE){
                    mRefreshLayout.setEnableLoadMore(false);
                } else {
                    mRefreshLayout.setEnableLoadMore(true);
                    mPageIndex++;
                }
            } else if (isrefresh()) {
                // An empty page 1 clears the list and shows the empty view. An empty later page
                // only disables load-more, leaving the rows already shown.
                showListEmpty();
            } else {
                mRefreshLayout.setEnableLoadMore(false);
            }

        }
    }

    @Override
    public void getOrderExpressSuccess(List<OrderExpressResponse> date, int postion) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String str) {
        if(TextUtils.equals(str, EventBusConstants.REFRESH_DATA)){
            // Only the page is reset here, not load-more, so a list that had reached its end stays
            // unable to load more until a pull-to-refresh.
            mPageIndex = 1;
            getOrderListReturnGoods();
        }
    }

    @Override
    public void payPswExistenceSuccess(CommonCodeResponse data) {
        dismissLoadingDialog();
        if(data != null){
            int code = data.getCode();
            LogUtils.e("----------------------------    code ="  + code);
            // Code 0 opens the password-edit screen with type 3. Code 1 opens the input overlay.
            // Any other code only dismisses the loading dialog.
            if(code == 0){ //不存在
                Bundle bundle = new Bundle();
                bundle.putInt("type", 3);
                readyGo(EditPayPswActivity.class, bundle);
            } else if (code == 1){ //存在，判断支付密码是否正确
                mActSubmitOrderNewVpwdViews.setVisibility(View.VISIBLE);
                mActSubmitOrderNewVpwdViews.setOnFinishInput(new PasswordView.OnPasswordInputFinish() {
                    @Override
                    public void inputFinish() {
                        String strPassword = mActSubmitOrderNewVpwdViews.getStrPassword();
                        // Unlike the confirm-receipt click, this path neither shows the loading
                        // dialog nor sets orderIds, so matchPayPswSuccess uses whatever order id
                        // was stored last.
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

    /**
     * Written when the password input finishes and read in matchPayPswSuccess; it stays 0 until a
     * confirm-receipt input completes.
     */
    private int orderIds;
    /**
     * 匹配支付密码
     */
    @Override
    public void matchPayPswSuccess(CommonCodeResponse data) {
        // The loading dialog stays open on a match and is dismissed by the confirmSendGoods
        // callbacks. On a mismatch it is dismissed here, and the entered digits are cleared for
        // another try.
        if(data != null && data.getCode() == 1){
            mActSubmitOrderNewVpwdViews.setVisibility(View.GONE);
            mPresenter.confirmDeliveryGoods("" + orderIds);
        } else {
            dismissLoadingDialog();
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
    public void cancleOrderSuccess(String str) {
        dismissLoadingDialog();
        ToastUtil.showToast(str);
        // This fragment also handles REFRESH_DATA, so the post reloads page 1 here. The second
        // event goes to any other subscriber of CommonEvent.
        mPageIndex = 1;
        // page 1 is reloaded here by onMessageEvent when REFRESH_DATA is posted
        EventBus.getDefault().post(EventBusConstants.REFRESH_DATA);
        EventBus.getDefault().post(new CommonEvent("login_success"));
    }

    @Override
    public void cancleOrderFailed(String message) {
        dismissLoadingDialog();
        ToastUtil.showToast(message);
    }

    @Override
    public void deleteOrderSuccess(String msg) {
        dismissLoadingDialog();
        ToastUtil.showToast(msg);
        mPageIndex = 1;
        // Reloads directly instead of posting REFRESH_DATA, so only this fragment refreshes.
        getOrderListReturnGoods();
    }

    @Override
    public void confirmSendGoodsSuccess(String message) {
        dismissLoadingDialog();
        ToastUtil.showToast(message);
    }

    @Override
    public void confirmSendGoodsFailed(String message) {
        dismissLoadingDialog();
        ToastUtil.showToast(message);
    }


    private void resetRefresh() {
        mPageIndex =1;
        mRefreshLayout.setEnableLoadMore(true);
    }

    private void finishRefresh() {
        // When no pull-to-refresh is running, finishLoadMore is called. That includes loads
        // started by iniData or an event.
        if (mRefreshLayout.getState() == RefreshState.Refreshing) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }

    public boolean isrefresh() {
        // True both for the first load and after any reset, which is what makes a response replace
        // the list instead of appending.
        return mPageIndex == 1;
    }

    public void showListEmpty() {
        // The adapter's backing list is cleared in place before the empty view is set, so
        // notifyDataSetChanged shows the empty view instead of old rows.
        mOrderListAdapter.getData().clear();
        View view = showOrderEmptyView();
        mOrderListAdapter.setEmptyView(view);
        mOrderListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initView.
        EventBus.getDefault().unregister(this);
    }

}
