/*
 * Wraps the inflated layout_viewangles layout, a LinearLayout root with three ImageView children
 * and one TextView, and exposes each child as a public final field. Callers either inflate through
 * one of the inflate overloads, which always end in bind, or pass an existing root straight to
 * bind. Binding either fills every field or throws, so a returned instance never holds a null
 * child.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class LayoutViewanglesBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivDelete;

  public final ImageView ivEdit;

  public final ImageView ivViewangle;

  public final TextView tvName;

  /**
   * Inflates with no parent, so the root gets no layout params built from a container and is
   * attached nowhere.
   */
  public static LayoutViewanglesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  public View getRoot() {
    return getRootView();
  }

  public static LayoutViewanglesBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the root, not the parent, is what gets bound.
    // With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_viewangles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  private LayoutViewanglesBinding(LinearLayout rootView, ImageView ivDelete, ImageView ivEdit,
      ImageView ivViewangle, TextView tvName) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivEdit = ivEdit;
    this.ivViewangle = ivViewangle;
    this.tvName = tvName;
  }

  public static LayoutViewanglesBinding bind(View rootView) {
    // Look up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_viewangle;
      ImageView ivViewangle = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (ivViewangle == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a LinearLayout fails here with
      // ClassCastException even after every child was found.
      return new LayoutViewanglesBinding((LinearLayout) rootView, ivDelete, ivEdit, ivViewangle,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
