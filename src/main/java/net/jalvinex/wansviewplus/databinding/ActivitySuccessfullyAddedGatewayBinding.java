/*
 * Binds the activity_successfully_added_gateway layout: a RelativeLayout root with an OK button, a
 * MaterialEditText name field and an ImageView. inflate builds the layout without attaching it,
 * optionally adds it to a parent, and passes the root to bind. bind resolves the three views by id
 * or throws, naming the missing one.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class ActivitySuccessfullyAddedGatewayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final MaterialEditText etName;

  @NonNull
  public final ImageView ivSuccess;

  private ActivitySuccessfullyAddedGatewayBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnOk, @NonNull MaterialEditText etName,
      @NonNull ImageView ivSuccess) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.etName = etName;
    this.ivSuccess = ivSuccess;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySuccessfullyAddedGatewayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySuccessfullyAddedGatewayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns this layout's own root for bind. The manual addView
    // gives the same attached result while keeping that root, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_successfully_added_gateway, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySuccessfullyAddedGatewayBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still set to that view's id. For example, a layout without
    // et_name stops there, and iv_success is never searched.
    missingId: {
      id = R.id.btn_ok;
      AppCompatButton btnOk = AppHelper.findViewByIdRecursive(id, rootView);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.et_name;
      MaterialEditText etName = AppHelper.findViewByIdRecursive(id, rootView);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv_success;
      ImageView ivSuccess = AppHelper.findViewByIdRecursive(id, rootView);
      if (ivSuccess == null) {
        break missingId;
      }

      // Built only after all three views were found non-null; the root must be a RelativeLayout or
      // the cast throws ClassCastException.
      return new ActivitySuccessfullyAddedGatewayBinding((RelativeLayout) rootView, btnOk, etName,
          ivSuccess);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
