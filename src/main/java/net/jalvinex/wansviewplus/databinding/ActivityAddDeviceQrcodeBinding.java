/*
 * Wraps the view tree inflated from activity_add_device_qrcode. The static inflate methods build
 * the tree and pass it to bind, which looks up the single ImageView by id. bind then returns an
 * instance holding that view next to the ConstraintLayout root, or throws if the view is absent.
 * Instances come only from bind, so every field is set once and is never null afterwards.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class ActivityAddDeviceQrcodeBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public static ActivityAddDeviceQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static ActivityAddDeviceQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters; attaching is always
    // done by hand below, so a true attachToParent needs a non-null parent.
    View view = inflater.inflate(R.layout.activity_add_device_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  private ActivityAddDeviceQrcodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivQrCode) {
    this.rootView = rootView;
    this.ivQrCode = ivQrCode;
  }

  @NonNull
  public static ActivityAddDeviceQrcodeBinding bind(@NonNull View view) {

    int id;
    missingId: {
      id = R.id.iv_qr_code;
      ImageView ivQrCode = (ImageView) AppHelper.findViewByIdRecursive(id, view);
      if (ivQrCode == null) {
        break missingId;
      }

      return new ActivityAddDeviceQrcodeBinding((ConstraintLayout) view, ivQrCode);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
