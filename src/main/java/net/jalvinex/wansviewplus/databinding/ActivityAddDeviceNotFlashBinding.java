/*
 * Binds the activity_add_device_not_flash layout, which has one ImageView and three TextViews
 * under a LinearLayout root. The inflate overloads inflate the layout and forward the root to
 * bind. bind finds the four views in order and returns them wrapped in an instance, or throws
 * naming the first one missing. getRoot returns the root for display.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class ActivityAddDeviceNotFlashBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final TextView tvTips1;

  @NonNull
  public final TextView tvTips2;

  @NonNull
  public final TextView tvTips3;

  /**
   * Private, so instances come only from bind, with every view already checked as non-null.
   */
  private ActivityAddDeviceNotFlashBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTip,
      @NonNull TextView tvTips1, @NonNull TextView tvTips2, @NonNull TextView tvTips3) {
    this.rootView = rootView;
    this.ivTip = ivTip;
    this.tvTips1 = tvTips1;
    this.tvTips2 = tvTips2;
    this.tvTips3 = tvTips3;
  }

  @NonNull
  public static ActivityAddDeviceNotFlashBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is not attached and has no parent layout params applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddDeviceNotFlashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching is left to the explicit addView.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_device_not_flash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddDeviceNotFlashBinding bind(@NonNull View rootView) {
    int id;
    // Four lookups in a fixed order. If ivTip and tvTips1 resolve but tv_tips_2 is absent, id
    // stays R.id.tv_tips_2 when the break fires, and the thrown message names that id.
    missingId: {
      id = R.id.iv_tip;
      ImageView ivTip = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.tv_tips_1;
      TextView tvTips1 = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvTips1 == null) {
        break missingId;
      }

      id = R.id.tv_tips_2;
      TextView tvTips2 = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvTips2 == null) {
        break missingId;
      }

      id = R.id.tv_tips_3;
      TextView tvTips3 = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvTips3 == null) {
        break missingId;
      }

      // Reached only when all four views exist. The root must be a LinearLayout for this cast to
      // succeed.
      return new ActivityAddDeviceNotFlashBinding((LinearLayout) rootView, ivTip, tvTips1, tvTips2,
          tvTips3);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
