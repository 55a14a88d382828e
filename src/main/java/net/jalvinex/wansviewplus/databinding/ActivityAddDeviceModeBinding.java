/*
 * Gives typed access to the views of the activity_add_device_mode layout, whose root is a
 * NestedScrollView. It holds three select buttons, three CardViews and three ImageViews. Both
 * inflate overloads end in bind, which resolves the nine ids one after another. bind either
 * returns a fully populated instance or throws a NullPointerException naming the first id it could
 * not find. Fields are final and public, so callers read them directly after construction, and
 * getRoot returns the scroll view itself.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class ActivityAddDeviceModeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton btnCableSelect;

  @NonNull
  public final AppCompatButton btnSoftSelect;

  @NonNull
  public final AppCompatButton btnWifiSelect;

  @NonNull
  public final CardView cdCable;

  @NonNull
  public final CardView cdSoft;

  @NonNull
  public final CardView cdWifi;

  @NonNull
  public final ImageView ivCable;

  @NonNull
  public final ImageView ivSoft;

  @NonNull
  public final ImageView ivWifi;

  /**
   * Reached only from bind with ten non-null views. Nothing reassigns them later, so the instance
   * stays tied to this one view tree.
   */
  private ActivityAddDeviceModeBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnCableSelect, @NonNull AppCompatButton btnSoftSelect,
      @NonNull AppCompatButton btnWifiSelect, @NonNull CardView cdCable, @NonNull CardView cdSoft,
      @NonNull CardView cdWifi, @NonNull ImageView ivCable, @NonNull ImageView ivSoft,
      @NonNull ImageView ivWifi) {
    this.rootView = rootView;
    this.btnCableSelect = btnCableSelect;
    this.btnSoftSelect = btnSoftSelect;
    this.btnWifiSelect = btnWifiSelect;
    this.cdCable = cdCable;
    this.cdSoft = cdSoft;
    this.cdWifi = cdWifi;
    this.ivCable = ivCable;
    this.ivSoft = ivSoft;
    this.ivWifi = ivWifi;
  }

  @NonNull
  public static ActivityAddDeviceModeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout's root is inflated without parent layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public NestedScrollView getRoot() {
    // Declared as NestedScrollView rather than View, so callers get the scroll container without a
    // cast.
    return rootView;
  }

  @NonNull
  public static ActivityAddDeviceModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root, and the explicit addView does it only when
    // asked. A true flag with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_add_device_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddDeviceModeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before searching, and a null result breaks out to the throw.
    // Example: if the three buttons resolve but cd_cable does not, id is R.id.cd_cable, the
    // message names it, and the five later lookups are skipped. The order of the lookups therefore
    // decides which id is reported when several are missing.
    missingId: {
      id = R.id.btn_cable_select;
      AppCompatButton btnCableSelect = (AppCompatButton) AppHelper.findViewByIdRecursive(id, rootView);
      if (btnCableSelect == null) {
        break missingId;
      }

      id = R.id.btn_soft_select;
      AppCompatButton btnSoftSelect = (AppCompatButton) AppHelper.findViewByIdRecursive(id, rootView);
      if (btnSoftSelect == null) {
        break missingId;
      }

      id = R.id.btn_wifi_select;
      AppCompatButton btnWifiSelect = (AppCompatButton) AppHelper.findViewByIdRecursive(id, rootView);
      if (btnWifiSelect == null) {
        break missingId;
      }

      id = R.id.cd_cable;
      CardView cdCable = (CardView) AppHelper.findViewByIdRecursive(id, rootView);
      if (cdCable == null) {
        break missingId;
      }

      id = R.id.cd_soft;
      CardView cdSoft = (CardView) AppHelper.findViewByIdRecursive(id, rootView);
      if (cdSoft == null) {
        break missingId;
      }

      id = R.id.cd_wifi;
      CardView cdWifi = (CardView) AppHelper.findViewByIdRecursive(id, rootView);
      if (cdWifi == null) {
        break missingId;
      }

      id = R.id.iv_cable;
      ImageView ivCable = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (ivCable == null) {
        break missingId;
      }

      id = R.id.iv_soft;
      ImageView ivSoft = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (ivSoft == null) {
        break missingId;
      }

      id = R.id.iv_wifi;
      ImageView ivWifi = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (ivWifi == null) {
        break missingId;
      }

      // All nine views were found. The cast assumes the given root is a NestedScrollView, and any
      // other root type throws ClassCastException.
      return new ActivityAddDeviceModeBinding((NestedScrollView) rootView, btnCableSelect,
          btnSoftSelect, btnWifiSelect, cdCable, cdSoft, cdWifi, ivCable, ivSoft, ivWifi);
    }
    // Only a break reaches this line, with id left at the failed lookup. getResourceName converts
    // that id to a readable resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
