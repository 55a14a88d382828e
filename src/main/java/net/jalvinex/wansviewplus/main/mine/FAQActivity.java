/*
 * Shows the FAQ web page inside BaseH5Activity. The URL comes from loadUrl as FAQ_URL followed by
 * the current language code. DOM storage is turned off and caching is disabled, so each load comes
 * fresh from the network. The left toolbar button steps back through the web history first, and
 * only finishes with RESULT_OK when there is no earlier page. A progress bar follows loading and
 * hides once loading reaches 100.
 */
package net.jalvinex.wansviewplus.main.mine;

import android.app.Activity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseH5Activity;
import net.jalvinex.wansviewplus.support.core.api.ApiConstant;
import net.jalvinex.wansviewplus.support.customview.MyToolbar;
import net.jalvinex.wansviewplus.support.utils.LanguageUtil;

public class FAQActivity extends BaseH5Activity {
    private WebView mWebView;
    private ProgressBar progress;

    @Override
    public int getLayoutId() {
        return R.layout.activity_faq;
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public void initView() {
        // The base setup runs before the toolbar and the WebView are configured here.
        super.initView();
        MyToolbar toolbar = getToolbar();
        toolbar.setLeftImg(R.drawable.icon_back);
        toolbar.setTittle(getString(R.string.me_faq));

        progress = findViewById(R.id.progress);
        mWebView = findViewById(R.id.webView);
        mWebView.setWebChromeClient(mWebChromeClient);
        mWebView.getSettings().setDomStorageEnabled(false);        // DOM Storage接口
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    @Override
    public String loadUrl() {
        // The language code is appended with no separator, so FAQ_URL must already end where the
        // language value belongs.
        return ApiConstant.FAQ_URL + LanguageUtil.getLanguage();
    }

    @Override
    public void onClick(View v) {
        int viewID = v.getId();
        // Handles only the left toolbar area. For example, after following two links, the first
        // two presses go back a page, and a third press closes the screen.
        if (viewID == R.id.rl_left){
            if(mWebView.canGoBack()){
                mWebView.goBack();
            }else {
                setResult(Activity.RESULT_OK);
                FAQActivity.this.finish();
            }
        }
    }



    protected WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // The bar is hidden when loading reaches 100. Any lower value shows the bar and sets
            // its progress to that value.
            if (newProgress == 100) {
                getProgressBar(FAQActivity.this).setVisibility(View.GONE);
            } else {
                getProgressBar(FAQActivity.this).setVisibility(View.VISIBLE);
                getProgressBar(FAQActivity.this).setProgress(newProgress);
            }
        }
    };

    /**
     * Static accessor that the anonymous WebChromeClient uses to reach the progress bar.
     */
    public static ProgressBar getProgressBar(FAQActivity activity) {
        return activity.progress;
    }
}
