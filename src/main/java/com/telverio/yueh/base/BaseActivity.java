/*
 * Beyond the start-up order, it gives each screen shared helpers: a lazily built loading dialog,
 * empty-state views, RecyclerView layouts chosen by a type number and shortcuts for starting
 * screens. layoutManager and emptyView are package-level statics, so BaseFragment builds the same
 * layouts and views. It also saves and restores the shared MyApplication.currentTime. onDestroy
 * closes the dialog and clears the presenter's pending requests.
 */
package com.telverio.yueh.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.telverio.yueh.MyApplication;
import com.telverio.yueh.dialog.LoadingDialog;
import com.telverio.yueh.network.AppComponent;

import javax.inject.Inject;

/**
 * Base of the app's screens. onCreate sets the layout from getContentViewId(), then calls
 * initInjector() (so mPresenter is set), findView(), initView() and initData() in that order.
 */
public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity {

    /**
     * Null until initInjector runs; a generated injector fills it by calling
     * BaseActivity_MembersInjector.
     */
    @Inject
    protected T mPresenter;

    protected Context mContext;

    private LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getContentViewId());
        // Runs before findView and initView, which may therefore use mPresenter.
        initInjector();
        findView();
        initView();
        initData();
    }

    protected abstract int getContentViewId();

    protected abstract void initInjector();

    protected abstract void findView();

    protected abstract void initView();

    /**
     * Optional last step of start-up; empty unless a screen overrides it.
     */
    protected void initData() {
    }

    /**
     * The presenter hands itself over here; it is the same one Dagger injected.
     */
    public void setPresenter(T presenter) {
        mPresenter = presenter;
    }

    public AppComponent getAppComponent() {
        // Works only while the app's Application class is MyApplication; any other Application
        // makes this cast throw.
        return ((MyApplication) getApplication()).getAppComponent();
    }

    public int getResColor(int id) {
        return ContextCompat.getColor(this, id);
    }

    public String getResString(int id) {
        return getString(id);
    }

    /**
     * Shows the screen's title in the action bar.
     */
    public void setTitleText(String title) {
        // Without an action bar the title goes to the activity itself.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        } else {
            setTitle(title);
        }
    }

    /**
     * type 1 is a vertical list, 2 a horizontal list; 4 and 5 are grids of two and three columns.
     */
    public void setRecycleView(RecyclerView recyclerView, int type) {
        recyclerView.setLayoutManager(layoutManager(this, type));
    }

    /**
     * Any type other than 2, 4 or 5 gives a vertical list, so 1 and an unknown 3 both do; 4 gives
     * two columns, e.g. six items in three rows.
     */
    static RecyclerView.LayoutManager layoutManager(Context context, int type) {
        switch (type) {
            case 2:
                return new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            case 4:
                return new GridLayoutManager(context, 2);
            case 5:
                return new GridLayoutManager(context, 3);
            default:
                return new LinearLayoutManager(context);
        }
    }

    public void showLoadingDialog() {
        // One dialog per screen, created on first use and reused.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        // A finishing screen gets no dialog, since showing one on it can fail with a window token
        // error.
        if (!isFinishing()) {
            mLoadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        // Calling this with no dialog, or with one already closed, does nothing.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public View showEmptyView() {
        return emptyView(this, "暂无数据");
    }

    public View showNoAddressEmptyView() {
        return emptyView(this, "暂无收货地址");
    }

    /**
     * The 80 of padding above and below is in raw pixels, not dp.
     */
    static View emptyView(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 80, 0, 80);
        return view;
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * Starts cls with each keys[i] put as a string extra holding values[i].
     */
    public void startActivity(Class<?> cls, String[] keys, String[] values) {
        Intent intent = new Intent(this, cls);
        // keys and values are read in pairs: values must be at least as long as keys or the loop
        // throws, and extra values are ignored.
        for (int i = 0; i < keys.length; i++) {
            intent.putExtra(keys[i], values[i]);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(this, cls), requestCode);
    }

    public void startActivityBundleForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * Calling finish() after starting cls removes this screen from the back stack.
     */
    public void startKillActivity(Class<?> cls) {
        startActivity(cls);
        finish();
    }

    public void startKillActivityWithBundle(Class<?> cls, Bundle bundle) {
        startActivity(cls, bundle);
        finish();
    }

    /**
     * Keeps the camera file's timestamp, MyApplication.currentTime, across a process killed while
     * the camera app is in front, so the screen that asked for the picture still finds its file.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("camera_current_time", MyApplication.currentTime);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The default keeps the current value when the bundle lacks the key.
        MyApplication.currentTime = savedInstanceState.getLong("camera_current_time", MyApplication.currentTime);
    }

    @Override
    protected void onDestroy() {
        // The dialog is closed before super.onDestroy so its window does not outlive the screen;
        // clear() disposes the pending requests so their callbacks never reach this screen.
        dismissLoadingDialog();
        if (mPresenter != null) {
            mPresenter.mCompositeDisposable.clear();
        }
        super.onDestroy();
    }
}
