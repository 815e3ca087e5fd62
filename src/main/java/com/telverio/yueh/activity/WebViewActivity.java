/*
 * Shows a web page whose title and URL come from the launching intent's extras, and keeps
 * navigation inside the WebView. The WebViewClient loads http and https links in the same view and
 * hands other schemes to the system. It closes the screen when a URL containing AppBack starts
 * loading, and it cancels loads that hit SSL errors. The WebChromeClient copies the page title
 * into the screen title and answers page file requests by opening the gallery. onActivityResult
 * then returns the picked image through whichever callback field the page request filled. The back
 * key walks the web history before closing.
 */
package com.telverio.yueh.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.blankj.utilcode.util.LogUtils;
import com.telverio.yueh.R;
import com.telverio.yueh.base.BaseActivity;
import com.telverio.yueh.util.StringUtils;

public class WebViewActivity extends BaseActivity {

    private WebView mWebview;

    /**
     * Read from the webtitle extra; it stays null when the intent carries no extras.
     */
    private String mWebviewTitle;
    /**
     * Read from the weburl extra; it stays null when the intent carries no extras.
     */
    private String mWebviewUrl;

    // 选择本地图片 请求值
    private int CODE_GALLERY_REQUEST = 103;

    /**
     * Pending single-Uri callback from the openFileChooser forms. It is set when the gallery opens
     * and cleared after one delivery in onActivityResult.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Pending array callback from onShowFileChooser, with the same set-once, clear-after-delivery
     * lifecycle.
     */
    private ValueCallback<Uri[]> mFilePathCallback;

    @Override
    protected void findView() {
        mWebview = findViewById(R.id.webview);
    }

    @Override
    public void initView() {
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            mWebviewTitle = bundle.getString("webtitle");
            mWebviewUrl = bundle.getString("weburl");
        }

        setTitleText(mWebviewTitle);

        mWebview.loadUrl(mWebviewUrl);
        mWebview.requestFocus();

        mWebview.setHorizontalScrollBarEnabled(false);// 水平不显示
        mWebview.setOverScrollMode(View.OVER_SCROLL_NEVER);// 让滚动不出现阴影，上下拉到边界时不显示阴影部分
        mWebview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);// 使用软件渲染

        WebSettings setting = mWebview.getSettings();
        // 如果访问的页面中有Javascript，则webview必须设置支持Javascript
        setting.setJavaScriptEnabled(true);
        setting.setSupportZoom(true);
        setting.setDomStorageEnabled(true);// 开启 DOM storage API 功能
        setting.setAllowFileAccess(true);// 允许webview加载file

        setting.setUseWideViewPort(true); // 通过viewport标签，支持缩放和大小自适应

        setting.setBuiltInZoomControls(true); // 显示缩放按钮

        setting.setLoadWithOverviewMode(true);

        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        // setDisplayZoomControls exists from API 11, so the check keeps older devices off it.
        // Pinch zoom stays enabled while the on-screen buttons are hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setting.setDisplayZoomControls(false);
        }

        setting.setDefaultTextEncodingName("utf-8");// 设置默认编码格式

        // https 页面加载 http 资源时使用兼容模式
        if (Build.VERSION.SDK_INT >= 21) {
            setting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // 允许 js 自动打开窗口
        setting.setJavaScriptCanOpenWindowsAutomatically(true);

        // 添加 js 交互接口类，并起别名了方便后续js调用
        mWebview.addJavascriptInterface(this, "openApp");


        mWebview.setWebViewClient(new WebViewClient() {

            // 开始调用网页请求
            @Override
            public void onPageStarted(WebView view, final String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                LogUtils.e("开始加载 url== " + url);

                if (url.contains("AppBack")) {  //判断当前url是否为要结束当前页面
                    finish();
                } else if (!url.startsWith("http") && !url.startsWith("https")) {

                    LogUtils.e("onPageStarted    " + url);
                }
            }

            // 加载网页里面的内容
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);

                // Any URL starting with https also starts with http, so only schemes other than
                // these two reach this log line.
                if (!url.startsWith("http") && !url.startsWith("https")) {
                    LogUtils.e("onLoadResource    " + url);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                // Cancelling the handler stops loading a page whose certificate failed, rather
                // than proceeding.
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // getErrorCode and getDescription are only available from API 23, so older devices
                // log nothing for the error.
                if (Build.VERSION.SDK_INT >= 23) {
                    LogUtils.e("error_code== " + error.getErrorCode());
                    LogUtils.e("error== " + error.getDescription());
                }

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                super.shouldOverrideUrlLoading(view, url);

                view.getHitTestResult();

                LogUtils.e("shouldOverrideUrlLoading   url== " + url);

                // 非 http 链接交给系统打开
                if (!url.startsWith("http") && !url.startsWith("https")) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        LogUtils.e(e.getMessage());
                    }
                    return true;
                }


                // http and https links are loaded into this same view by hand. The true return
                // then stops the WebView from loading the URL a second time itself.
                if (!StringUtils.isEmpty(url)) {
                    LogUtils.e("重定向 ----------");
                    view.loadUrl(url);
                }

                return true;// true代表处理URL,返回给网页
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                LogUtils.e("shouldOverrideUrlLoading   url== " + request.getUrl().toString() + " , request=" + request.toString());

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    LogUtils.e("11111111111111 url== " + request.getUrl().toString());
                    if (request.getUrl().toString().startsWith("http") || request.getUrl().toString().startsWith("https")) {
                        view.loadUrl(request.getUrl().toString());
                    } else {
                        // 非 http 链接交给系统打开
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, request.getUrl()));
                        } catch (ActivityNotFoundException e) {
                            LogUtils.e(e.getMessage());
                        }
                    }
                } else {
                    LogUtils.e("22222222222222222 url== " + request.toString());
                    view.loadUrl(request.toString());
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

        mWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Null or empty titles leave the current title, so the title from the extras stays
                // until the page supplies a real one.
                if (title != null) {
                    if (!StringUtils.isEmpty(title)) {
                        setTitleText(title);
                    }
                }
            }

            // 网页选择文件时打开图库
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
                selectSingleImg();
            }

            @SuppressWarnings("unused")
            public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                mUploadMessage = uploadMsg;
                selectSingleImg();
            }


            @Override
            public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                LogUtils.e("nohttp 调用了鬼斧神工的风格");
                LogUtils.e("nohttp" + getPackageName());
                mFilePathCallback = filePathCallback;
                selectSingleImg();
                return true;
            }

            @SuppressWarnings("unused")
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                mUploadMessage = uploadMsg;
                selectSingleImg();
            }
        });

    }

    /**
     * Picks the gallery intent by API level. Below KitKat it uses ACTION_GET_CONTENT limited to
     * image types; otherwise it uses ACTION_PICK on the external image store. The result comes
     * back to onActivityResult under CODE_GALLERY_REQUEST.
     */
    public void selectSingleImg() {
        Intent intent;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }

        startActivityForResult(intent, CODE_GALLERY_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes are left to the base class.
        if (requestCode != CODE_GALLERY_REQUEST) {
            return;
        }
        // A cancelled pick or a missing intent gives null, which tells the page nothing was
        // chosen. Each callback is cleared after one delivery, so a page request gets exactly one
        // answer and a stale callback is never reused by the next pick.
        Uri result = (resultCode == RESULT_OK && data != null) ? data.getData() : null;
        if (mFilePathCallback != null) {
            mFilePathCallback.onReceiveValue(result == null ? null : new Uri[]{result});
            mFilePathCallback = null;
        }
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        }
    }

    /**
     * Reachable from page scripts as openApp.openHtfApp() through the interface that initView
     * registers.
     */
    @JavascriptInterface
    public void openHtfApp() {
    }

    /**
     * 设置回退 覆盖 Activity 类的 onKeyDown(int keyCode, KeyEvent event) 方法
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true after going back or finishing keeps the default back handling from also
        // running.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) // 表示按返回键时的操作
        {
            // 网页能后退则后退，否则关闭页面
            if (mWebview.canGoBack()) {
                mWebview.goBack();
            } else {
                finish();
            }

            return true; // 已处理
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_webview;
    }

    /**
     * No presenter is used here, so nothing is injected.
     */
    @Override
    public void initInjector() {
    }
}
