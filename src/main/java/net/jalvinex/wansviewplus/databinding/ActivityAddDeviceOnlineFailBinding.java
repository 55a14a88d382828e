/*
 * Binds the activity_add_device_online_fail layout: two AppCompatButtons, a ConstraintLayout, an
 * ImageView and two TextViews, kept as final fields under a RelativeLayout root. The inflate
 * overloads create the tree and pass its root to bind, and bind can wrap a tree inflated
 * elsewhere. bind resolves the six ids in a fixed order and throws a NullPointerException naming
 * the first absent one. The class never returns an instance with a missing view.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class ActivityAddDeviceOnlineFailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnKnow;

  @NonNull
  public final AppCompatButton btnReconnect;

  @NonNull
  public final ConstraintLayout clSuccess;

  @NonNull
  public final ImageView ivSuccess;

  @NonNull
  public final TextView tvSuccessTips;

  @NonNull
  public final TextView tvSuccessTitle;

  /**
   * Private, so every instance comes from bind with all six views already confirmed non-null.
   */
  private ActivityAddDeviceOnlineFailBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnKnow, @NonNull AppCompatButton btnReconnect,
      @NonNull ConstraintLayout clSuccess, @NonNull ImageView ivSuccess,
      @NonNull TextView tvSuccessTips, @NonNull TextView tvSuccessTitle) {
    this.rootView = rootView;
    this.btnKnow = btnKnow;
    this.btnReconnect = btnReconnect;
    this.clSuccess = clSuccess;
    this.ivSuccess = ivSuccess;
    this.tvSuccessTips = tvSuccessTips;
    this.tvSuccessTitle = tvSuccessTitle;
  }

  @NonNull
  public static ActivityAddDeviceOnlineFailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the RelativeLayout root gets no parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    // Narrowed to RelativeLayout, matching the cast applied to the root in bind.
    return rootView;
  }

  @NonNull
  public static ActivityAddDeviceOnlineFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root the parent's layout params while leaving the attach
    // to addView. With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_add_device_online_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddDeviceOnlineFailBinding bind(@NonNull View rootView) {
    int id;
    // Before each search, id records the id being looked for, and a null result jumps to the throw
    // with that id. Example: if btn_know, btn_reconnect and cl_success resolve but iv_success does
    // not, the message names iv_success and the two text views are never searched.
    missingId: {
      id = R.id.btn_know;
      AppCompatButton btnKnow = (AppCompatButton) AppHelper.findViewByIdRecursive(id, rootView);
      if (btnKnow == null) {
        break missingId;
      }

      id = R.id.btn_reconnect;
      AppCompatButton btnReconnect = (AppCompatButton) AppHelper.findViewByIdRecursive(id, rootView);
      if (btnReconnect == null) {
        break missingId;
      }

      id = R.id.cl_success;
      ConstraintLayout clSuccess = (ConstraintLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (clSuccess == null) {
        break missingId;
      }

      id = R.id.iv_success;
      ImageView ivSuccess = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (ivSuccess == null) {
        break missingId;
      }

      id = R.id.tv_success_tips;
      TextView tvSuccessTips = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvSuccessTips == null) {
        break missingId;
      }

      id = R.id.tv_success_title;
      TextView tvSuccessTitle = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvSuccessTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The root must be a RelativeLayout for the cast
      // to pass.
      return new ActivityAddDeviceOnlineFailBinding((RelativeLayout) rootView, btnKnow, btnReconnect,
          clSuccess, ivSuccess, tvSuccessTips, tvSuccessTitle);
    }
    // Only a break gets here. getResourceName maps the stored id to its resource name so the
    // failure message is readable.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
