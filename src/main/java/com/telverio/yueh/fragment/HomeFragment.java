/*
 * Drives the app's home screen: it binds the views, sets up four lists with click handlers that
 * open goods details or other screens, and asks the presenter for six kinds of home data on first
 * load and again on pull-to-refresh. The presenter answers through the HomeView callbacks, which
 * fill the banner, marquee and lists, and most of them end the refresh or load-more animation.
 * Paging of the goods list is shared state in mPageIndex: resetRefresh sets it to 1, a full page
 * raises it, and load-more only fetches once it is above 1.
 */
package com.telverio.yueh.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telverio.yueh.Constant;
import com.telverio.yueh.R;
import com.telverio.yueh.activity.GoodDetailsActivity;
import com.telverio.yueh.activity.HotGoodsActivity;
import com.telverio.yueh.activity.SearchActity;
import com.telverio.yueh.activity.TodayGoodsActivity;
import com.telverio.yueh.activity.WebViewActivity;
import com.telverio.yueh.adapter.HomeClassifyAdapter;
import com.telverio.yueh.adapter.HomeGoodsAdapter;
import com.telverio.yueh.adapter.HomeHotAdapter;
import com.telverio.yueh.adapter.HomeRecommandAdapter;
import com.telverio.yueh.base.BaseFragment;
import com.telverio.yueh.buyer.BuyerInfoActivity;
import com.telverio.yueh.dragger.componet.DaggerHomeComponent;
import com.telverio.yueh.dragger.module.HomeModule;
import com.telverio.yueh.dragger.present.HomePresent;
import com.telverio.yueh.dragger.view.HomeView;
import com.telverio.yueh.event.ClassifyEvent;
import com.telverio.yueh.response.HomeAdvanceResponse;
import com.telverio.yueh.response.HomeBannerResponse;
import com.telverio.yueh.response.HomeClassifyResponse;
import com.telverio.yueh.response.HomeGoodsResponse;
import com.telverio.yueh.response.HomeHotResponse;
import com.telverio.yueh.response.HomeHotTuijianResponse;
import com.telverio.yueh.view.CustomGalleryView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sunfusheng.marqueeview.MarqueeView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeFragment extends BaseFragment<HomePresent> implements HomeView, View.OnClickListener{


    /**
     * Single fallback image handed to the slideshow along with the banner URLs.
     */
    private final int[] defaultImageList = {R.mipmap.default_error2};
    private RelativeLayout mViewMainRlQuery;
    private CustomGalleryView mVpSlideShow;
    private LinearLayout mLltDot;
    private RecyclerView mFrgHomeGirdview;
    private MarqueeView mFrgHomeMarqueeView;
    private RecyclerView mFrgHomeLvHotGoods;
    private RecyclerView mFrgHomeLvTuijianGoods;
    private RecyclerView mFrgHomeLvShoppingGoods;
    private TextView mHotMore;
    private TextView mTodayMore;

    private HomeClassifyAdapter homeClassifyAdapter;
    private HomeHotAdapter mHomeHotAdapter;
    private HomeRecommandAdapter mHomeRecommandAdapter;//推荐商品
    private HomeGoodsAdapter mHomeGoodsAdapter;

    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Next goods page to request; while it is 1, the next goods result replaces the list instead
     * of being appended.
     */
    protected int mPageIndex = 1;//分页加载器

    @Override
    protected void findView(View view) {
        mSmartRefreshLayout = view.findViewById(R.id.refreshLayout);
        mViewMainRlQuery = view.findViewById(R.id.view_main_rl_query);
        mVpSlideShow = view.findViewById(R.id.vp_slide_show);
        mLltDot = view.findViewById(R.id.llt_dot);
        mFrgHomeGirdview = view.findViewById(R.id.frg_home_girdview);
        mFrgHomeMarqueeView = view.findViewById(R.id.frg_home_marqueeView);
        mFrgHomeLvHotGoods = view.findViewById(R.id.frg_home_lv_hot_goods);
        mFrgHomeLvTuijianGoods = view.findViewById(R.id.frg_home_lv_tuijian_goods);
        mFrgHomeLvShoppingGoods = view.findViewById(R.id.frg_home_lv_shopping_goods);
        mHotMore = view.findViewById(R.id.hot_more);
        mTodayMore= view.findViewById(R.id.today_more);

        // The search bar gets its listener in initView instead; onClick tells all three apart by
        // view id.
        mHotMore.setOnClickListener(this);
        mTodayMore.setOnClickListener(this);

    }

    @Override
    public void initView() {

        // Categories show three per row, and nested scrolling is off so the grid does not scroll
        // apart from its parent.
        mFrgHomeGirdview.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mFrgHomeGirdview.setHasFixedSize(true);
        mFrgHomeGirdview.setNestedScrollingEnabled(false);
        homeClassifyAdapter = new HomeClassifyAdapter(getActivity());
        mFrgHomeGirdview.setAdapter(homeClassifyAdapter);

        setRecycleView(mFrgHomeLvHotGoods,2);
        mHomeHotAdapter = new HomeHotAdapter(getActivity());
        mFrgHomeLvHotGoods.setAdapter(mHomeHotAdapter);

        setRecycleView(mFrgHomeLvTuijianGoods,2);
        mHomeRecommandAdapter = new HomeRecommandAdapter(getActivity());
        mFrgHomeLvTuijianGoods.setAdapter(mHomeRecommandAdapter);

        setRecycleView(mFrgHomeLvShoppingGoods,4);
        mHomeGoodsAdapter = new HomeGoodsAdapter(getActivity());
        mFrgHomeLvShoppingGoods.setAdapter(mHomeGoodsAdapter);

        // Paging starts at page 1 with load-more enabled before any data arrives.
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(getRefreshListener());
        resetRefresh();

        homeClassifyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The category named "求购信息" opens the buyer info screen; every other category
                // posts its id as a sticky event, so a category tab this switch creates still gets
                // it, then switches to tab 1.
                HomeClassifyResponse response = (HomeClassifyResponse) adapter.getItem(position);
                if (response != null){
                    if ("求购信息".equals(response.getName())){
                        startActivity(BuyerInfoActivity.class);
                    }else {
                        EventBus.getDefault().postSticky(new ClassifyEvent(response.getClassify_id()));
                        GlobalParms.sChangeFragment.change(1);
                    }
                }
            }
        });

        // Each goods list opens the details screen with the item's goods id under the GOODID key;
        // a null item is ignored.
        mHomeHotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeHotResponse response = (HomeHotResponse) adapter.getItem(position);
                if (response != null){
                    Bundle bundle = new Bundle();
                    bundle.putInt("GOODID",response.getGoods_id());
                    startActivity(GoodDetailsActivity.class,bundle);
                }
            }
        });

        // Same handling as the hot list, for recommended goods.
        mHomeRecommandAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeHotTuijianResponse response = (HomeHotTuijianResponse) adapter.getItem(position);
                if (response != null){
                    Bundle bundle = new Bundle();
                    bundle.putInt("GOODID",response.getGoods_id());
                    startActivity(GoodDetailsActivity.class,bundle);
                }
            }
        });

        // Same handling again, for the paged goods list.
        mHomeGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeGoodsResponse.GoodsBean response = (HomeGoodsResponse.GoodsBean) adapter.getItem(position);
                if (response != null){
                    Bundle bundle = new Bundle();
                    bundle.putInt("GOODID",response.getGoods_id());
                    startActivity(GoodDetailsActivity.class,bundle);
                }
            }
        });


        mViewMainRlQuery.setOnClickListener(this);

    }

    protected OnRefreshLoadMoreListener getRefreshListener() {
        return new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more only asks for a page after a full page has raised mPageIndex above 1;
                // for example, page 1 comes back full, the index becomes 2 and this call fetches
                // page 2. Otherwise, or when offline, the footer is stopped at once so it does not
                // hang.
                if (mPageIndex >1){
                    if (NetworkUtils.isConnected()) {
                        mPresenter.getHomeGoods(mPageIndex);
                    } else {
                        mSmartRefreshLayout.finishLoadMore();
                    }
                }else {
                    mSmartRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting first makes getHomeGoods ask for page 1 and makes its result replace
                // the list instead of appending.
                resetRefresh();
                getHomeBanner();
                getHomeClassify();
                getHomeAdvance();
                getHomeHotgoods();
                getHomeRecommandgoods();
                getHomeGoods();
            }
        };
    }


    //获取当前页数据
    private void getHomeBanner() {
        mPresenter.getHomeBanner();
    }
    //获取当前页数据
    private void getHomeClassify() {
        mPresenter.getHomeClassify();
    }

    //获取当前页数据
    private void getHomeAdvance() {
        mPresenter.getHomeAdvance();
    }
    //获取当前页数据
    private void getHomeHotgoods() {
        mPresenter.getHomeHotgoods();
    }
    //获取当前页数据
    private void getHomeRecommandgoods() {
        mPresenter.getHomeRecommandgoods();
    }
    //获取当前页数据
    private void getHomeGoods() {
        // Sends mPageIndex as it stands, so this is page 1 after resetRefresh and a later page
        // otherwise.
        mPresenter.getHomeGoods(mPageIndex);
    }

    @Override
    protected void initInjector() {
        // Builds the home component from the app component and a HomeModule bound to this view,
        // then injects the presenter into this fragment.
        DaggerHomeComponent.builder()
                .appComponent(getAppComponent())
                .homeModule(new HomeModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void iniData() {
        //获取数据
        getHomeBanner();
        // Same six requests as onRefresh but without resetting paging, so the goods request uses
        // mPageIndex as it stands, which is 1 on a new fragment.
        getHomeClassify();
        getHomeAdvance();
        getHomeHotgoods();
        getHomeRecommandgoods();
        getHomeGoods();
    }

    @Override
    public void getHomeBannerSuccess(List<HomeBannerResponse> list) {
        // An empty banner list leaves the slideshow unchanged; unlike the other callbacks, this
        // one does not call finishRefresh.
        if (!list.isEmpty()){
            String[] stringList = new String[list.size()];
            for (int i = 0;i<list.size();i++){
                // Each picture path is prefixed with the image host to form a full URL.
                stringList[i] = "http://images.example/"+list.get(i).getPicture();
            }
            loadTopBanner(stringList);
        }
    }

    private void loadTopBanner(String[] list) {
        // Starts the slideshow with a 3000 ms interval, drawing position dots into mLltDot with
        // the pressed and empty point images.
        mVpSlideShow.start(getActivity(), list, defaultImageList, 3000, mLltDot,
                R.mipmap.icon_home_mian_bannar_point_press, R.mipmap.icon_home_mian_bannar_empty_point);
        mVpSlideShow.setCustomGalleryOnItemClickListener(new CustomGalleryView.CustomGalleryOnItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });
    }

    @Override
    public void getHomeClassifySuccess(List<HomeClassifyResponse> list) {
        finishRefresh();
        // An empty category list keeps the grid as it was.
        if (!list.isEmpty()){
            homeClassifyAdapter.setNewData(list);
        }
    }

    @Override
    public void getHomeAdvanceSuccess(List<HomeAdvanceResponse> list) {
        finishRefresh();
        if (!list.isEmpty()){
            // Titles feed the marquee; a click uses its position to look up the URL of the same
            // item in list and opens it in the web view titled with the notice string.
            List<String> stringList = new ArrayList<>();
            for (int i = 0;i<list.size();i++){
                stringList.add(list.get(i).getTitle());
            }
            mFrgHomeMarqueeView.startWithList(stringList);
            mFrgHomeMarqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                @Override
                public void onItemClick(int position, TextView textView) {
                    Bundle bundle = new Bundle();
                    bundle.putString("webtitle",getResources().getString(R.string.notice));
                    bundle.putString("weburl",list.get(position).getUrl());
                    startActivity(WebViewActivity.class,bundle);
                }
            });
        }
    }

    @Override
    public void getHomeHotgoodsSuccess(List<HomeHotResponse> list) {
        finishRefresh();
        // Unlike the other lists, the hot list is hidden when empty and shown again when data
        // returns.
        if (list.size()>0){
            mHomeHotAdapter.setNewData(list);
            mFrgHomeLvHotGoods.setVisibility(View.VISIBLE);
        }else {
            mFrgHomeLvHotGoods.setVisibility(View.GONE);
        }
    }

    @Override
    public void getHomeTuijiangoodsSuccess(List<HomeHotTuijianResponse> list) {
        finishRefresh();
        if (!list.isEmpty()){
            mHomeRecommandAdapter.setNewData(list);
        }
    }

    @Override
    public void getHomeGoodsSuccess(HomeGoodsResponse response) {
        finishRefresh();
        // A page with fewer than Constant.PAGESIZE items is the last, so load-more is turned off
        // and the index stays; a full page keeps load-more on and moves mPageIndex to the next
        // page. An empty page changes nothing and leaves load-more enabled.
        if (response != null){
            List<HomeGoodsResponse.GoodsBean> tmp = response.getGoods();
            if (!tmp.isEmpty()){
                // mPageIndex still names the page just received here, so page 1 replaces the list
                // and later pages append.
                if (isrefresh()) {
                    mHomeGoodsAdapter.setNewData(tmp);
                }else {
                    mHomeGoodsAdapter.addData(tmp);
                }
                if (response.getGoods().size() < Constant.PAGESIZE) {
                    mSmartRefreshLayout.setEnableLoadMore(false);
                } else {
                    mSmartRefreshLayout.setEnableLoadMore(true);
                    mPageIndex++;
                }
            }
        }
    }

    //刷新
    private void resetRefresh() {
        // Runs before the first load and at each pull-to-refresh; load-more is re-enabled because
        // a short last page may have turned it off.
        mPageIndex = 1;
        mSmartRefreshLayout.setEnableLoadMore(true);//重新启用上拉加载更多
    }
    //刷新
    private void finishRefresh() {
        // Every success callback except the banner one lands here, so whichever gesture is running
        // is ended: the refresh header if refreshing, otherwise the load-more footer.
        if (mSmartRefreshLayout.getState() == RefreshState.Refreshing) {
            mSmartRefreshLayout.finishRefresh();
        } else {
            mSmartRefreshLayout.finishLoadMore();
        }
    }

    public boolean isrefresh() {
        // True while the next goods result belongs to page 1.
        return mPageIndex == 1;
    }

    @Override
    public void onClick(View v) {
        // Routes the search bar and the two "more" links to their screens by view id.
        if (v.getId() == R.id.view_main_rl_query){
            readyGo(SearchActity.class);
        }else if (v.getId() == R.id.hot_more){
            readyGo(HotGoodsActivity.class);
        }else if (v.getId() == R.id.today_more){
            readyGo(TodayGoodsActivity.class);
        }
    }
}
