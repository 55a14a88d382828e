/*
 * Binds the views of the activity_cloud_plan_buy_success layout: a check button, a content
 * container, a progress bar and a web view. Both inflate overloads inflate the layout and hand it
 * to bind. bind looks up the four views in order and throws with the first missing one's resource
 * name if any lookup returns null.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import net.jalvinex.wansviewplus.R;

import app.ui.view.AppHelper;

/**
 * Only bind constructs this class, so all four view fields are non-null on every instance.
 */
public final class ActivityCloudPlanBuySuccessBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatButton btnCheck;
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final WebView webView;

    private ActivityCloudPlanBuySuccessBinding(@NonNull FrameLayout rootView, @NonNull AppCompatButton btnCheck,
                                               @NonNull LinearLayout llContent, @NonNull ProgressBar progress,
                                               @NonNull WebView webView) {
        this.rootView = rootView;
        this.btnCheck = btnCheck;
        this.llContent = llContent;
        this.progress = progress;
        this.webView = webView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCloudPlanBuySuccessBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and does not attach, so the caller must place the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCloudPlanBuySuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never done by the inflater. The parent only decides the root's layout
        // parameters, and the check below attaches it when requested.
        View root = inflater.inflate(R.layout.activity_cloud_plan_buy_success, parent, false);
        // parent must not be null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCloudPlanBuySuccessBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks here and reaches the exception. Since id is set before each lookup,
        // it names the first absent view, such as btn_check ahead of webView.
        missingId:
        {
            id = R.id.btn_check;
            AppCompatButton btnCheck = (AppCompatButton) AppHelper.findViewByIdRecursive(id, rootView);
            if (btnCheck == null) {
                break missingId;
            }

            id = R.id.ll_content;
            LinearLayout llContent = (LinearLayout) AppHelper.findViewByIdRecursive(id, rootView);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = (ProgressBar) AppHelper.findViewByIdRecursive(id, rootView);
            if (progress == null) {
                break missingId;
            }

            id = R.id.webView;
            WebView webView = (WebView) AppHelper.findViewByIdRecursive(id, rootView);
            if (webView == null) {
                break missingId;
            }

            // The cast to FrameLayout happens last. A root of another type throws
            // ClassCastException.
            return new ActivityCloudPlanBuySuccessBinding((FrameLayout) rootView, btnCheck, llContent,
                    progress, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
