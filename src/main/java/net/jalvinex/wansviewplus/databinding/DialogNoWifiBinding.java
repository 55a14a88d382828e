/*
 * Gives typed access to five views of the dialog_no_wifi layout: a confirm button, an inner
 * ConstraintLayout and three text views. The inflate overloads build the tree and pass the root to
 * bind. bind searches for each ID in a fixed order and constructs the instance only if all five
 * are found, with the root cast to ConstraintLayout. The first missing ID ends the search and is
 * reported in a NullPointerException.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class DialogNoWifiBinding implements ViewBinding {
  /**
   * Held separately from lytAlertDialog, which bind finds by its ID rather than by taking the
   * root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnAlertDialogConfirm;

  @NonNull
  public final ConstraintLayout lytAlertDialog;

  @NonNull
  public final TextView txtAlertDialogCancel;

  @NonNull
  public final TextView txtAlertDialogContent;

  @NonNull
  public final TextView txtAlertDialogTitle;

  /**
   * Private; only bind calls it, after five non-null lookups.
   */
  private DialogNoWifiBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnAlertDialogConfirm, @NonNull ConstraintLayout lytAlertDialog,
      @NonNull TextView txtAlertDialogCancel, @NonNull TextView txtAlertDialogContent,
      @NonNull TextView txtAlertDialogTitle) {
    this.rootView = rootView;
    this.btnAlertDialogConfirm = btnAlertDialogConfirm;
    this.lytAlertDialog = lytAlertDialog;
    this.txtAlertDialogCancel = txtAlertDialogCancel;
    this.txtAlertDialogContent = txtAlertDialogContent;
    this.txtAlertDialogTitle = txtAlertDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. addView attaches when asked and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_no_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoWifiBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID for the error message.
    int id;
    // For example, if txt_alert_dialog_content is absent, the first three lookups succeed, the
    // error names txt_alert_dialog_content, and txt_alert_dialog_title is never searched for.
    missingId: {
      id = R.id.btn_alert_dialog_confirm;
      AppCompatButton btnAlertDialogConfirm = AppHelper.findViewByIdRecursive(id, rootView);
      if (btnAlertDialogConfirm == null) {
        break missingId;
      }

      id = R.id.lyt_alert_dialog;
      ConstraintLayout lytAlertDialog = AppHelper.findViewByIdRecursive(id, rootView);
      if (lytAlertDialog == null) {
        break missingId;
      }

      id = R.id.txt_alert_dialog_cancel;
      TextView txtAlertDialogCancel = AppHelper.findViewByIdRecursive(id, rootView);
      if (txtAlertDialogCancel == null) {
        break missingId;
      }

      id = R.id.txt_alert_dialog_content;
      TextView txtAlertDialogContent = AppHelper.findViewByIdRecursive(id, rootView);
      if (txtAlertDialogContent == null) {
        break missingId;
      }

      id = R.id.txt_alert_dialog_title;
      TextView txtAlertDialogTitle = AppHelper.findViewByIdRecursive(id, rootView);
      if (txtAlertDialogTitle == null) {
        break missingId;
      }

      return new DialogNoWifiBinding((ConstraintLayout) rootView, btnAlertDialogConfirm,
          lytAlertDialog, txtAlertDialogCancel, txtAlertDialogContent, txtAlertDialogTitle);
    }
    // getResourceName renders the ID as package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
