/*
 * Binds the activity_add_b_camera layout to typed fields: a next button, an image, a title row and
 * two texts, one of them a not-flashing link. inflate builds the view tree and hands it to bind,
 * which resolves the five required ids in order and returns a complete binding or throws at the
 * first missing one.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class ActivityAddBCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnAddBCameraNext;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView tvAddBNotFlashing;

  /**
   * Only bind calls this, after all five lookups succeed, so no field can end up null.
   */
  private ActivityAddBCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnAddBCameraNext, @NonNull ImageView imageView4,
      @NonNull LinearLayout llTitle, @NonNull TextView textView5,
      @NonNull TextView tvAddBNotFlashing) {
    this.rootView = rootView;
    this.btnAddBCameraNext = btnAddBCameraNext;
    this.imageView4 = imageView4;
    this.llTitle = llTitle;
    this.textView5 = textView5;
    this.tvAddBNotFlashing = tvAddBNotFlashing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddBCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddBCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below, so inflate always returns the inflated root and never the
    // parent.
    View root = inflater.inflate(R.layout.activity_add_b_camera, parent, false);
    // attachToParent true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddBCameraBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks here to the error path; the return inside the block runs only
    // when all five succeeded.
    missingId: {
      id = R.id.btn_add_b_camera_next;
      // If the view with this id is not an AppCompatButton, the cast throws ClassCastException
      // rather than reporting a missing view.
      AppCompatButton btnAddBCameraNext = (AppCompatButton) AppHelper.findViewByIdRecursive(id, rootView);
      if (btnAddBCameraNext == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = (LinearLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.tv_add_b_not_flashing;
      TextView tvAddBNotFlashing = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvAddBNotFlashing == null) {
        break missingId;
      }

      // The root passed to bind must be a ConstraintLayout for this cast to succeed.
      return new ActivityAddBCameraBinding((ConstraintLayout) rootView, btnAddBCameraNext,
          imageView4, llTitle, textView5, tvAddBNotFlashing);
    }
    // id still holds the failing lookup, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
