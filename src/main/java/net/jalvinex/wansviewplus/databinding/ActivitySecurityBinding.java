/*
 * Holds typed references to the views of the activity_security layout: a LinearLayout root, four
 * RelativeLayout rows, a SwitchCompat and four TextViews. Both inflate overloads build the layout
 * and pass its root to bind. bind looks up each required view by id and either constructs the
 * binding or throws, naming the first id it could not find. Callers reach the views through the
 * public final fields and the root through getRoot, and nothing is looked up again after
 * construction.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class ActivitySecurityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlChangePassword;

  @NonNull
  public final RelativeLayout rlGesture;

  @NonNull
  public final RelativeLayout rlLogOff;

  @NonNull
  public final RelativeLayout rlSetGesture;

  @NonNull
  public final SwitchCompat scGesture;

  @NonNull
  public final TextView tvChangePassword;

  @NonNull
  public final TextView tvGesture;

  @NonNull
  public final TextView tvLogOff;

  @NonNull
  public final TextView tvSetGesture;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivitySecurityBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlChangePassword, @NonNull RelativeLayout rlGesture,
      @NonNull RelativeLayout rlLogOff, @NonNull RelativeLayout rlSetGesture,
      @NonNull SwitchCompat scGesture, @NonNull TextView tvChangePassword,
      @NonNull TextView tvGesture, @NonNull TextView tvLogOff, @NonNull TextView tvSetGesture) {
    this.rootView = rootView;
    this.rlChangePassword = rlChangePassword;
    this.rlGesture = rlGesture;
    this.rlLogOff = rlLogOff;
    this.rlSetGesture = rlSetGesture;
    this.scGesture = scGesture;
    this.tvChangePassword = tvChangePassword;
    this.tvGesture = tvGesture;
    this.tvLogOff = tvLogOff;
    this.tvSetGesture = tvSetGesture;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySecurityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root is inflated on its own and the caller must place
    // getRoot() into a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that inflate returns this layout's own root rather than the
    // parent, which is what bind needs; attaching is done by hand below. When attachToParent is
    // true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySecurityBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break out of this labeled block
    // leaves id pointing at the first required view that was not found; views after it are never
    // searched.
    missingId: {
      id = R.id.rl_change_password;
      RelativeLayout rlChangePassword = AppHelper.findViewByIdRecursive(id, rootView);
      if (rlChangePassword == null) {
        break missingId;
      }

      id = R.id.rl_gesture;
      RelativeLayout rlGesture = AppHelper.findViewByIdRecursive(id, rootView);
      if (rlGesture == null) {
        break missingId;
      }

      id = R.id.rl_log_off;
      RelativeLayout rlLogOff = AppHelper.findViewByIdRecursive(id, rootView);
      if (rlLogOff == null) {
        break missingId;
      }

      id = R.id.rl_set_gesture;
      RelativeLayout rlSetGesture = AppHelper.findViewByIdRecursive(id, rootView);
      if (rlSetGesture == null) {
        break missingId;
      }

      id = R.id.sc_gesture;
      SwitchCompat scGesture = AppHelper.findViewByIdRecursive(id, rootView);
      if (scGesture == null) {
        break missingId;
      }

      id = R.id.tv_change_password;
      TextView tvChangePassword = AppHelper.findViewByIdRecursive(id, rootView);
      if (tvChangePassword == null) {
        break missingId;
      }

      id = R.id.tv_gesture;
      TextView tvGesture = AppHelper.findViewByIdRecursive(id, rootView);
      if (tvGesture == null) {
        break missingId;
      }

      id = R.id.tv_log_off;
      TextView tvLogOff = AppHelper.findViewByIdRecursive(id, rootView);
      if (tvLogOff == null) {
        break missingId;
      }

      id = R.id.tv_set_gesture;
      TextView tvSetGesture = AppHelper.findViewByIdRecursive(id, rootView);
      if (tvSetGesture == null) {
        break missingId;
      }

      // The cast requires the bound view to be a LinearLayout; any other root type throws
      // ClassCastException here, even after all lookups succeeded.
      return new ActivitySecurityBinding((LinearLayout) rootView, rlChangePassword, rlGesture,
          rlLogOff, rlSetGesture, scGesture, tvChangePassword, tvGesture, tvLogOff, tvSetGesture);
    }
    // Reached only through a break. For example, if rl_log_off is absent, id still holds
    // R.id.rl_log_off, and the message gives that resource's name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
