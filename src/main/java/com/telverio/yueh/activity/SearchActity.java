/*
 * Runs the search screen: two tabs switch queryType between goods (1) and shops (2), and a search
 * opens the matching result activity with the keyword. On start it asks mPresenter for hot
 * keywords and search history. The SearchView callbacks render each list as tappable tags in a
 * FlowLayout, and tapping a tag searches with its text. History is fetched again whenever a result
 * activity returns, and the delete icon asks the presenter to clear it.
 */
package com.telverio.yueh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.telverio.yueh.R;
import com.telverio.yueh.base.BaseActivity;
import com.telverio.yueh.dragger.componet.DaggerSearchComponent;
import com.telverio.yueh.dragger.module.SearchModule;
import com.telverio.yueh.dragger.present.SearchPresent;
import com.telverio.yueh.dragger.view.SearchView;
import com.telverio.yueh.response.SearchResponse;
import com.telverio.yueh.util.ListUtils;
import com.telverio.yueh.util.MyUtil;
import com.telverio.yueh.util.StringUtils;
import com.telverio.yueh.util.ToastUtil;
import com.telverio.yueh.view.FlowLayout;

import java.util.List;

public class SearchActity extends BaseActivity<SearchPresent> implements View.OnClickListener, SearchView {

    private LinearLayout actSearchLlGoods;
    private TextView actSearchTvGoods;
    private View actSearchLineGoods;
    private LinearLayout actSearchLlShop;
    private TextView actSearchTvShop;
    private View actSearchLineShop;
    private EditText actSearchEtQuery;
    private ImageView actSearchIvQuery;
    private TextView actSearchTvCancel;
    private ImageView actSearchIvDelete;
    private FlowLayout actSearchFlowlayoutHistory;
    private FlowLayout actSearchFlowlayoutHot;

    private int queryType = 1; // 查询类型 1：商品 2：店铺

    @Override
    protected void findView() {

        actSearchLlGoods = findViewById(R.id.act_search_ll_goods);
        actSearchTvGoods = findViewById(R.id.act_search_tv_goods);
        actSearchLineGoods = findViewById(R.id.act_search_line_goods);
        actSearchLlShop = findViewById(R.id.act_search_ll_shop);
        actSearchTvShop = findViewById(R.id.act_search_tv_shop);
        actSearchLineShop = findViewById(R.id.act_search_line_shop);
        actSearchEtQuery = findViewById(R.id.act_search_et_query);
        actSearchIvQuery = findViewById(R.id.act_search_iv_query);
        actSearchTvCancel = findViewById(R.id.act_search_tv_cancel);
        actSearchIvDelete = findViewById(R.id.act_search_iv_delete);
        actSearchFlowlayoutHistory = findViewById(R.id.act_search_flowlayout_history);
        actSearchFlowlayoutHot = findViewById(R.id.act_search_flowlayout_hot);

        actSearchLlGoods.setOnClickListener(this);
        actSearchLlShop.setOnClickListener(this);
        actSearchTvCancel.setOnClickListener(this);
        actSearchIvQuery.setOnClickListener(this);
        actSearchIvDelete.setOnClickListener(this);

    }

    @Override
    public void initView() {

        // Loads both tag lists; each reply fills its own FlowLayout through the matching callback.
        mPresenter.getSearchHot();
        mPresenter.getSearchLog();
    }

    @Override
    public void initInjector() {
        DaggerSearchComponent.builder()
                .appComponent(getAppComponent())
                .searchModule(new SearchModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each tab sets queryType, swaps the hint, shows its own label in white and only its
            // own underline, so exactly one tab looks selected.
            case R.id.act_search_ll_goods:
                queryType = 1;
                actSearchEtQuery.setHint(getResString(R.string.search_goods_hint));
                actSearchTvGoods.setTextColor(getResColor(R.color.white));
                actSearchTvShop.setTextColor(getResColor(R.color.black));
                actSearchLineGoods.setVisibility(View.VISIBLE);
                actSearchLineShop.setVisibility(View.INVISIBLE);
                break;

            case R.id.act_search_ll_shop:
                queryType = 2;
                actSearchEtQuery.setHint(getResString(R.string.search_shop_hint));
                actSearchTvShop.setTextColor(getResColor(R.color.white));
                actSearchTvGoods.setTextColor(getResColor(R.color.black));
                actSearchLineShop.setVisibility(View.VISIBLE);
                actSearchLineGoods.setVisibility(View.INVISIBLE);
                break;

            case R.id.act_search_tv_cancel:
                finish();
                break;

            case R.id.act_search_iv_query:
                // Blank or whitespace-only input gets a hint toast and starts no search.
                String key = actSearchEtQuery.getText().toString().trim();
                if (StringUtils.isEmpty(key)) {
                    ToastUtil.showToast(getResString(R.string.search_key_hint));
                    return;
                }
                goToSearch(key);
                break;

            case R.id.act_search_iv_delete:
                // Only the request is sent here; the tags are removed later in
                // deleteSearchLogSuccess.
                mPresenter.deleteSearchLog();
                break;
        }
    }

    /**
     * queryType picks the target, and any value other than 1 goes to the shop results. Both
     * targets are started for result with request code 1 and get the keyword under keywords.
     */
    private void goToSearch(String key) {
        Bundle mBundle = new Bundle();
        mBundle.putString("keywords", key);
        if (queryType == 1) { // 商品
            startActivityBundleForResult(SearchResultActity.class, mBundle, 1);
        } else { // 店铺
            startActivityBundleForResult(SearchShopResultActity.class, mBundle, 1);
        }
    }

    @Override
    public void getSearchLogSuccess(List<SearchResponse> response) {
        // When ListUtils reports the list empty nothing is redrawn, so tags already shown stay on
        // screen; errors while adding tags are logged, not thrown.
        try {
            // 添加历史标签
            if (!ListUtils.isEmpty(response)) {
                addChildViewToFlowView(actSearchFlowlayoutHistory, response);
            }
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
    }

    @Override
    public void getSearchHotSuccess(List<SearchResponse> response) {
        try {
            // 添加热门标签
            if (!ListUtils.isEmpty(response)) {
                addChildViewToFlowView(actSearchFlowlayoutHot, response);
            }
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
    }

    @Override
    public void deleteSearchLogSuccess(String response) {
        try {
            // History tags are removed locally once the presenter reports success; no reload is
            // requested.
            actSearchFlowlayoutHistory.removeAllViews();
            ToastUtil.showToast("清除成功");
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.e("--------------- onActivityResult -------------------");
        // Reloads history after any return from a result screen, whatever the request or result
        // code, so a keyword just searched can show up as a tag.
        mPresenter.getSearchLog();
    }

    /**
     * 添加标签
     */
    public void addChildViewToFlowView(final FlowLayout fl_much_standard, final List<SearchResponse> datas) {
        try {
            // Clearing first lets the same layout be refilled, which happens each time history is
            // reloaded after a search.
            fl_much_standard.removeAllViews();
            // One MarginLayoutParams instance with 10, 5, 6 and 0 dp margins is shared by every
            // tag.
            ViewGroup.MarginLayoutParams marginLayoutParam = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            {
                marginLayoutParam.leftMargin = MyUtil.dip2px(this, 10);
                marginLayoutParam.rightMargin = MyUtil.dip2px(this, 5);
                marginLayoutParam.topMargin = MyUtil.dip2px(this, 6);
                marginLayoutParam.bottomMargin = MyUtil.dip2px(this, 0);
            }

            for (int i = 0; i < datas.size(); i++) {
                TextView tv_back_classify = null;
                // Entries with an empty keyword get no view, so child positions can fall behind
                // list indices: for datas of a, empty, b the children are a and b at positions 0
                // and 1.
                if (!StringUtils.isEmpty(datas.get(i).getKeywords())) {
                    tv_back_classify = new TextView(this);
                    tv_back_classify.setText(datas.get(i).getKeywords());
                }
                if (tv_back_classify != null) {
                    tv_back_classify.setTextColor(getResources().getColor(R.color.color_50));
                    tv_back_classify.setGravity(Gravity.CENTER);
                    tv_back_classify.setPadding(MyUtil.dip2px(this, 15), MyUtil.dip2px(this, 6), MyUtil.dip2px(this, 15), MyUtil.dip2px(this, 6));//设置内部padding
                    tv_back_classify.setBackgroundResource(R.drawable.classfiy_two_item_bg);
                    fl_much_standard.addView(tv_back_classify, marginLayoutParam);
                }
            }
            // The listener reads the tapped child's own text instead of datas.get(position), which
            // keeps it correct when empty keywords were skipped.
            fl_much_standard.setOnLabelSelectedListener((new FlowLayout.OnLabelSelectedListener() {
                @Override
                public void onSelected(int position) {
                    TextView textView = (TextView) fl_much_standard.getChildAt(position);
                    textView.setBackgroundResource(R.drawable.classfiy_two_item_bg);
                    goToSearch(textView.getText().toString());
                }
            }));
        } catch (Exception e) {
            // A failure part-way is only logged, leaving whatever tags were added up to that
            // point.
            LogUtils.e(e.getMessage());
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_search;
    }

}
