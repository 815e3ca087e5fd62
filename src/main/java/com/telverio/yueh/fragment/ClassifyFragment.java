/*
 * Shows a two-level category browser: a RecyclerView of first-level categories on the left and a
 * FlowLayout of second-level labels. On start it registers for sticky ClassifyEvents, builds the
 * left adapter and asks the presenter for first-level categories. That reply fills the list and
 * selects either the category from the last ClassifyEvent or row 0. Selecting a row requests that
 * row's second-level categories and clears any old labels; the second-level reply rebuilds them,
 * and tapping a label opens GoodsClassifysActivity. Dagger supplies the presenter in initInjector.
 */
package com.telverio.yueh.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telverio.yueh.R;
import com.telverio.yueh.activity.GoodsClassifysActivity;
import com.telverio.yueh.adapter.ClassifyAdapter;
import com.telverio.yueh.base.BaseFragment;
import com.telverio.yueh.dragger.componet.DaggerClassifyComponent;
import com.telverio.yueh.dragger.module.ClassifyModule;
import com.telverio.yueh.dragger.present.ClassifyPresent;
import com.telverio.yueh.dragger.view.ClassifyView;
import com.telverio.yueh.event.ClassifyEvent;
import com.telverio.yueh.response.ClassifyResponse;
import com.telverio.yueh.util.ListUtils;
import com.telverio.yueh.util.MyUtil;
import com.telverio.yueh.util.StringUtils;
import com.telverio.yueh.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClassifyFragment extends BaseFragment<ClassifyPresent> implements ClassifyView {
    private FlowLayout flowlayout;
    private TextView mTitle;
    /**
     * Index of the selected first-level row. getClassifySuccess resets it to -1 and checks whether
     * it stayed negative to decide whether to load the default row.
     */
    private int currentFirstSortSelected;
    private RecyclerView lv_left;
    private ClassifyAdapter mClassifyAdapter;
    /**
     * First-level categories. The list is empty until getClassifySuccess replaces it, and
     * onMessageEvent checks incoming ids against it.
     */
    List<ClassifyResponse> categoriesList = new ArrayList<>();
    /**
     * Second-level entries behind the labels now shown. Its size tells
     * changeSecondSortAndLoadProductData whether there are labels to clear.
     */
    List<ClassifyResponse> categories2List = new ArrayList<>();
    private int currentPosition = 0;
    /**
     * Id from the last ClassifyEvent; it is 0 until one arrives.
     */
    private int classifyId;
    private String classifyEventName;
    @Override
    public int getContentViewId() {
        return R.layout.fragment_classify;
    }

    @Override
    protected void findView(View view) {
        flowlayout = view.findViewById(R.id.frg_classsfiy_flowlayout);
        mTitle = view.findViewById(R.id.title);
        lv_left = view.findViewById(R.id.frg_classfiy_lv_zuo);
    }

    @Override
    protected void iniData() {
    }

    @Override
    public void initView() {
        // Guarded because registering the same subscriber twice makes EventBus throw. A sticky
        // event can be delivered during registration, before loadClassify creates the adapter.
        // That is harmless only because categoriesList is still empty, so the adapter calls are
        // skipped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mTitle.setText("分类总览");
        loadClassify();
        getClassify();
    }
    /**
     * Runs on the main thread, so the adapter updates happen on the UI thread. Being sticky, it
     * also receives an event posted before this fragment registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(ClassifyEvent classifyEvent) {
        // The home screen's sticky event is taken once it is delivered. It selects a row only if
        // its id is among the loaded first-level categories; before they load, only the id is
        // kept, and getClassifySuccess applies it.
        EventBus.getDefault().removeStickyEvent(classifyEvent);
        boolean isClassify=false;
        classifyId = classifyEvent.getClassifyId();
        for (int i = 0; i < categoriesList.size(); i++) {
            if (classifyId == categoriesList.get(i).getClassify_id()) {
                isClassify=true;
                break;
            }
        }
        if (isClassify) {
            // The target row depends on the id, not on where the id sits in categoriesList: 374
            // goes to row 0, 375 to row 1, 377 to row 2, 373 to row 3 and 378 to row 4. Any other
            // id found in the list changes nothing.
            if (classifyId == 374) {
                mClassifyAdapter.setPosition(0);
                changeSecondSortAndLoadProductData(0);
                mClassifyAdapter.notifyDataSetChanged();
            } else if (classifyId == 375) {
                mClassifyAdapter.setPosition(1);
                changeSecondSortAndLoadProductData(1);
                mClassifyAdapter.notifyDataSetChanged();

            } else if (classifyId == 377) {
                mClassifyAdapter.setPosition(2);
                changeSecondSortAndLoadProductData(2);
                mClassifyAdapter.notifyDataSetChanged();
            } else if (classifyId == 373) {
                mClassifyAdapter.setPosition(3);
                changeSecondSortAndLoadProductData(3);
                mClassifyAdapter.notifyDataSetChanged();
            } else if (classifyId == 378) {
                mClassifyAdapter.setPosition(4);
                changeSecondSortAndLoadProductData(4);
                mClassifyAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 获取分类
     */
    public void getClassify() {
        mPresenter.getClassify();
    }

    /**
     * 加载左边分类列表
     */
    private void loadClassify() {
        setRecycleView(lv_left, 1);
        mClassifyAdapter = new ClassifyAdapter(getActivity());
        lv_left.setAdapter(mClassifyAdapter);
        // A tap records and highlights the row through setPosition plus notifyDataSetChanged, then
        // requests its second-level categories. A null item is ignored.
        mClassifyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ClassifyResponse classify = (ClassifyResponse) adapter.getItem(position);
                if (classify != null) {
                    currentPosition = position;
                    mClassifyAdapter.setPosition(position);
                    changeSecondSortAndLoadProductData(position);
                    mClassifyAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void initInjector() {
        // Builds the Dagger component with this fragment wrapped in ClassifyModule as the view,
        // then injects the fragment's members.
        DaggerClassifyComponent.builder()
                .appComponent(getAppComponent())
                .classifyModule(new ClassifyModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void getClassifyTwoSuccess(List<ClassifyResponse> categories2List) {
        // An empty reply leaves the label area empty; the old labels were dropped when the
        // selection changed.
        if (categories2List.size() > 0) {
            // Kept so a later selection change can see labels exist and clear them.
            this.categories2List = categories2List;
            addChildViewToFlowView(flowlayout, categories2List);
        }
    }

    @Override
    public void getClassifySuccess(List<ClassifyResponse> categoriesList) {
        // An empty first-level reply changes nothing; the adapter and the stored list keep their
        // previous contents.
        if (categoriesList.size() > 0) {
            this.categoriesList = categoriesList;
            mClassifyAdapter.setNewData(categoriesList);
            if (!ListUtils.isEmpty(categoriesList)) {
                // The category tapped on the home screen before the list loaded, if any; else
                // 默认加载第一个
                currentFirstSortSelected = -1;
                // Replays the saved id through the same handler. For example, classifyId 375 with
                // 375 in the list selects row 1 and sets currentFirstSortSelected to 1, so the
                // default below is skipped. With classifyId still 0, nothing matches, the index
                // stays -1 and row 0 is loaded.
                onMessageEvent(new ClassifyEvent(classifyId));
                if (currentFirstSortSelected < 0) {
                    changeSecondSortAndLoadProductData(0);
                }
            }
        }
    }

    /**
     * 选中一级分类后加载二级分类数据
     */
    private void changeSecondSortAndLoadProductData(int pos) {
        try {
            // Set before the lookup, so the index is recorded even when the lookup throws.
            currentFirstSortSelected = pos;
            if (categoriesList.size() > 0) {
                // A pos outside categoriesList throws IndexOutOfBoundsException here; the catch
                // logs it and the request is not made.
                int classify_id = categoriesList.get(currentFirstSortSelected).getClassify_id();
                mPresenter.getClassifyTwo(classify_id);
            }
            // Drops the current labels and the list they were built from. The reply later
            // replaces the field with a new list.
            if (categories2List.size() > 0) {
                categories2List = new ArrayList<>();
                flowlayout.removeAllViews();
            }

        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * 添加子标签到布局中
     */
    public void addChildViewToFlowView(FlowLayout layout, final List<ClassifyResponse> categories2List) {
        try {
            LogUtils.e("categories2List  == " + categories2List.size());
            // Clears existing labels so a new reply replaces the old labels instead of adding to
            // them.
            layout.removeAllViews();
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = MyUtil.dip2px(getActivity(), 10);
            lp.rightMargin = MyUtil.dip2px(getActivity(), 5);
            lp.topMargin = MyUtil.dip2px(getActivity(), 6);
            lp.bottomMargin = MyUtil.dip2px(getActivity(), 0);
            // Only entries with a non-empty name get a label, and shownList keeps exactly those,
            // so a label's position indexes shownList. For example, the names A, empty, C give two
            // labels, and position 1 opens C.
            final List<ClassifyResponse> shownList = new ArrayList<>();
            for (int i = 0; i < categories2List.size(); i++) {
                TextView tv = null;
                if (!StringUtils.isEmpty(categories2List.get(i).getName())) {
                    tv = new TextView(getActivity());
                    tv.setText(categories2List.get(i).getName());
                }
                if (tv != null) {
                    tv.setTextColor(getResColor(R.color.color_50));
                    tv.setGravity(Gravity.CENTER);
                    tv.setPadding(MyUtil.dip2px(getActivity(), 15), MyUtil.dip2px(getActivity(), 6),
                            MyUtil.dip2px(getActivity(), 15), MyUtil.dip2px(getActivity(), 6));
                    tv.setBackgroundResource(R.drawable.classfiy_two_item_bg);
                    layout.addView(tv, lp);
                    shownList.add(categories2List.get(i));
                }
            }
            layout.setOnLabelSelectedListener(new FlowLayout.OnLabelSelectedListener() {
                @Override
                public void onSelected(int position) {
                    try {
                        // Passes the entry's id, name and parent id (under show_type). Any
                        // failure, such as a position past shownList, is logged instead of thrown.
                        ClassifyResponse response = shownList.get(position);
                        Bundle bundle = new Bundle();
                        bundle.putInt("CLASSIFTYID", response.getClassify_id());
                        bundle.putString("CLASSIFTYNAME", response.getName());
                        bundle.putInt("show_type", response.getParent_id());
                        startActivity(GoodsClassifysActivity.class, bundle);
                    } catch (Exception e) {
                        LogUtils.e(e.toString());
                    }
                }
            });

        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    public static ClassifyFragment getInstance(int id){
        ClassifyFragment fragment=new ClassifyFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("classifyId",id);
        fragment.setArguments(bundle);
        return fragment;



    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops ClassifyEvent delivery, sticky or not, to a destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);

        }
    }
}
