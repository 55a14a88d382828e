/*
 * Binds the views of the activity_cloud_plan_buy_fail layout: a check button, a content container,
 * a progress bar and a web view. The inflate overloads inflate the layout and pass it to bind,
 * which finds all four views or throws naming the first one missing.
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

public final class ActivityCloudPlanBuyFailBinding implements ViewBinding {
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

    /**
     * Private, so only bind creates instances, and that happens after all four lookups are
     * non-null.
     */
    private ActivityCloudPlanBuyFailBinding(@NonNull FrameLayout rootView, @NonNull AppCompatButton btnCheck,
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

    /**
     * Delegates with no parent and no attaching, so the root comes back detached.
     */
    @NonNull
    public static ActivityCloudPlanBuyFailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCloudPlanBuyFailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attached during inflation. The parent only shapes the root's layout parameters,
        // and attaching happens in the check below.
        View root = inflater.inflate(R.layout.activity_cloud_plan_buy_fail, parent, false);
        // Requires a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCloudPlanBuyFailBinding bind(@NonNull View rootView) {
        // Assigned before each lookup, so it holds the absent id when the block is left early. If
        // progress and webView were both missing, the message would name progress.
        int id;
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

            // The FrameLayout cast runs only after all lookups succeed. Another root type throws
            // ClassCastException.
            return new ActivityCloudPlanBuyFailBinding((FrameLayout) rootView, btnCheck, llContent,
                    progress, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
