/*
 * Inflates the activity_h5 layout, or wraps a view already inflated from it, and keeps typed
 * references to its LinearLayout root, its ProgressBar and its WebView. Both inflate overloads end
 * in bind, which finds each child by id under the root before the private constructor runs, so an
 * instance exists only when every reference is non-null.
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

public final class ActivityH5Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final WebView webView;

  @NonNull
  public static ActivityH5Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no container, so the inflated root gets no parent layout parameters and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static ActivityH5Binding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup container, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout's own root rather than the
    // container. The container only supplies layout parameters, and any attaching happens just
    // below.
    View root = inflater.inflate(R.layout.activity_h5, container, false);
    if (attachToParent) {
      // attachToParent true requires a non-null container, or this call throws
      // NullPointerException.
      container.addView(root);
    }
    return bind(root);
  }

  @SuppressLint("ResourceType")
  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  private ActivityH5Binding(@NonNull LinearLayout rootView, @NonNull ProgressBar progress,
                            @NonNull WebView webView) {
    this.rootView = rootView;
    this.progress = progress;
    this.webView = webView;
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static ActivityH5Binding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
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

      return new ActivityH5Binding((LinearLayout) rootView, progress, webView);
    }
    // id keeps the last id tried. With progress found and webView absent, the message names
    // R.id.webView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
