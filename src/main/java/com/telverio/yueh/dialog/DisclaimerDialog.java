/*
 * A bottom dialog covering 90% of the screen height that shows a disclaimer page in a WebView,
 * with a progress bar that tracks loading. The agree and disagree buttons each call the matching
 * listener method and then dismiss. Because the dialog is not cancelable, one of these buttons is
 * the only way to close it. onCreate binds views before wiring events and loading the page, since
 * both steps read the bound fields.
 */
package com.telverio.yueh.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.telverio.yueh.R;

public class DisclaimerDialog extends Dialog {
    private final Activity mContext;
    private TextView tv_disagree;
    private TextView tv_agree;
    WebView mWebview;
    private ProgressBar mProgressBar;
    /**
     * The page initWebView loads once each time the dialog is created.
     */
    String webUrl="https://app.example/h5/html/disclaimer.html";

    private OnDisclaimerClickLinsentr linsentr;
    public interface OnDisclaimerClickLinsentr{
        void disagree();
        void agree();
    }
    public DisclaimerDialog(Activity context) {
        super(context, R.style.LocatonDialogStyle);
        mContext=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_disclaimer);
        Display d = mContext.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.gravity= Gravity.BOTTOM;
        p.width=d.getWidth();//宽度设置为全屏
        p.height=(int) (d.getHeight()*0.9);//高度设置为屏幕的0.9
        getWindow().setAttributes(p);
        // Back and outside touches are ignored, forcing an explicit agree or disagree.
        this.setCancelable(false);
        initView();
        initEvent();
        initWebView();
    }
    private void initEvent() {

        tv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // The listener must be set through setOnDisclaimerClickLinsentr before either
                 // button is tapped.
                 linsentr.agree();
                 dismiss();
            }
        });
        tv_disagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linsentr.disagree();
                dismiss();
            }
        });
    }

    private void initView() {
        mProgressBar=findViewById(R.id.dialog_disclaimer_progressbar);
        mWebview=findViewById(R.id.dialog_disclaimer_webview);
        tv_disagree=findViewById(R.id.dialog_disclaimer_tv_disagree);
        tv_agree=findViewById(R.id.dialog_disclaimer_tv_agree);
    }


    public void setOnDisclaimerClickLinsentr(OnDisclaimerClickLinsentr linsentr) {
        this.linsentr=linsentr;
    }


    private void initWebView() {
        // Skips all setup when the layout has no WebView, leaving only the buttons working.
        if (mWebview == null) {
            return;
        }
        mWebview.requestFocus();
        mWebview.setHorizontalScrollBarEnabled(false);
        mWebview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Renders the WebView with a software layer instead of hardware acceleration.
        mWebview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        WebSettings webSettings = mWebview.getSettings();
        // JavaScript and DOM storage let the page's own scripts run and keep local data.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        // A wide viewport combined with overview mode zooms out so the page's full width fits the
        // view.
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // setDisplayZoomControls exists from API 11. Turning it off keeps pinch zoom but hides the
        // on-screen zoom buttons.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
            webSettings.setDisplayZoomControls(false);
        }
        webSettings.setDefaultTextEncodingName("utf-8");
        // From Lollipop on, an https page may not load any http subresources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //载入页面
        mWebview.loadUrl(webUrl);
        mWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                if (mProgressBar != null) {
                    mProgressBar.setProgress(progress);
                }
            }
        });
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The bar reappears at each page start and is hidden again in onPageFinished or
                // onReceivedError.
                super.onPageStarted(view, url, favicon);
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                // Any URL that does not begin with "http", which also covers https, is logged, for
                // example file: or data: resources.
                if (!url.startsWith("http") && !url.startsWith("https")) {
                    LogUtils.e("onLoadResource    " + url);

                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // the default implementation cancels the load
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.GONE);
                }

                // WebResourceError.getErrorCode and getDescription need API 23, so the details are
                // logged only there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    LogUtils.e("error_code== " + error.getErrorCode());
                    LogUtils.e("error== " + error.getDescription());
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.GONE);
                }
            }
        });
    }
}
