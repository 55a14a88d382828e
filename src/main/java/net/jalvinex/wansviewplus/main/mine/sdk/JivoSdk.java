/*
 * Hosts the customer-service chat page in a WebView. prepare enables scripts and loads the page for
 * the given language; the page reports its events by navigating to jivoapi://NAME/DATA, which is
 * caught here and handed to the delegate, and callApiMethod runs jivo_api.METHOD(DATA) in the page.
 */
package net.jalvinex.wansviewplus.main.mine.sdk;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class JivoSdk {
    private static final String CHAT_PAGE = "file:///android_asset/html/jivo.html";
    private static final String EVENT_SCHEME = "jivoapi://";

    public JivoDelegate delegate;
    private final WebView webView;
    private final String language;

    public JivoSdk(WebView webView, String language) {
        this.webView = webView;
        this.language = language;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void prepare() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith(EVENT_SCHEME)) {
                    handleEvent(url.substring(EVENT_SCHEME.length()));
                    return true;
                }
                return false;
            }
        });
        webView.loadUrl(CHAT_PAGE + "?lang=" + Uri.encode(language));
    }

    /** data is JSON text, such as a quoted string or an object. */
    public void callApiMethod(String methodName, String data) {
        webView.loadUrl("javascript:jivo_api." + methodName + "(" + data + ");");
    }

    private void handleEvent(String event) {
        if (delegate == null) {
            return;
        }
        int slash = event.indexOf('/');
        String name = slash < 0 ? event : event.substring(0, slash);
        String data = slash < 0 ? "" : Uri.decode(event.substring(slash + 1));
        delegate.onEvent(name, data);
    }
}
