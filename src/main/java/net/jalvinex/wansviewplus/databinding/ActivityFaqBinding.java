/*
 * Binds the FAQ layout, a LinearLayout root holding a ProgressBar and a WebView. Both inflate
 * overloads end in bind, which looks up progress and then webView. bind returns a binding only
 * when both are found; otherwise it throws, naming the missing id's resource.
 */
package net.jalvinex.wansviewplus.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

@SuppressLint("NonConstantResourceId")
public final class ActivityFaqBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final WebView webView;

    @NonNull
    public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    /**
     * If attachToParent is true, parent must be non-null. The root is inflated detached and is
     * added to parent only afterwards.
     */
    @NonNull
    public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_faq, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    private ActivityFaqBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progress, @NonNull WebView webView) {
        this.rootView = rootView;
        this.progress = progress;
        this.webView = webView;
    }

    /**
     * rootView must be a LinearLayout for the final cast to succeed.
     */
    @NonNull
    public static ActivityFaqBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.progress;
            ProgressBar progress = (ProgressBar) AppHelper.findView(id, rootView);
            if (progress == null) {
                break missingId;
            }

            id = R.id.webView;
            WebView webView = (WebView) AppHelper.findView(id, rootView);
            if (webView == null) {
                break missingId;
            }

            return new ActivityFaqBinding((LinearLayout) rootView, progress, webView);
        }
        // Example: if progress is present but webView is not, id holds R.id.webView here, so the
        // message names the WebView entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
