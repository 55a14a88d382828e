/*
 * Binds the activity_add_b_confirm_power layout to typed fields: a has-powered button, two images,
 * three plain texts and a not-powered text. inflate builds the tree from the layout and calls
 * bind, and bind can also wrap a root inflated elsewhere. All seven views are required, so bind
 * returns a complete binding or throws naming the first absent one.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class ActivityAddBConfirmPowerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnAddHasPowered;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imgBindingStep;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView tvNotPowered;

  /**
   * Private so that construction goes through bind, which guarantees all seven arguments are
   * non-null.
   */
  private ActivityAddBConfirmPowerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnAddHasPowered, @NonNull ImageView imageView4,
      @NonNull ImageView imgBindingStep, @NonNull TextView textView, @NonNull TextView textView4,
      @NonNull TextView textView5, @NonNull TextView tvNotPowered) {
    this.rootView = rootView;
    this.btnAddHasPowered = btnAddHasPowered;
    this.imageView4 = imageView4;
    this.imgBindingStep = imgBindingStep;
    this.textView = textView;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.tvNotPowered = tvNotPowered;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddBConfirmPowerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller is responsible for placing getRoot
    // into a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddBConfirmPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so inflate returns the layout root, which bind then expects;
    // attaching is done afterwards only when requested.
    View root = inflater.inflate(R.layout.activity_add_b_confirm_power, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddBConfirmPowerBinding bind(@NonNull View rootView) {
    // The most recent lookup id, read by the error path once the labeled block is left.
    int id;
    // Each null check breaks out of this block, so reaching the return means every lookup
    // succeeded.
    missingId: {
      id = R.id.btn_add_has_powered;
      AppCompatButton btnAddHasPowered = (AppCompatButton) AppHelper.findViewByIdRecursive(id, rootView);
      if (btnAddHasPowered == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.img_binding_step;
      ImageView imgBindingStep = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (imgBindingStep == null) {
        break missingId;
      }

      // Lookups keep the field order; with both textView and textView4 missing, the error names
      // textView because the block stops at the first null.
      id = R.id.textView;
      TextView textView = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.tv_not_powered;
      TextView tvNotPowered = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvNotPowered == null) {
        break missingId;
      }

      // Throws ClassCastException when the bound root is not a ConstraintLayout, even if every
      // child was found.
      return new ActivityAddBConfirmPowerBinding((ConstraintLayout) rootView, btnAddHasPowered,
          imageView4, imgBindingStep, textView, textView4, textView5, tvNotPowered);
    }
    // Converts the saved id into its resource name so the exception identifies which required view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
