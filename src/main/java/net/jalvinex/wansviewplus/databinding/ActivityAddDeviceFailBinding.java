/*
 * Binds the activity_add_device_fail layout by keeping its two AppCompatButtons, two ImageViews
 * and four TextViews as public final fields under a LinearLayout root. The inflate overloads
 * create the tree and pass its root to bind, and bind can also run alone on a tree inflated
 * elsewhere. The lookups run in a fixed order, and the first absent id ends the search with a
 * NullPointerException that names that id. No partly filled instance is ever returned.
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
import androidx.appcompat.widget.AppCompatButton;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class ActivityAddDeviceFailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnKnow;

  @NonNull
  public final AppCompatButton btnReconnect;

  @NonNull
  public final ImageView ivFail;

  @NonNull
  public final ImageView ivTips;

  @NonNull
  public final TextView tvFailTips;

  @NonNull
  public final TextView tvFailTips1;

  @NonNull
  public final TextView tvFailTips2;

  @NonNull
  public final TextView tvTips;

  /**
   * Only bind calls this constructor, after every lookup has succeeded. So each of the eight final
   * fields holds a non-null view.
   */
  private ActivityAddDeviceFailBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnKnow, @NonNull AppCompatButton btnReconnect,
      @NonNull ImageView ivFail, @NonNull ImageView ivTips, @NonNull TextView tvFailTips,
      @NonNull TextView tvFailTips1, @NonNull TextView tvFailTips2, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btnKnow = btnKnow;
    this.btnReconnect = btnReconnect;
    this.ivFail = ivFail;
    this.ivTips = ivTips;
    this.tvFailTips = tvFailTips;
    this.tvFailTips1 = tvFailTips1;
    this.tvFailTips2 = tvFailTips2;
    this.tvTips = tvTips;
  }

  @NonNull
  public static ActivityAddDeviceFailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching. The caller must add getRoot to a container itself, or set
    // it as the activity content.
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddDeviceFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root take the parent's layout
    // params. addView below then performs the attach. Calling with attachToParent true and a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.activity_add_device_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddDeviceFailBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so the throw can report it after a break.
    // Example: if every view resolves except tv_fail_tips_2, id is R.id.tv_fail_tips_2 at the
    // break, and tv_tips is never searched.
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

      id = R.id.iv_fail;
      ImageView ivFail = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (ivFail == null) {
        break missingId;
      }

      id = R.id.iv_tips;
      ImageView ivTips = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (ivTips == null) {
        break missingId;
      }

      id = R.id.tv_fail_tips;
      TextView tvFailTips = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvFailTips == null) {
        break missingId;
      }

      id = R.id.tv_fail_tips_1;
      TextView tvFailTips1 = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvFailTips1 == null) {
        break missingId;
      }

      id = R.id.tv_fail_tips_2;
      TextView tvFailTips2 = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvFailTips2 == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvTips == null) {
        break missingId;
      }

      // This point is reached only when all eight lookups succeed. The cast requires the root of
      // the tree to be a LinearLayout.
      return new ActivityAddDeviceFailBinding((LinearLayout) rootView, btnKnow, btnReconnect, ivFail,
          ivTips, tvFailTips, tvFailTips1, tvFailTips2, tvTips);
    }
    // Runs only after a break. getResourceName turns the numeric id into its resource name, so the
    // message identifies the missing view by name rather than by number.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
