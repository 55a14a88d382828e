/*
 * Gives typed access to the views of the camera unlock layout. The inflate overloads inflate
 * R.layout.layout_camera_unlock and pass the new root to bind. bind finds eleven required child
 * views by ID and builds the instance through the private constructor. Every field is set once
 * there, and bind throws instead of returning, so an instance never holds a null view.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class LayoutCameraUnlockBinding implements ViewBinding {
  /**
   * Root passed to bind, cast to ConstraintLayout there; a root of another type fails with
   * ClassCastException once every lookup has succeeded.
   */
  private final ConstraintLayout rootView;

  public final LottieAnimationView animOperate;

  public final AppCompatButton btnBind;

  public final AppCompatButton btnOperate;

  public final ConstraintLayout contentOperate;

  public final ImageView imageView2;

  public final ImageView ivMore;

  public final ConstraintLayout layoutOperation;

  public final ConstraintLayout layoutUnbind;

  public final TextView textView7;

  public final TextView tvLockName;

  public final TextView tvStatus;

  /**
   * Private, so bind is the only way to get an instance and every reference it receives has
   * already been checked for null.
   */
  private LayoutCameraUnlockBinding(ConstraintLayout rootView, LottieAnimationView animOperate,
      AppCompatButton btnBind, AppCompatButton btnOperate, ConstraintLayout contentOperate,
      ImageView imageView2, ImageView ivMore, ConstraintLayout layoutOperation,
      ConstraintLayout layoutUnbind, TextView textView7, TextView tvLockName, TextView tvStatus) {
    this.rootView = rootView;
    this.animOperate = animOperate;
    this.btnBind = btnBind;
    this.btnOperate = btnOperate;
    this.contentOperate = contentOperate;
    this.imageView2 = imageView2;
    this.ivMore = ivMore;
    this.layoutOperation = layoutOperation;
    this.layoutUnbind = layoutUnbind;
    this.textView7 = textView7;
    this.tvLockName = tvLockName;
    this.tvStatus = tvStatus;
  }

  /**
   * Returns ConstraintLayout rather than View, the type bind cast the root to.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater has no parent to take layout params from and nothing
   * is attached.
   */
  public static LayoutCameraUnlockBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and the root is added by hand. root is then the
   * inflated layout itself, which bind needs, and not the parent the inflater returns when it
   * attaches. attachToParent true with a null parent fails at addView.
   */
  public static LayoutCameraUnlockBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_camera_unlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutCameraUnlockBinding bind(View rootView) {
    // Each required child view is looked up in turn; the first missing one ends the search.
    int id;
    // A null lookup breaks out of this block; success returns from inside it, so the code after
    // the block runs only on failure, with id still set to the failed lookup.
    missingId: {
      id = R.id.anim_operate;
      LottieAnimationView animOperate = AppHelper.findViewByIdRecursive(id, rootView);
      if (animOperate == null) {
        break missingId;
      }

      id = R.id.btn_bind;
      AppCompatButton btnBind = AppHelper.findViewByIdRecursive(id, rootView);
      if (btnBind == null) {
        break missingId;
      }

      id = R.id.btn_operate;
      AppCompatButton btnOperate = AppHelper.findViewByIdRecursive(id, rootView);
      if (btnOperate == null) {
        break missingId;
      }

      id = R.id.content_operate;
      ConstraintLayout contentOperate = AppHelper.findViewByIdRecursive(id, rootView);
      if (contentOperate == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = AppHelper.findViewByIdRecursive(id, rootView);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = AppHelper.findViewByIdRecursive(id, rootView);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.layout_operation;
      ConstraintLayout layoutOperation = AppHelper.findViewByIdRecursive(id, rootView);
      if (layoutOperation == null) {
        break missingId;
      }

      id = R.id.layout_unbind;
      ConstraintLayout layoutUnbind = AppHelper.findViewByIdRecursive(id, rootView);
      if (layoutUnbind == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = AppHelper.findViewByIdRecursive(id, rootView);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.tv_lock_name;
      TextView tvLockName = AppHelper.findViewByIdRecursive(id, rootView);
      if (tvLockName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = AppHelper.findViewByIdRecursive(id, rootView);
      if (tvStatus == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned a view.
      return new LayoutCameraUnlockBinding((ConstraintLayout) rootView, animOperate, btnBind,
          btnOperate, contentOperate, imageView2, ivMore, layoutOperation, layoutUnbind, textView7,
          tvLockName, tvStatus);
    }
    // Example: if anim_operate is found but btn_bind is not, id is still R.id.btn_bind, so the
    // message names that resource and the later views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
