/*
 * Gives typed access to the activity_cloud_expired layout: a LinearLayout root holding a button
 * and a subscription text. inflate creates the tree and passes its root to bind, which finds both
 * children by id and either returns the binding or throws.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class ActivityCloudExpiredBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppCompatButton btnRenewSubscription;

  public final TextView tvSubscription;

  private ActivityCloudExpiredBinding(LinearLayout rootView,
      AppCompatButton btnRenewSubscription, TextView tvSubscription) {
    this.rootView = rootView;
    this.btnRenewSubscription = btnRenewSubscription;
    this.tvSubscription = tvSubscription;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityCloudExpiredBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCloudExpiredBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cloud_expired, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView may come from inflate or from a tree inflated elsewhere. Either way it must be a
   * LinearLayout that contains both ids.
   */
  public static ActivityCloudExpiredBinding bind(View rootView) {
    // Each required child view is looked up in turn; the first missing one leads to the exception below.
    int id;
    missingId: {
      id = R.id.btn_renew_subscription;
      AppCompatButton btnRenewSubscription = (AppCompatButton) AppHelper.findViewByIdRecursive(id, rootView);
      if (btnRenewSubscription == null) {
        break missingId;
      }

      id = R.id.tv_subscription;
      TextView tvSubscription = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvSubscription == null) {
        break missingId;
      }

      return new ActivityCloudExpiredBinding((LinearLayout) rootView, btnRenewSubscription,
          tvSubscription);
    }
    // Runs only after a break, when id holds the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so inflate and bind declare nothing and the failure
    // surfaces at the first binding call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
