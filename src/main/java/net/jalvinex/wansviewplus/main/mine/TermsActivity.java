/*
 * Shows an agreement web page chosen by an integer code, optionally with an agree button that
 * reports acceptance back to the caller. The start helpers put the "content" and "hasRight" extras
 * and launch for a result with request code 0. initView reads the extras, sets the toolbar title
 * and right text, and loads the matching URL into a WebView whose chrome client drives the
 * progress bar. Only a tap on the right toolbar item sets RESULT_OK before finishing.
 */
package net.jalvinex.wansviewplus.main.mine;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.support.core.api.ApiConstant;
import net.jalvinex.wansviewplus.support.customview.MyToolbar;
import net.jalvinex.wansviewplus.support.utils.LanguageUtil;

public class TermsActivity extends BaseTittleActivity {
    private WebView mWebView;
    private ProgressBar progress;
    private boolean hasRight;
    /**
     * Which agreement to show: 1 is the login agreement and 2 the cloud agreement; a missing extra
     * reads as 1.
     */
    private int content;

    public static void start(Activity activity, int content, boolean hasRight) {
        Intent intent = new Intent(activity, TermsActivity.class);
        intent.putExtra("content", content);
        intent.putExtra("hasRight", hasRight);
        activity.startActivityForResult(intent, 0);
    }

    /**
     * Without a "content" extra, initView's default of 1 selects the login agreement.
     */
    public static void start(Activity activity, boolean hasRight) {
        Intent intent = new Intent(activity, TermsActivity.class);
        intent.putExtra("hasRight", hasRight);
        activity.startActivityForResult(intent, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_h5;
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public void initView() {
        // The language is checked before any string resource is read for the toolbar.
        LanguageUtil.checkLanguage(this);
        if (getIntent() != null) {
            hasRight = getIntent().getBooleanExtra("hasRight", false);
            content = getIntent().getIntExtra("content", 1);
        }
        MyToolbar myToolbar = getToolbar();
        if (myToolbar != null) {
            // Codes other than 1 and 2 set no title, yet the URL below still falls back to the
            // login agreement.
            if (content == 1) {
                myToolbar.setTittle(getResources().getString(R.string.login_agreement_tap_string));
            } else if (content == 2) {
                myToolbar.setTittle(getResources().getString(R.string.cloud_agreement_nav));
            }
            myToolbar.setLeftImg(R.drawable.icon_back);
            // The agree text appears only when the caller asked for it; onClickView reacts to its
            // rl_right container.
            if (hasRight) {
                myToolbar.setRightText(getResources().getString(R.string.common_agree));
                myToolbar.setRightTextColor(getResources().getColor(R.color.colorPrimary));
            }
        }

        progress = findViewById(R.id.progress);
        mWebView = findViewById(R.id.webView);
        mWebView.setWebChromeClient(mWebChromeClient);
        mWebView.getSettings().setDomStorageEnabled(true);
        // A cached copy is used whenever one exists, and the network is used only otherwise.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        String url = ApiConstant.URL_AGREEMENT;
        if (content == 1) {
            url = ApiConstant.URL_AGREEMENT;
        } else if (content == 2) {
            url = ApiConstant.URL_CLOUD_AGREEMENT;
        }

        // loadUrl runs only when the chosen constant is non-empty.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onClickView(View v) {
        // Agreeing hands RESULT_OK to the caller that used startActivityForResult; clicks on other
        // views are ignored here.
        if (v.getId() == R.id.rl_right) {
            setResult(RESULT_OK);
            finish();
        }
    }

    protected WebChromeClient mWebChromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // The WebView reports progress from 0 to 100; the bar is hidden only at 100 and shown
            // again if a later load reports less.
            if (newProgress == 100) {
                progress.setVisibility(View.GONE);
            } else {
                progress.setVisibility(View.VISIBLE);
                progress.setProgress(newProgress);
            }

        }
    };
}
