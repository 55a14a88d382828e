/*
 * Collects the five views of activity_add_device_video_lock, a button, two ImageViews and two
 * TextViews under a RelativeLayout root, into one holder with final fields. inflate builds the
 * tree and passes it to bind. bind checks the ids in declaration order and either constructs the
 * binding or throws, naming the first id it could not resolve.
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

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class ActivityAddDeviceVideoLockBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnFlash;

  @NonNull
  public final ImageView imgBindingStep;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvThree;

  @NonNull
  public static ActivityAddDeviceVideoLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public View getRoot() {
    // Returns the RelativeLayout root widened to View, so code working through ViewBinding and
    // code calling getRootView share one object.
    return getRootView();
  }

  @NonNull
  public static ActivityAddDeviceVideoLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater only borrows parent for layout parameters; attaching is
    // decided by the next check, which requires a non-null parent when true.
    View view = inflater.inflate(R.layout.activity_add_device_video_lock, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  private ActivityAddDeviceVideoLockBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnFlash, @NonNull ImageView imgBindingStep,
      @NonNull ImageView ivCamera, @NonNull TextView tvOne, @NonNull TextView tvThree) {
    this.rootView = rootView;
    this.btnFlash = btnFlash;
    this.imgBindingStep = imgBindingStep;
    this.ivCamera = ivCamera;
    this.tvOne = tvOne;
    this.tvThree = tvThree;
  }

  @NonNull
  public static ActivityAddDeviceVideoLockBinding bind(@NonNull View view) {

    // Holds the id being tried; after a break it still names the first lookup that failed.
    int id;
    missingId: {
      id = R.id.btn_flash;
      AppCompatButton btnFlash = (AppCompatButton) AppHelper.findViewByIdRecursive(id, view);
      if (btnFlash == null) {
        break missingId;
      }

      id = R.id.img_binding_step;
      ImageView imgBindingStep = (ImageView) AppHelper.findViewByIdRecursive(id, view);
      if (imgBindingStep == null) {
        break missingId;
      }

      id = R.id.iv_camera;
      ImageView ivCamera = (ImageView) AppHelper.findViewByIdRecursive(id, view);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.tv_one;
      TextView tvOne = (TextView) AppHelper.findViewByIdRecursive(id, view);
      if (tvOne == null) {
        break missingId;
      }

      // If btn_flash through tv_one resolve but tv_three does not, id stays R.id.tv_three and the
      // message reports <package>:id/tv_three.
      id = R.id.tv_three;
      TextView tvThree = (TextView) AppHelper.findViewByIdRecursive(id, view);
      if (tvThree == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout; any other root type throws ClassCastException
      // here even when all five views were found.
      return new ActivityAddDeviceVideoLockBinding((RelativeLayout) view, btnFlash, imgBindingStep,
          ivCamera, tvOne, tvThree);
    }
    // The missing view is reported as a NullPointerException; getResourceName supplies the
    // readable name.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
