/*
 * Shows the member's saved goods as a paged list with pull-to-refresh and load-more, an edit mode
 * with per-item and select-all checkboxes for batch removal, and a one-tap buy that builds a
 * single-item order. Requests go through the presenter injected in initInjector, which answers
 * through the view callbacks for the list, the order and the delete. mPageIndex drives paging:
 * page 1 means the response replaces the data, and each full page moves it forward.
 * collectBeanList keeps its own copy of the loaded items, and it is what the checkbox state and
 * the delete selection read from.
 */
package com.telverio.yueh.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telverio.yueh.Constant;
import com.telverio.yueh.R;
import com.telverio.yueh.adapter.MyCollectionAdapter;
import com.telverio.yueh.base.BaseActivity;
import com.telverio.yueh.bean.CollectionRequest;
import com.telverio.yueh.bean.ConfirmOrderRequest;
import com.telverio.yueh.dragger.componet.DaggerMyCollectionComponent;
import com.telverio.yueh.dragger.module.MyCollectionModule;
import com.telverio.yueh.dragger.present.MyCollectionPresent;
import com.telverio.yueh.dragger.view.MyCollectionView;
import com.telverio.yueh.response.ConfirmOrderResponse;
import com.telverio.yueh.response.MyCollectionResponse;
import com.telverio.yueh.util.ListUtils;
import com.telverio.yueh.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 */

public class MyCollectionActivity extends BaseActivity<MyCollectionPresent> implements MyCollectionView, View.OnClickListener {

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerview;
    private MyCollectionAdapter mMyCollectionAdapter;
    /**
     * Next page to request, starting at 1; isrefresh treats 1 as a load that replaces the list
     * instead of appending to it.
     */
    protected int mPageIndex = 1;
    private LinearLayout mActMyCollectionLlQuanxuan;
    private CheckBox mActMyCollectionCbIsqx;
    private TextView mActMyCollectionTvDeleteCart;
    private TextView mTopRight;//编辑
    private RelativeLayout all_choose_layout;
    /**
     * Items gathered across all loaded pages; the check flag on each bean is the selection that
     * select-all and delete use.
     */
    private List<MyCollectionResponse.CollectBean> collectBeanList = new ArrayList<>();
    /**
     * Edit mode flag, passed to the adapter's upCheck and toggled by the top-right button.
     */
    private boolean isEdit = false;

    @Override
    protected void findView() {
        mTopRight = findViewById(R.id.top_right);
        mRecyclerview = findViewById(R.id.recyclerview);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        all_choose_layout = findViewById(R.id.act_my_collection_ll_edit);
        mActMyCollectionLlQuanxuan = findViewById(R.id.act_my_collection_ll_quanxuan);
        mActMyCollectionCbIsqx = findViewById(R.id.act_my_collection_cb_isqx);
        mActMyCollectionTvDeleteCart = findViewById(R.id.act_my_collection_tv_delete_cart);
        mActMyCollectionLlQuanxuan.setOnClickListener(this);
        mActMyCollectionTvDeleteCart.setOnClickListener(this);
        mTopRight.setOnClickListener(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_mycollection;
    }

    @Override
    public void initInjector() {
        DaggerMyCollectionComponent.builder()
                .appComponent(getAppComponent())
                .myCollectionModule(new MyCollectionModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initView() {
        setTitleText("收藏夹");
        mTopRight.setText(getResString(R.string.edit));
        mTopRight.setVisibility(View.VISIBLE);
        getMyCollectionList();
        setRecycleView(mRecyclerview, 1);
        mMyCollectionAdapter = new MyCollectionAdapter(this);
        mRecyclerview.setAdapter(mMyCollectionAdapter);
        mRefreshLayout.setOnRefreshLoadMoreListener(getRefreshListener());
        // Sets the page back to 1 and turns load-more on before any response arrives.
        resetRefresh();
        mMyCollectionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The bean comes from the adapter's data at the tapped position; the buy and
                // detail cases use it directly.
                MyCollectionResponse.CollectBean collectBean = (MyCollectionResponse.CollectBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.collection_main_layout: {
                        Bundle bundle = new Bundle();
                        bundle.putString("webtitle", "商品详情");
                        bundle.putString("weburl", "http://shop.example/h5/html/commodityDetails.html?gid=" + collectBean.getGoods_id());
                        startActivity(WebViewActivity.class, bundle);
                        break;
                    }
                    case R.id.item_my_collection_ll_shop_headr:
                        try {
                            CheckBox cb = view.findViewById(R.id.item_my_collection_checkbox);
                            boolean isCheck = cb.isChecked();
                            // Flips the check flag on the bean at the same position in
                            // collectBeanList, based on the row checkbox's current state; any
                            // exception, such as an index out of range, is logged and the tap is
                            // ignored.
                            collectBeanList.get(position).setCheck(!isCheck);
                            mMyCollectionAdapter.updateData(collectBeanList);
                            mMyCollectionAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            LogUtils.e(e.toString());
                        }
                        break;
                    case R.id.item_my_collection_tv_buy:
                        //购买
                        showLoadingDialog();
                        // The order request carries parallel lists of goods id, price and
                        // quantity, each with one entry, and the quantity is always 1.
                        List<Integer> goods_id = new ArrayList<>();
                        goods_id.add(collectBean.getGoods_id());
                        List<String> price = new ArrayList<>();
                        price.add(collectBean.getPrice());
                        List<Integer> num = new ArrayList<>();
                        num.add(1);
                        ConfirmOrderRequest confirmOrderRequest = new ConfirmOrderRequest();
                        confirmOrderRequest.setType("order");
                        confirmOrderRequest.setMember_id(SPUtils.getInstance().getString("member_id"));
                        confirmOrderRequest.setShop_id(collectBean.getShop_id() + "");
                        confirmOrderRequest.setGoods_id(goods_id);
                        confirmOrderRequest.setPrice(price);//价格数组
                        confirmOrderRequest.setNum(num);
                        mPresenter.confirmOrder(confirmOrderRequest);
                        break;
                }
            }
        });
    }

    private void getMyCollectionList() {
        mPresenter.getMyCollectionList(mPageIndex);
    }

    protected OnRefreshLoadMoreListener getRefreshListener() {
        return new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more only fetches once a full page has moved mPageIndex past 1; otherwise,
                // or when offline, it just closes the footer.
                if (mPageIndex > 1) {
                    if (NetworkUtils.isConnected()) {
                        getMyCollectionList();
                    } else {
                        refreshlayout.finishLoadMore();
                    }
                } else {
                    refreshlayout.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Setting the page back to 1 makes the response callback clear and replace the
                // list.
                resetRefresh();
                getMyCollectionList();
            }
        };
    }

    @Override
    public void getMyCollectionList(MyCollectionResponse myCollectionResponse) {
        dismissLoadingDialog();
        finishRefresh();
        // A null response changes nothing apart from closing the indicators.
        if (myCollectionResponse != null) {
            //防止 刷新list未被清空
            if (isrefresh()) {
                collectBeanList.clear();
            }
            if (!ListUtils.isEmpty(myCollectionResponse.getCollect())) {
                collectBeanList.addAll(myCollectionResponse.getCollect());
            }
            List<MyCollectionResponse.CollectBean> listBeans = myCollectionResponse.getCollect();
            if (!ListUtils.isEmpty(listBeans)) {
                if (isrefresh()) {
                    mMyCollectionAdapter.setNewData(listBeans);
                } else {
                    mMyCollectionAdapter.addData(listBeans);
                }
                if (myCollectionResponse.getCollect().size() < Constant.PAGESIZE) {
                    mRefreshLayout.setEnableLoadMore(false);
                } else {
                    mRefreshLayout.setEnableLoadMore(true);
                    mPageIndex++;
                }
            } else if (!isrefresh()) {
                mRefreshLayout.setEnableLoadMore(false);
            } else {
                showListEmpty();
                mTopRight.setText(getResString(R.string.edit));
                mTopRight.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void confirmOrderSuccess(ConfirmOrderResponse confirmOrderResponse) {
        dismissLoadingDialog();
        try {
            Bundle bundle = new Bundle();
            // The whole response object is handed to ConfirmOrderActivity as a serializable extra;
            // any exception is logged instead of shown.
            bundle.putSerializable("key_order_info_bean", confirmOrderResponse);
            startActivity(ConfirmOrderActivity.class, bundle);
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }

    }

    @Override
    public void confirmOrderFailed(String err) {
        dismissLoadingDialog();
        ToastUtil.showToast(err);
    }

    @Override
    public void deleteCollectionSuccess(String s) {
        dismissLoadingDialog();
        ToastUtil.showToast(s);
        all_choose_layout.setVisibility(View.GONE);
        isEdit = false;
        mTopRight.setText(getResString(R.string.edit));
        mMyCollectionAdapter.upCheck(isEdit);
        mPageIndex = 1;
        getMyCollectionList();
    }

    @Override
    public void deleteCollectionFailed(String string) {
        dismissLoadingDialog();
        ToastUtil.showToast(string);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Select-all flips the header checkbox and gives every bean that new state; it does
            // nothing while the list is empty.
            case R.id.act_my_collection_ll_quanxuan:
                if (ListUtils.isEmpty(collectBeanList)) {
                    return;
                }
                boolean tag = mActMyCollectionCbIsqx.isChecked();
                mActMyCollectionCbIsqx.setChecked(!tag);
                for (int i = 0; i < collectBeanList.size(); i++) {
                    collectBeanList.get(i).setCheck(!tag);
                }
                mMyCollectionAdapter.updateData(collectBeanList);
                break;
            case R.id.act_my_collection_tv_delete_cart:
                if (ListUtils.isEmpty(collectBeanList)) {
                    ToastUtil.showToast("当前没有选择要删除的");
                    return;
                }
                // Collects the ids of checked, non-null beans as strings; if none are checked, it
                // shows the same toast as for an empty list and sends nothing.
                List<String> goods_id = new ArrayList<>();
                for (int i = 0; i < collectBeanList.size(); i++) {
                    MyCollectionResponse.CollectBean collectBean = collectBeanList.get(i);
                    if (collectBean != null && collectBean.isCheck()) {
                        goods_id.add(collectBean.getGoods_id() + "");
                    }
                }
                if (goods_id.isEmpty()) {
                    ToastUtil.showToast("当前没有选择要删除的");
                    return;
                }
                showLoadingDialog();
                CollectionRequest collectionRequest = new CollectionRequest();
                collectionRequest.setMember_id(SPUtils.getInstance().getString("member_id"));
                collectionRequest.setType("goods");
                collectionRequest.setCollect_id(goods_id);
                collectionRequest.setStatus("0");
                mPresenter.deleteCollection(collectionRequest);
                break;
            case R.id.top_right:
                // Each tap toggles edit mode: while editing, the button reads cancel and the
                // select/delete bar is visible.
                isEdit = !isEdit;
                if (isEdit) {
                    mTopRight.setText(getResString(R.string.cancel));
                    all_choose_layout.setVisibility(View.VISIBLE);
                } else {
                    mTopRight.setText(getResString(R.string.edit));
                    all_choose_layout.setVisibility(View.GONE);
                }
                mMyCollectionAdapter.upCheck(isEdit);
                break;
        }

    }

    /**
     * Closes the pull-to-refresh header if it is refreshing; otherwise it assumes a load-more was
     * running and closes the footer.
     */
    private void finishRefresh() {
        if (mRefreshLayout.getState() == RefreshState.Refreshing) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }

    public boolean isrefresh() {
        return mPageIndex == 1;
    }

    private void resetRefresh() {
        mPageIndex = 1;
        mRefreshLayout.setEnableLoadMore(true);
    }

    public void showListEmpty() {
        // Clears the adapter's data list in place before attaching the empty view and redrawing.
        mMyCollectionAdapter.getData().clear();
        View v = showEmptyView();
        mMyCollectionAdapter.setEmptyView(v);
        mMyCollectionAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the cached beans when the activity is destroyed.
        if (collectBeanList != null) {
            collectBeanList.clear();
        }
    }
}
