/*
 * Holds typed references to the activity_add_device_not_heard layout's select button, CardView,
 * ImageView and TextView under a LinearLayout root. Inflating goes through the two-step path of
 * inflate then bind, and bind may also be called directly on an existing tree. bind stops at the
 * first absent id and throws, so every field of a returned instance is non-null.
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
import androidx.cardview.widget.CardView;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class ActivityAddDeviceNotHeardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnSoftSelect;

  @NonNull
  public final CardView cdSoft;

  @NonNull
  public final ImageView ivSoft;

  @NonNull
  public final TextView tvTryAgain;

  /**
   * Private, and reached only from bind after all four lookups have succeeded.
   */
  private ActivityAddDeviceNotHeardBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnSoftSelect, @NonNull CardView cdSoft, @NonNull ImageView ivSoft,
      @NonNull TextView tvTryAgain) {
    this.rootView = rootView;
    this.btnSoftSelect = btnSoftSelect;
    this.cdSoft = cdSoft;
    this.ivSoft = ivSoft;
    this.tvTryAgain = tvTryAgain;
  }

  @NonNull
  public static ActivityAddDeviceNotHeardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so placing getRoot in a container is left to
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddDeviceNotHeardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, and addView runs only when attachToParent is true. That
    // branch dereferences parent, so a null parent with true throws.
    View root = inflater.inflate(R.layout.activity_add_device_not_heard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddDeviceNotHeardBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup and survives the break, which lets the throw name the failing
    // view. Example: if btn_soft_select and cd_soft resolve but iv_soft does not, id is
    // R.id.iv_soft and tv_try_again is never looked up.
    missingId: {
      id = R.id.btn_soft_select;
      AppCompatButton btnSoftSelect = (AppCompatButton) AppHelper.findViewByIdRecursive(id, rootView);
      if (btnSoftSelect == null) {
        break missingId;
      }

      id = R.id.cd_soft;
      CardView cdSoft = (CardView) AppHelper.findViewByIdRecursive(id, rootView);
      if (cdSoft == null) {
        break missingId;
      }

      id = R.id.iv_soft;
      ImageView ivSoft = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (ivSoft == null) {
        break missingId;
      }

      id = R.id.tv_try_again;
      TextView tvTryAgain = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvTryAgain == null) {
        break missingId;
      }

      // The root passed in must be a LinearLayout, or this cast throws ClassCastException instead
      // of returning.
      return new ActivityAddDeviceNotHeardBinding((LinearLayout) rootView, btnSoftSelect, cdSoft,
          ivSoft, tvTryAgain);
    }
    // Only reached after a break. The id is turned into its resource name so the message
    // identifies which required view was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
