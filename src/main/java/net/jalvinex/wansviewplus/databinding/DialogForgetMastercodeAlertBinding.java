/*
 * Binds the dialog_forget_mastercode_alert layout, whose root is a ConstraintLayout holding six
 * required views: an AppCompatButton, an ImageView, two nested ConstraintLayouts and two
 * TextViews. inflate creates the view tree and passes it to bind, which finds each view by ID in a
 * fixed order. bind then either builds the binding from all six or throws a NullPointerException
 * naming the first ID that was not found. getRoot and the constructor are typed to
 * ConstraintLayout, so bind requires a root of that type.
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

import app.ui.view.AppHelper;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

public final class DialogForgetMastercodeAlertBinding implements ViewBinding {
  @NonNull
  public final AppCompatButton btnForgetMastercodeAlertConfirm;

  @NonNull
  public final ImageView imgForgetMastercodeAlert;

  /**
   * Both lytBindGatewayAlertButtons and viewForgetMastercodeAlertContent are ConstraintLayouts
   * found by ID below the root, separately from the rootView field.
   */
  @NonNull
  public final ConstraintLayout lytBindGatewayAlertButtons;

  @NonNull
  public final TextView txtForgetMastercodeAlertCancel;

  @NonNull
  public final TextView txtForgetMastercodeAlertTitle;

  @NonNull
  public final ConstraintLayout viewForgetMastercodeAlertContent;

  /**
   * Root of the inflated layout, set from the view passed to bind after a cast to
   * ConstraintLayout, and returned unchanged by getRoot.
   */
  private final ConstraintLayout rootView;

  private DialogForgetMastercodeAlertBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnForgetMastercodeAlertConfirm,
      @NonNull ImageView imgForgetMastercodeAlert,
      @NonNull ConstraintLayout lytBindGatewayAlertButtons,
      @NonNull TextView txtForgetMastercodeAlertCancel,
      @NonNull TextView txtForgetMastercodeAlertTitle,
      @NonNull ConstraintLayout viewForgetMastercodeAlertContent) {
    this.rootView = rootView;
    this.btnForgetMastercodeAlertConfirm = btnForgetMastercodeAlertConfirm;
    this.imgForgetMastercodeAlert = imgForgetMastercodeAlert;
    this.lytBindGatewayAlertButtons = lytBindGatewayAlertButtons;
    this.txtForgetMastercodeAlertCancel = txtForgetMastercodeAlertCancel;
    this.txtForgetMastercodeAlertTitle = txtForgetMastercodeAlertTitle;
    this.viewForgetMastercodeAlertContent = viewForgetMastercodeAlertContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogForgetMastercodeAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not turned into layout parameters
    // until the caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogForgetMastercodeAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so root is the layout's own root; the
    // manual addView below requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_forget_mastercode_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogForgetMastercodeAlertBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported below.
    int id;
    // Each lookup writes its ID into id first; breaking out of this labeled block skips the return
    // and leaves id pointing at the missing view for the message below.
    missingId: {
      id = R.id.btn_forget_mastercode_alert_confirm;
      AppCompatButton btnForgetMastercodeAlertConfirm = (AppCompatButton) AppHelper.findViewByIdRecursive(id, rootView);
      if (btnForgetMastercodeAlertConfirm == null) {
        break missingId;
      }

      id = R.id.img_forget_mastercode_alert;
      ImageView imgForgetMastercodeAlert = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (imgForgetMastercodeAlert == null) {
        break missingId;
      }

      id = R.id.lyt_bind_gateway_alert_buttons;
      ConstraintLayout lytBindGatewayAlertButtons = (ConstraintLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (lytBindGatewayAlertButtons == null) {
        break missingId;
      }

      id = R.id.txt_forget_mastercode_alert_cancel;
      TextView txtForgetMastercodeAlertCancel = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (txtForgetMastercodeAlertCancel == null) {
        break missingId;
      }

      id = R.id.txt_forget_mastercode_alert_title;
      TextView txtForgetMastercodeAlertTitle = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (txtForgetMastercodeAlertTitle == null) {
        break missingId;
      }

      id = R.id.view_forget_mastercode_alert_content;
      ConstraintLayout viewForgetMastercodeAlertContent = (ConstraintLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (viewForgetMastercodeAlertContent == null) {
        break missingId;
      }

      // Reached only when none of the six lookups returned null; the cast fails with
      // ClassCastException if the root is not a ConstraintLayout.
      return new DialogForgetMastercodeAlertBinding((ConstraintLayout) rootView,
          btnForgetMastercodeAlertConfirm, imgForgetMastercodeAlert, lytBindGatewayAlertButtons,
          txtForgetMastercodeAlertCancel, txtForgetMastercodeAlertTitle,
          viewForgetMastercodeAlertContent);
    }
    // Converts the failing ID to its resource name; for example, a layout without
    // txt_forget_mastercode_alert_title yields a message ending in that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
