/*
 * Hosts a WebView that loads the URL passed in the fragment arguments and shows a loading view
 * until a page finishes. newInstance stores the URL, and onCreateViewLazy inflates the layout and
 * calls initUrl. initUrl checks the URL, then initWebView sets up the settings, clients and
 * cookies before loading. Links with non-web schemes are handed to other apps through a VIEW
 * intent, and the cache mode follows network connectivity. onPauseLazy and onResumeLazy pass the
 * lifecycle on to the WebView.
 */
package com.quasanex.app.huov7.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.BindView;

import com.quasanex.app.huov7.base.AutoLazyFragment;
import com.quasanex.app.huov7.base.BaseAppUtil;
import com.quasanex.app.huov7.view.LoadStatusView;
import com.quasanex.app.huov7.view.LollipopFixedWebView;
import com.game.sdk.log.L;
import com.game.sdk.log.T;
import com.huozai189.huosuapp.R;

public class CommonWebViewFragment extends AutoLazyFragment {

    @BindView(R.id.webView)
    LollipopFixedWebView webView;

    @BindView(R.id.loadview)
    LoadStatusView loadview;

    private String url;
    private WebSettings settings;

    private void initWebView() {
        loadview.showLoading();
        settings = webView.getSettings();

        // Returning true consumes long presses, so the WebView's own long-press behaviour does not
        // run.
        webView.setOnLongClickListener(view -> true);

        //设置当前WebView是否支持JavaScript脚本功能, 默认不支持
        settings.setJavaScriptEnabled(true);

        //是否允许访问文件
        settings.setAllowFileAccess(true);
        //页面缩放至屏幕大小
        settings.setLoadWithOverviewMode(true);

        //是否允许 JS 弹窗
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.requestFocusFromTouch();
        //禁止缩放
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // HTTPS pages may not load HTTP resources. The setter only exists from API 21.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Connectivity is checked again after every page, so later loads use the network
                // when online and the cache when offline.
                applyCacheMode(webView);

                loadview.showSuccess();
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Cancelling the handler stops loading any page whose certificate fails validation
                // instead of proceeding.
                sslErrorHandler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                L.error(TAG, "打开 :  " + url);

                // The "http" prefix check also matches "https". Other schemes such as "tel:" or
                // "mailto:" fall through to the intent branch.
                if (url.startsWith("http") || url.startsWith("https") || url.startsWith("ftp")) {
                    return false;
                } else {
                    //处理非http、https开头的url
                    try {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(url);
                        intent.setData(content_url);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // FLAG_ACTIVITY_NEW_TASK lets the activity start from the WebView's
                        // context. If no app handles the scheme, the exception is caught and a
                        // toast is shown. In either case, returning true keeps the WebView from
                        // loading the link itself.
                        view.getContext().startActivity(intent);
                    } catch (Exception e) {
                        Toast.makeText(view.getContext(), "手机还没有安装支持打开此网页的应用！", Toast.LENGTH_SHORT).show();
                    }
                    return true;
                }
            }
        });

        webView.setWebChromeClient(new WebChromeClient());

        applyCacheMode(webView);

        // Cookies are accepted, and existing session cookies are removed before the first load.
        CookieSyncManager.createInstance(mContext);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();

        webView.loadUrl(url);

        L.debug(TAG, "url=" + url);
    }


    private void initUrl() {
        // Expects the arguments bundle set by newInstance. An empty or missing URL shows a toast,
        // leaves the WebView unconfigured and loads nothing.
        url = getArguments().getString("url");
        if (TextUtils.isEmpty(url)) {
            T.showToast(mContext, "无效的请求地址");
        } else {
            initWebView();
        }
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(com.quasanex.app.huov7.R.layout.fragment_common_web);
        initUrl();
    }

    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
        // The null check covers the case where the view has not been bound yet.
        if (webView != null) webView.onPause();
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        if (webView != null) webView.onResume();
    }

    public static CommonWebViewFragment newInstance(String url) {
        CommonWebViewFragment fragment = new CommonWebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }


    private void applyCacheMode(WebView webView) {
        if (BaseAppUtil.isNetworkConnected(webView.getContext())) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT); // 设置 缓存模式
        } else {
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); // 设置 缓存模式
        }
    }
}
