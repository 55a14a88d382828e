/*
 * Binds the activity_contact_w layout, whose NestedScrollView root holds two required
 * LinearLayouts. inflate passes the inflated root to bind, which checks ll_contact_online first
 * and ll_content second and throws a NullPointerException naming the first one it cannot find.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class ActivityContactWBinding implements ViewBinding {
  private final NestedScrollView rootView;

  public final LinearLayout llContactOnline;

  public final LinearLayout llContent;

  private ActivityContactWBinding(NestedScrollView rootView, LinearLayout llContactOnline,
      LinearLayout llContent) {
    this.rootView = rootView;
    this.llContactOnline = llContactOnline;
    this.llContent = llContent;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static ActivityContactWBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityContactWBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the returned view as the layout root. When attachToParent is true,
    // parent must be non-null because the view is added to it by hand.
    View root = inflater.inflate(R.layout.activity_contact_w, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityContactWBinding bind(View rootView) {
    // The id of the first view that is not found is reported in the exception below.
    int id;
    missingId: {
      id = R.id.ll_contact_online;
      LinearLayout llContactOnline = (LinearLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (llContactOnline == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = (LinearLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (llContent == null) {
        break missingId;
      }

      // Both children are known to be non-null here. A root that is not a NestedScrollView fails
      // this cast with ClassCastException.
      return new ActivityContactWBinding((NestedScrollView) rootView, llContactOnline, llContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
