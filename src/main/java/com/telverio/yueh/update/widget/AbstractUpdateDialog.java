/*
 * Runs an update prompt in two phases. Layout binding and corner radius are read once, in onCreate
 * at the first show(), so customOnCreate and setRadius only take effect if called before that
 * show. setDownloadUrl must come before start(). start() asks DownloadService to download through
 * startService and also binds to it, reading progress through its LocalBinder on the main thread
 * every POLL_MS. Each stage goes to the optional DownlaodCallback as one of the STATUS_* codes.
 */
package com.telverio.yueh.update.widget;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.telverio.yueh.update.common.BaseConfig;
import com.telverio.yueh.update.common.RadiusEnum;
import com.telverio.yueh.updataapk.DownloadProssDialog;
import com.telverio.yueh.updataapk.DownloadService;
import com.telverio.yueh.util.MyUtil;
import com.telverio.yueh.util.StringUtils;
import com.telverio.yueh.util.ToastUtil;

/**
 * Update dialog base: a subclass names its layout (layoutId) and binds its views in a
 * BindingCallback given to customOnCreate; the layout is inflated when the dialog is first shown.
 * start() downloads the new APK through DownloadService, shows the progress in a
 * DownloadProssDialog and leaves the install to the service.
 */
public abstract class AbstractUpdateDialog extends Dialog {

    /**
     * Reported in order: START once with the URL, PROGRESS on each poll below 100, then one
     * SUCCESS or FAILED. FAILED also comes alone when the URL is empty.
     */
    public static final int STATUS_START = 1;
    public static final int STATUS_PROGRESS = 2;
    public static final int STATUS_SUCCESS = 3;
    public static final int STATUS_FAILED = 4;

    /**
     * Delay between progress reads; a download taking 10 s gives about 20 PROGRESS reports.
     */
    private static final long POLL_MS = 500;

    protected TextView titleTv;
    protected TextView contentTv;
    protected TextView negtive;
    protected TextView positive;

    private final int layoutId;
    private RadiusEnum radius;
    private DownlaodCallback downlaodCallback;
    private BindingCallback bindingCallback;
    private String downloadUrl;

    public interface BindingCallback {
        void bindingVh(DialogViewHolder vh);
    }

    /**
     * @param forceUpdate true: the dialog can't be cancelled (back or outside touch)
     */
    public AbstractUpdateDialog(Context context, String title, String negativeText, String positiveText,
                                int layoutId, boolean forceUpdate, RadiusEnum radius, DownlaodCallback callback) {
        super(context);
        this.layoutId = layoutId;
        this.radius = radius;
        this.downlaodCallback = callback;
        // A forced update turns off both back-key cancel and outside-touch cancel, so only code
        // can dismiss the dialog.
        setCancelable(!forceUpdate);
        setCanceledOnTouchOutside(!forceUpdate);
    }

    public void customOnCreate(BindingCallback callback) {
        this.bindingCallback = callback;
    }

    public void setRadius(RadiusEnum radius) {
        this.radius = radius;
    }

    public void setDownloadUrl(String url) {
        this.downloadUrl = url;
    }

    public void setDownlaodCallback(DownlaodCallback callback) {
        this.downlaodCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated without a parent, so the XML root's layout params are dropped; the window width
        // set below decides the size.
        View view = LayoutInflater.from(getContext()).inflate(layoutId, null);
        // The binding runs on the fresh views before they enter the window, so a callback given
        // after the first show never runs.
        if (bindingCallback != null) {
            bindingCallback.bindingVh(new DialogViewHolder(view));
        }
        setContentView(view);
        Window window = getWindow();
        if (window != null) {
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setCornerRadius(MyUtil.dip2px(getContext(), radius == null ? 10 : radius.getDp()));
            window.setBackgroundDrawable(background);
            WindowManager.LayoutParams lp = window.getAttributes();
            // 80% of screen width, e.g. 864px on a 1080px-wide screen.
            lp.width = (int) (MyUtil.getScreenWidth(getContext()) * 0.8f);
            window.setAttributes(lp);
        }
    }

    /**
     * Starts downloading the new version and swaps this dialog for the progress dialog.
     */
    public void start() {
        // Without a URL nothing starts: a toast shows, FAILED is reported, and this dialog stays
        // open.
        if (StringUtils.isEmpty(downloadUrl)) {
            ToastUtil.showToast("下载地址无效");
            notifyStatus(STATUS_FAILED, "no download url");
            return;
        }
        // The application context keeps the service start and binding valid after this dialog is
        // dismissed below.
        final Context app = getContext().getApplicationContext();
        Intent intent = new Intent(app, DownloadService.class);
        intent.setAction(DownloadService.ACTION_UPDATE);
        intent.putExtra(DownloadService.EXTRA_APK_PATH, downloadUrl);
        // Started as well as bound, so the service keeps running after finish() unbinds.
        app.startService(intent);
        notifyStatus(STATUS_START, downloadUrl);

        // Built on this dialog's own context rather than the application one, as a Dialog needs a
        // window token that an application context lacks.
        final DownloadProssDialog progressDialog = new DownloadProssDialog(getContext());
        progressDialog.show();
        progressDialog.setProgress(0, BaseConfig.UPDATE_CONTENT);
        dismiss();

        // Polls run on the main looper, the thread allowed to update the progress dialog.
        final Handler handler = new Handler(Looper.getMainLooper());
        ServiceConnection connection = new ServiceConnection() {
            // Null until connected, and null again after finish or a disconnect; poll does nothing
            // while it is null.
            DownloadService.LocalBinder binder;

            private final Runnable poll = new Runnable() {
                @Override
                public void run() {
                    if (binder == null) {
                        return;
                    }
                    // Negative means failed, and 100 or more means done. E.g. 42 sets the dialog
                    // to 42, reports (2, "42") and polls again in 500 ms.
                    int progress = binder.getProgress();
                    if (progress < 0) {
                        finish(STATUS_FAILED, binder.getDownloadExceptionInfo());
                        ToastUtil.showToast("下载失败");
                    } else if (progress >= 100) {
                        finish(STATUS_SUCCESS, "100");
                    } else {
                        progressDialog.setProgress(progress, BaseConfig.UPDATE_CONTENT);
                        notifyStatus(STATUS_PROGRESS, String.valueOf(progress));
                        handler.postDelayed(this, POLL_MS);
                    }
                }
            };

            private void finish(int status, String msg) {
                binder.setDownloadEnd();
                binder = null;
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // unbindService throws IllegalArgumentException when this connection is no longer
                // registered; that case is ignored so the final status is still reported.
                try {
                    app.unbindService(this);
                } catch (IllegalArgumentException ignored) {
                }
                notifyStatus(status, msg);
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // Only a LocalBinder of DownloadService is used; any other binder leaves polling
                // unstarted.
                if (service instanceof DownloadService.LocalBinder) {
                    binder = (DownloadService.LocalBinder) service;
                    handler.post(poll);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Android calls this when the service's process is lost, not on unbindService.
                // Removing the queued poll stops reads through the dead binder.
                binder = null;
                handler.removeCallbacks(poll);
            }
        };
        // BIND_AUTO_CREATE creates the service if it is not running yet when the bind arrives.
        app.bindService(new Intent(app, DownloadService.class), connection, Context.BIND_AUTO_CREATE);
    }

    /**
     * The callback is optional; without one, status changes go unreported.
     */
    private void notifyStatus(int status, String msg) {
        if (downlaodCallback != null) {
            downlaodCallback.callback(status, msg);
        }
    }
}
