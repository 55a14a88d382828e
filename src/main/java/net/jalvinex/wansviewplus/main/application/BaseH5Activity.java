/*
 * Base for screens that show a web page in a full-screen WebView with a progress bar. Subclasses
 * supply only the address through loadUrl. initView configures the view before initData loads the
 * page, because the parent calls them in that order. Every link stays inside the same WebView. On
 * the screen named CloudPlanPayActivity, PayPal return and cancel addresses open the buy-success
 * or buy-fail screen instead.
 */
package net.jalvinex.wansviewplus.main.application;

import android.app.Activity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.cloud.CloudPlanBuyFailActivity;
import net.jalvinex.wansviewplus.main.cloud.CloudPlanBuySuccessActivity;

public abstract class BaseH5Activity extends BaseTittleActivity {
    private WebView mWebView;
    private ProgressBar progress;

    /**
     * Static accessor that the anonymous chrome client uses to reach the private progress bar.
     */
    public static ProgressBar getProgressBar(BaseH5Activity baseActivity) {
        return baseActivity.progress;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_h5;
    }

    @Override
    public void initData() {
        // mWebView is set by initView, which the parent runs before initData.
        mWebView.loadUrl(loadUrl());
    }

    @Override
    public void initView() {
        progress = (ProgressBar) findViewById(R.id.progress);
        mWebView = (WebView) findViewById(R.id.webView);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // LOAD_CACHE_ELSE_NETWORK uses cached copies even when they have expired, and only goes to
        // the network when nothing is cached.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        mWebView.setWebChromeClient(mWebChromeClient);
        mWebView.setWebViewClient(mWebViewClient);
        mWebView.setWebContentsDebuggingEnabled(false);
    }

    public abstract String loadUrl();

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl_left) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the page history. Only when no history is left does the screen
        // close with RESULT_OK.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    protected WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // At 100 the bar is hidden; any lower value shows it with that progress, so it
            // reappears for each new page load.
            if (newProgress == 100) {
                getProgressBar(BaseH5Activity.this).setVisibility(View.GONE);
            } else {
                getProgressBar(BaseH5Activity.this).setVisibility(View.VISIBLE);
                getProgressBar(BaseH5Activity.this).setProgress(newProgress);
            }
        }
    };

    protected WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The check matches the runtime class's simple name, so only that one subclass routes
            // the PayPal result addresses.
            if (TextUtils.equals(BaseH5Activity.this.getClass().getSimpleName(), "CloudPlanPayActivity")) {
                if (url.contains("api/v1/paypal-return")) {
                    CloudPlanBuySuccessActivity.start(BaseH5Activity.this, url);
                    finish();
                }
                if (url.contains("api/v1/paypal-cancel")) {
                    CloudPlanBuyFailActivity.start(BaseH5Activity.this, url);
                    finish();
                }
            }

            // Returning true after loading the address here keeps all navigation in this WebView
            // instead of an external browser.
            view.loadUrl(url);
            return true;
        }
    };
}
