/*
 * Inflates the activity_internal layout, or wraps a view already inflated from it, and holds its
 * LinearLayout root with two AppCompatButtons, btnDev and btnFormal. inflate always hands the
 * layout root to bind. bind finds btn_dev and then btn_formal, throws on the first one missing,
 * and otherwise builds the instance through the private constructor.
 */
package net.jalvinex.wansviewplus.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class ActivityInternalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnDev and btnFormal share a type. Swapping their lookups or constructor arguments compiles
   * and silently binds each field to the other button.
   */
  @NonNull
  public final AppCompatButton btnDev;

  @NonNull
  public final AppCompatButton btnFormal;

  @NonNull
  public static ActivityInternalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static ActivityInternalBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup container, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root. Attaching, if requested, uses
    // addView and needs a non-null container.
    View root = inflater.inflate(R.layout.activity_internal, container, false);
    if (attachToParent) {
      container.addView(root);
    }
    return bind(root);
  }

  @SuppressLint("ResourceType")
  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  private ActivityInternalBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnDev,
                                  @NonNull AppCompatButton btnFormal) {
    this.rootView = rootView;
    this.btnDev = btnDev;
    this.btnFormal = btnFormal;
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static ActivityInternalBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.btn_dev;
      AppCompatButton btnDev = (AppCompatButton) AppHelper.findViewByIdRecursive(id, rootView);
      if (btnDev == null) {
        break missingId;
      }

      id = R.id.btn_formal;
      // Reached only after btn_dev was found, so a layout lacking both buttons reports btn_dev.
      AppCompatButton btnFormal = (AppCompatButton) AppHelper.findViewByIdRecursive(id, rootView);
      if (btnFormal == null) {
        break missingId;
      }

      // The root cast runs last. A root that is not a LinearLayout throws ClassCastException
      // rather than the missing-view exception.
      return new ActivityInternalBinding((LinearLayout) rootView, btnDev, btnFormal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
