/*
 * Binds the fragment_add_soft_second layout: a LinearLayout root with a button, an image and two
 * text views. inflate creates the layout and hands the root to bind. bind requires each of the
 * four children, checked in field order. A missing one ends the lookups and throws with its
 * resource name.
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

public final class FragmentAddSoftSecondBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Its ID is btn_into_wifi_set; bind looks it up first, so its absence is reported before any
   * other.
   */
  @NonNull
  public final AppCompatButton btnIntoWifiSet;

  @NonNull
  public final ImageView ivImageGateway;

  /**
   * textView4 and textView5 use the IDs textView4 and textView5 exactly as written, not the
   * underscored style of the other IDs.
   */
  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  // This class is not publicly instantiable. Use {@link #inflate} instead.
  @NonNull
  public static FragmentAddSoftSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddSoftSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_add_soft_second, parent, false);
    // The parent only supplies layout parameters during inflation. A true flag needs a non-null
    // parent, because the root is added to it here by hand.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private FragmentAddSoftSecondBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnIntoWifiSet, @NonNull ImageView ivImageGateway,
      @NonNull TextView textView4, @NonNull TextView textView5) {
    this.rootView = rootView;
    this.btnIntoWifiSet = btnIntoWifiSet;
    this.ivImageGateway = ivImageGateway;
    this.textView4 = textView4;
    this.textView5 = textView5;
  }

  @NonNull
  public static FragmentAddSoftSecondBinding bind(@NonNull View view) {
    // After a break this still holds the ID that failed. For example, if iv_image_gateway is
    // absent, the button is found, the second lookup returns null and the error names
    // iv_image_gateway.
    int id;
    missingId: {
      id = R.id.btn_into_wifi_set;
      AppCompatButton btnIntoWifiSet = AppHelper.findViewByIdRecursive(id, view);
      if (btnIntoWifiSet == null) {
        break missingId;
      }

      id = R.id.iv_image_gateway;
      ImageView ivImageGateway = AppHelper.findViewByIdRecursive(id, view);
      if (ivImageGateway == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = AppHelper.findViewByIdRecursive(id, view);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = AppHelper.findViewByIdRecursive(id, view);
      if (textView5 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, not looked up, so another root type throws
      // ClassCastException here.
      return new FragmentAddSoftSecondBinding((LinearLayout) view, btnIntoWifiSet, ivImageGateway,
          textView4, textView5);
    }
    // Reached only when a break fired; the resource name in the message identifies the absent
    // view.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
