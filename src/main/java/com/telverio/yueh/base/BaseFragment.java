/*
 * Shares BaseActivity's helpers for fragments: it reuses that class's package-level layoutManager
 * and emptyView, keeps its own loading dialog and adds readyGo as another name for startActivity.
 * Its teardown runs in onDestroyView rather than onDestroy, so it follows the view's life.
 */
package com.telverio.yueh.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telverio.yueh.MyApplication;
import com.telverio.yueh.dialog.LoadingDialog;
import com.telverio.yueh.network.AppComponent;

import javax.inject.Inject;

/**
 * Base of the app's fragments. onCreateView inflates getContentViewId(), then calls
 * initInjector() (so mPresenter is set), findView(view), initView() and iniData() in that order.
 */
public abstract class BaseFragment<T extends BasePresenter> extends Fragment {

    /**
     * Null until initInjector runs inside onCreateView.
     */
    @Inject
    protected T mPresenter;

    private LoadingDialog mLoadingDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getContentViewId(), container, false);
        // Runs on every onCreateView, so injection repeats each time the view is rebuilt.
        initInjector();
        findView(view);
        initView();
        iniData();
        return view;
    }

    protected abstract int getContentViewId();

    protected abstract void initInjector();

    protected abstract void findView(View view);

    protected abstract void initView();

    protected abstract void iniData();

    /**
     * The presenter hands itself over here; it is the same one Dagger injected.
     */
    public void setPresenter(T presenter) {
        mPresenter = presenter;
    }

    public AppComponent getAppComponent() {
        // getActivity() is null while the fragment is not attached, so this and the helpers that
        // use it work only while the fragment is attached.
        return ((MyApplication) getActivity().getApplication()).getAppComponent();
    }

    public int getResColor(int id) {
        return ContextCompat.getColor(getActivity(), id);
    }

    public String getResString(int id) {
        return getString(id);
    }

    /**
     * Same types as BaseActivity.setRecycleView.
     */
    public void setRecycleView(RecyclerView recyclerView, int type) {
        recyclerView.setLayoutManager(BaseActivity.layoutManager(getActivity(), type));
    }

    public void showLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(getActivity());
        }
        mLoadingDialog.show();
    }

    public void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public View showEmptyView() {
        return BaseActivity.emptyView(getActivity(), "暂无数据");
    }

    public View showOrderEmptyView() {
        return BaseActivity.emptyView(getActivity(), "暂无订单");
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void readyGo(Class<?> cls) {
        startActivity(cls);
    }

    public void readyGo(Class<?> cls, Bundle bundle) {
        startActivity(cls, bundle);
    }

    @Override
    public void onDestroyView() {
        dismissLoadingDialog();
        // When the view goes, pending requests are cancelled; clear() leaves the container usable
        // for a view built later.
        if (mPresenter != null) {
            mPresenter.mCompositeDisposable.clear();
        }
        super.onDestroyView();
    }
}
