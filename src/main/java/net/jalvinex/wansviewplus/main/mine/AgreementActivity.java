/*
 * Shows the privacy-policy page in a WebView, with a progress bar that follows page loading. The
 * start method launches it for a result using the boolean extra "hasRight". When that flag is
 * true, the toolbar shows an agree label. A click on the view with id rl_right sets RESULT_OK and
 * closes the screen, so the caller can tell that the user agreed.
 */
package net.jalvinex.wansviewplus.main.mine;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.support.core.api.ApiConstant;
import net.jalvinex.wansviewplus.support.customview.MyToolbar;
import net.jalvinex.wansviewplus.support.utils.LanguageUtil;

public class AgreementActivity extends BaseTittleActivity {
  private WebView mWebView;
  /**
   * Stays false when there is no intent, or when the intent lacks the extra, so the agree label is
   * not shown.
   */
  private boolean hasRight;
  private ProgressBar progress;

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
    // The language check runs before any text is set or the page is loaded.
    LanguageUtil.checkLanguage((Activity) this);
    if (getIntent() != null) {
      hasRight = getIntent().getBooleanExtra("hasRight", false);
    }

    MyToolbar toolbar = getToolbar();
    if (toolbar != null) {
      toolbar.setTittle(getResources().getString(R.string.me_about_privacy_label));
      toolbar.setLeftImg(R.drawable.icon_back);
      if (hasRight) {
        toolbar.setRightText(getResources().getString(R.string.common_agree));
        toolbar.setRightTextColor(getResources().getColor(R.color.colorPrimary));
      }
    }

    progress = (ProgressBar) findViewById(R.id.progress);
    mWebView = (WebView) findViewById(R.id.webView);
    mWebView.setWebChromeClient(mWebChromeClient);
    mWebView.getSettings().setDomStorageEnabled(true);        // DOM Storage接口
    mWebView.getSettings().setCacheMode(1);

    String url = ApiConstant.URL_PRIVACY;
    // An empty URL leaves the WebView blank instead of loading anything.
    if (!TextUtils.isEmpty(url)) {
      mWebView.loadUrl(url);
    }
  }

  /**
   * Uses request code 0. The caller's onActivityResult sees RESULT_OK only when the user taps the
   * right-hand toolbar area.
   */
  public static void start(Activity activity, boolean hasRight) {
    Intent intent = new Intent(activity, AgreementActivity.class);
    intent.putExtra("hasRight", hasRight);
    activity.startActivityForResult(intent, 0);
  }


  @Override
  public void onClickView(View view) {
    // No other view id is handled here.
    if (view.getId() == R.id.rl_right) {
      setResult(Activity.RESULT_OK);
      finish();
    }
  }

  protected WebChromeClient mWebChromeClient = new WebChromeClient() {
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
      super.onProgressChanged(view, newProgress);
      // The bar is hidden when loading reaches 100. Any lower value shows the bar and sets its
      // progress; for example, 40 shows it at 40.
      if (newProgress == 100) {
        AgreementActivity.getProgressBar(AgreementActivity.this).setVisibility(View.GONE);
      } else {
        AgreementActivity.getProgressBar(AgreementActivity.this).setVisibility(View.VISIBLE);
        AgreementActivity.getProgressBar(AgreementActivity.this).setProgress(newProgress);
      }
    }
  };

  /**
   * Static accessor that the anonymous WebChromeClient uses to reach the progress bar.
   */
  public static ProgressBar getProgressBar(AgreementActivity activity) {
    return activity.progress;
  }
}
