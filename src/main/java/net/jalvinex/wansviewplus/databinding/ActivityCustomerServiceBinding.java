/*
 * Binds the activity_customer_service layout, a RelativeLayout root that holds one required
 * WebView, through the same inflate-then-bind path. bind checks only the webview id and, if it is
 * absent, throws a NullPointerException with that id's resource name.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class ActivityCustomerServiceBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final WebView webview;

  private ActivityCustomerServiceBinding(RelativeLayout rootView, WebView webview) {
    this.rootView = rootView;
    this.webview = webview;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityCustomerServiceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCustomerServiceBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With the one-argument overload or with attachToParent false, the root stays unattached and
    // the caller must place it.
    View root = inflater.inflate(R.layout.activity_customer_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCustomerServiceBinding bind(View rootView) {
    // The id of the view that is not found is reported in the exception below.
    int id;
    missingId: {
      id = R.id.webview;
      WebView webview = (WebView) AppHelper.findViewByIdRecursive(id, rootView);
      if (webview == null) {
        break missingId;
      }

      // The single lookup has passed, so webview is non-null here. The root must be a
      // RelativeLayout, or this cast throws ClassCastException.
      return new ActivityCustomerServiceBinding((RelativeLayout) rootView, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
