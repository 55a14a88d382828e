/*
 * Shows the page the user lands on after a cloud plan purchase, loaded in a WebView from the URL
 * passed as the "url" extra. A progress bar tracks page loading and hides itself at 100 percent.
 * The content container appears once the page finishes. The check button posts a PlanRefreshEvent
 * and then opens BaseCloudActivity. The back key does nothing on this screen.
 */
package net.jalvinex.wansviewplus.main.cloud;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import app.prisavio.CommonUtils;
import org.greenrobot.eventbus.EventBus;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.support.event.PlanRefreshEvent;

public class CloudPlanBuySuccessActivity extends BaseTittleActivity {
    private WebView mWebView;
    private ProgressBar progress;
    private Button btn_check;
    private LinearLayout ll_content;
    private String url;

    /**
     * The URL travels as the "url" extra, which initData reads back and loads into the WebView.
     */
    public static void start(Context context, String url) {
        CommonUtils.startActivityWithExtra(context, CloudPlanBuySuccessActivity.class, "url", url);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cloud_plan_buy_success;
    }

    @Override
    public void initData() {
        url = getIntent().getStringExtra("url");
        mWebView.loadUrl(url);
    }

    /**
     * The empty body swallows the back key, so btn_check is the only way off this page.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public void initView() {
        getToolbar().setTittle(getResources().getString(R.string.cloud_payment_success_nav));

        mWebView = (WebView) findViewById(R.id.webView);
        progress = (ProgressBar) findViewById(R.id.progress);
        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        btn_check = (Button) findViewById(R.id.btn_check);

        // JavaScript is enabled, and a cached copy is preferred over the network whenever one
        // exists.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        mWebView.setWebChromeClient(mWebChromeClient);
        mWebView.setWebViewClient(mWebViewClient);

        btn_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The refresh event is posted before the next screen starts, so listeners can
                // reload plan data.
                EventBus.getDefault().post(new PlanRefreshEvent());
                Intent intent = new Intent(CloudPlanBuySuccessActivity.this, BaseCloudActivity.class);
                startActivity(intent);
            }
        });
    }

    protected WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

            // The bar is hidden only at exactly 100; every lower value shows it and moves it to
            // that position.
            if (newProgress == 100) {
                progress.setVisibility(View.GONE);
            } else {
                progress.setVisibility(View.VISIBLE);
                progress.setProgress(newProgress);
            }
        }
    };
    protected WebViewClient mWebViewClient = new WebViewClient(){
        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            // The content container stays in its layout state until the first page finishes
            // loading.
            ll_content.setVisibility(View.VISIBLE);
        }
    };
}
