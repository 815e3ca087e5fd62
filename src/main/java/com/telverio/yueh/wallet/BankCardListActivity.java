/*
 * Lists the user's bank cards page by page in a pull-to-refresh list and lets the user pick a
 * card, delete one or make one the default. Requests go through the injected BankPresent, and the
 * results come back through the BankView callbacks, which fill the adapter and adjust paging.
 * mPageIndex is the paging state that both sides share: resetRefresh sets it to 1, each full page
 * moves it forward, and isrefresh treats page 1 as a replacement of the list rather than an
 * addition to it. Selections and changes are posted on the default EventBus as BankInfoEvent
 * objects for other screens to use.
 */
package com.telverio.yueh.wallet;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telverio.yueh.Constant;
import com.telverio.yueh.R;
import com.telverio.yueh.adapter.BankListAdapter;
import com.telverio.yueh.base.BaseActivity;
import com.telverio.yueh.dialog.PayPasswordDialog;
import com.telverio.yueh.dragger.componet.DaggerBankComponent;
import com.telverio.yueh.dragger.module.BankModule;
import com.telverio.yueh.dragger.present.BankPresent;
import com.telverio.yueh.dragger.view.BankView;
import com.telverio.yueh.event.BankInfoEvent;
import com.telverio.yueh.response.BankCardResponse;
import com.telverio.yueh.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择银行卡
 * */
public class BankCardListActivity extends BaseActivity<BankPresent> implements BankView {
    /**
     * The next page number to request; while it is 1, the next response replaces the list instead
     * of being appended.
     */
    protected int mPageIndex = 1;
    private ImageView mTopRightImgs;
    private BankListAdapter mBankListAdapter;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerview;

    @Override
    protected void findView() {
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRecyclerview = findViewById(R.id.recyclerview);
        mTopRightImgs = findViewById(R.id.top_right_imgs);
        // The top-right icon opens AddBankActivity; when the user comes back, onResume reloads
        // page 1, so a newly added card appears.
        mTopRightImgs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(AddBankActivity.class);
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_bank_card;
    }

    @Override
    public void initView() {
        setTitleText("选择银行卡");
        mTopRightImgs.setImageResource(R.mipmap.icon_menu_more);
        mTopRightImgs.setVisibility(View.VISIBLE);
        setRecycleView(mRecyclerview, 1);
        mBankListAdapter = new BankListAdapter(this);
        mRecyclerview.setAdapter(mBankListAdapter);
        // Pull-down and pull-up both go through the listener from getRefreshListener, which reads
        // and resets the same mPageIndex that getBankCardListSuccess advances.
        mRefreshLayout.setOnRefreshLoadMoreListener(getRefreshListener());
        resetRefresh();
        mBankListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem can return null for a position outside the data, hence the check below;
                // the card id goes to the presenter as a string.
                BankCardResponse.Card card = (BankCardResponse.Card) adapter.getItem(position);
                if (card != null) {
                    switch (view.getId()) {
                        case R.id.tv_default://设为默认
                            // setdefaultCardSuccess is the callback here that dismisses this
                            // loading dialog.
                            showLoadingDialog();
                            mPresenter.setDefaultBankCard(card.getCard_id() + "");
                            break;
                        case R.id.item_bank_card_ll_delete://删除
                            // Deleting needs the pay password: the request is sent only from the
                            // dialog's confirm callback, with the password the user entered.
                            PayPasswordDialog payPasswordDialog = new PayPasswordDialog(BankCardListActivity.this);
                            payPasswordDialog.show();
                            payPasswordDialog.setOnConfirmLisenter(new PayPasswordDialog.OnConfirmLisenter() {
                                @Override
                                public void confirm(String psw) {
                                    mPresenter.deleteBankCard(card.getCard_id() + "", psw);
                                }
                            });
                            break;
                        // The checkbox sends the same set-default request as the tv_default label
                        // above.
                        case R.id.item_bank_card_cb_set_default:
                            showLoadingDialog();
                            mPresenter.setDefaultBankCard(card.getCard_id() + "");
                            break;
                    }
                }
            }
        });
        mBankListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a row copies the card's image, bank name, id and number into a
                // BankInfoEvent and posts it; nothing here closes the activity.
                BankCardResponse.Card bankCard = (BankCardResponse.Card) adapter.getItem(position);
                BankInfoEvent bankInfoEvent = new BankInfoEvent();
                bankInfoEvent.setBank_image(bankCard.getBank_image());
                bankInfoEvent.setBank_name(bankCard.getBank_name());
                bankInfoEvent.setCard_id(bankCard.getCard_id());
                bankInfoEvent.setCard_num(bankCard.getCard_num());
                EventBus.getDefault().post(bankInfoEvent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 each time the screen comes to the front, including its first
        // appearance after initView, so added or changed cards show up.
        resetRefresh();
        getBankCardList();
    }

    private void getBankCardList() {
        mPresenter.getBankCardList(mPageIndex);
    }

    @Override
    public void initInjector() {
        DaggerBankComponent.builder()
                .appComponent(getAppComponent())
                .bankModule(new BankModule(this))
                .build()
                .inject(this);
    }

    /**
     * Restarts paging at page 1 and turns load-more back on in case an earlier short page switched
     * it off.
     */
    private void resetRefresh() {
        mPageIndex = 1;
        mRefreshLayout.setEnableLoadMore(true);
    }

    protected OnRefreshLoadMoreListener getRefreshListener() {
        return new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for a page only after a full page has moved mPageIndex past 1 and
                // the device is online; otherwise it just ends the footer animation so that it
                // does not keep spinning.
                if (mPageIndex > 1) {
                    if (NetworkUtils.isConnected()) {
                        getBankCardList();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                } else {
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-down always starts over from page 1.
                resetRefresh();
                getBankCardList();
            }
        };
    }

    @Override
    public void getBankCardListSuccess(BankCardResponse bankCardResponse) {
        // The active indicator is stopped before the null check, so it also stops when the
        // response is null.
        finishRefresh();
        if (bankCardResponse != null) {
            // Example: with mPageIndex 1, a non-empty response replaces the adapter data; with
            // mPageIndex 2, it is appended after the first page.
            if(bankCardResponse.getCard().size()>0){
                if (isrefresh()) {
                    mBankListAdapter.setNewData(bankCardResponse.getCard());
                } else {
                    mBankListAdapter.addData(bankCardResponse.getCard());
                }
                // A page shorter than Constant.PAGESIZE counts as the last page, so load-more is
                // turned off; a full page keeps it on and advances mPageIndex, so the next pull-up
                // requests the following page.
                if(bankCardResponse.getCard().size()<Constant.PAGESIZE){
                    mRefreshLayout.setEnableLoadMore(false);
                }else{
                    mRefreshLayout.setEnableLoadMore(true);
                    mPageIndex++;
                }
            }else if (isrefresh()) {
                showListEmpty();
            }else {
                mRefreshLayout.setEnableLoadMore(false);
            }

        }
    }

    /**
     * These binding callbacks have no body because this screen does not bind cards; they exist to
     * satisfy BankView.
     */
    @Override
    public void bindBankCardSuccess(String msg) {

    }

    @Override
    public void bindBankCardFailed(String msg) {

    }

    @Override
    public void setdefaultCardSuccess(String msg) {
        dismissLoadingDialog();
        ToastUtil.showToast(msg);
        // Resetting to page 1 makes the reload replace the list, so the new default shows in place
        // of the old entries.
        mPageIndex = 1;
        getBankCardList();
        // The withdrawal screen reloads its default card.
        BankInfoEvent refreshEvent = new BankInfoEvent();
        refreshEvent.setRefresh(true);
        EventBus.getDefault().post(refreshEvent);
    }

    @Override
    public void deleteCardSuccess(String msg) {
        dismissLoadingDialog();
        ToastUtil.showToast(msg);
        // The same reset applies here: when page 1 replaces the list, the deleted card drops out
        // of it.
        mPageIndex = 1;
        getBankCardList();
        // The withdrawal screen reloads its default card.
        BankInfoEvent refreshEvent = new BankInfoEvent();
        refreshEvent.setRefresh(true);
        EventBus.getDefault().post(refreshEvent);
    }

    /**
     * 关闭下拉刷新
     */
    private void finishRefresh() {
        // Picks the indicator from the layout's state: a pull-down that is running is finished as
        // a refresh, and anything else as a load-more.
        if (mRefreshLayout.getState() == RefreshState.Refreshing) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }

    /**
     * True while the next response is for page 1 and must therefore replace the data, not be
     * appended to it.
     */
    public boolean isrefresh() {
        return mPageIndex == 1;
    }

    public void showListEmpty() {
        // Clears the adapter's backing list directly, then notifyDataSetChanged redraws it so that
        // only the empty view shows.
        mBankListAdapter.getData().clear();
        View emptyView = showEmptyView();
        mBankListAdapter.setEmptyView(emptyView);
        mBankListAdapter.notifyDataSetChanged();
    }
}
