/*
 * Shows one web page: the "URL" extra in a WebView, under the "Title" extra as the screen title.
 */
package com.elrifen.home.ui;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elrifen.home.base.BaseTaskActivity;
import com.philips.home.R;

public class WebViewActivity extends BaseTaskActivity {
    public WebView webView;

    @Override
    public void onMyCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_web_view);
        setTitle(getIntent().getStringExtra("Title"));
        webView = findViewById(R.id.web_view);
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("URL");
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
