/*
 * Shows a web page whose address comes from the url extra set by start. A progress bar runs while
 * it loads, and a content area appears once the page finishes. initView attaches the clients and
 * settings before initData loads the page. btn_check closes only this screen; a click on rl_right
 * calls application.finishActivities.
 */
package net.jalvinex.wansviewplus.main.cloud;

import android.content.Context;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import app.prisavio.CommonUtils;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;

public class CloudPlanBuyFailActivity extends BaseTittleActivity {

    private WebView mWebView;
    private ProgressBar progress;
    private LinearLayout ll_content;
    private Button btn_check;

    private String url;

    /**
     * Stores url under the "url" key that initData reads back.
     */
    public static void start(Context context, String url){
        CommonUtils.startActivityWithExtra(context, CloudPlanBuyFailActivity.class, "url", url);
    }

    protected WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

            // A progress of 100 hides the bar; any lower value shows it filled to that value.
            if (newProgress == 100) {
                progress.setVisibility(View.GONE);
            } else {
                progress.setVisibility(View.VISIBLE);
                progress.setProgress(newProgress);
            }
        }
    };

    protected WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Runs for every finished page, and shows ll_content with the check button once
            // loading completes.
            ll_content.setVisibility(View.VISIBLE);
        }
    };

    @Override
    public void initView() {
        getToolbar().setTittle(R.string.cloud_unpaid_nav);

        mWebView = findViewById(R.id.webView);
        progress = findViewById(R.id.progress);
        ll_content = findViewById(R.id.ll_content);
        btn_check = findViewById(R.id.btn_check);

        mWebView.getSettings().setJavaScriptEnabled(true);
        // A cached copy is used whenever one exists, even an expired one. The network is used only
        // when nothing is cached.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // Compatibility mode lets the page load some insecure subresources instead of blocking
        // them all.
        mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        mWebView.setWebChromeClient(mWebChromeClient);
        mWebView.setWebViewClient(mWebViewClient);
        btn_check.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cloud_plan_buy_fail;
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public void initData() {
        url = getIntent().getStringExtra("url");
        // The page starts loading only here, after initView has attached the clients, so the first
        // load drives the progress bar.
        mWebView.loadUrl(url);
    }

    @Override
    public void onClickView(View v) {
        if (v.getId() == R.id.rl_right) {
            // Finishes the activities held by the application, not just this one.
            application.finishActivities();
        } else if (v.getId() == R.id.btn_check) {
            finish();
        }
    }
}
