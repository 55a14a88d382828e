/*
 * Binds the dialog_cloud_plans layout: a RecyclerView and a text view under a LinearLayout root.
 * inflate builds the tree and passes its root to bind. bind finds rv_plans and then tv_cancel, and
 * it returns a binding only if both exist. Otherwise it throws, naming the missing id.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class DialogCloudPlansBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView rvPlans;

  public final TextView tvCancel;

  public static DialogCloudPlansBinding inflate(LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  public static DialogCloudPlansBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching happens below by hand, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_cloud_plans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Private, so fields are only ever set by bind to views it has found.
   */
  private DialogCloudPlansBinding(LinearLayout rootView, RecyclerView rvPlans, TextView tvCancel) {
    this.rootView = rootView;
    this.rvPlans = rvPlans;
    this.tvCancel = tvCancel;
  }

  public static DialogCloudPlansBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.rv_plans;
      // If rv_plans is absent, tv_cancel is never looked up and the error names rv_plans.
      RecyclerView rvPlans = (RecyclerView) AppHelper.findChildViewById(id, rootView);
      if (rvPlans == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) AppHelper.findChildViewById(id, rootView);
      if (tvCancel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new DialogCloudPlansBinding((LinearLayout) rootView, rvPlans, tvCancel);
    }
    // The id still held from the failed lookup becomes the resource name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
