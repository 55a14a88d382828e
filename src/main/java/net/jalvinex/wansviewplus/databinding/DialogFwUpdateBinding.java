/*
 * Gives typed access to the views in the dialog_fw_update layout, so callers can read and set them
 * without looking them up again. Both inflate overloads build the view tree and pass its root to
 * bind. bind searches that tree for eleven required IDs in a fixed order and constructs the
 * instance only when every search succeeds; otherwise it throws, naming the first missing ID.
 * Every field is final and set once by the private constructor, so an instance never holds a null
 * view.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import br.tiagohm.markdownview.MarkdownView;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class DialogFwUpdateBinding implements ViewBinding {
  /**
   * bind casts the view it receives to ConstraintLayout, so the layout's outermost element must be
   * one or binding fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final TextView flCancel;

  @NonNull
  public final ImageView imgUpdateHeader;

  @NonNull
  public final ConstraintLayout lytUpdateButtons;

  @NonNull
  public final ConstraintLayout lytUpdatePrgoress;

  @NonNull
  public final ConstraintLayout lytUpgrade;

  @NonNull
  public final MarkdownView mkContent;

  @NonNull
  public final TextView txtUpdateProgress;

  @NonNull
  public final TextView txtUpdateTips;

  @NonNull
  public final TextView txtUpdateTitle;

  @NonNull
  public final ProgressBar viewUpdateProgress;

  /**
   * Private, so the only way to get an instance is through bind, after all eleven lookups have
   * returned non-null.
   */
  private DialogFwUpdateBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnOk,
      @NonNull TextView flCancel, @NonNull ImageView imgUpdateHeader,
      @NonNull ConstraintLayout lytUpdateButtons, @NonNull ConstraintLayout lytUpdatePrgoress,
      @NonNull ConstraintLayout lytUpgrade, @NonNull MarkdownView mkContent,
      @NonNull TextView txtUpdateProgress, @NonNull TextView txtUpdateTips,
      @NonNull TextView txtUpdateTitle, @NonNull ProgressBar viewUpdateProgress) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.flCancel = flCancel;
    this.imgUpdateHeader = imgUpdateHeader;
    this.lytUpdateButtons = lytUpdateButtons;
    this.lytUpdatePrgoress = lytUpdatePrgoress;
    this.lytUpgrade = lytUpgrade;
    this.mkContent = mkContent;
    this.txtUpdateProgress = txtUpdateProgress;
    this.txtUpdateTips = txtUpdateTips;
    this.txtUpdateTitle = txtUpdateTitle;
    this.viewUpdateProgress = viewUpdateProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflater has no container to build layout params from, and the root's
   * layout_ attributes stay unapplied until something adds it to a parent.
   */
  @NonNull
  public static DialogFwUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only to shape layout params, since the attach argument passed
   * to it is always false; attaching is done by the addView call instead. When attachToParent is
   * true, parent must be non-null or addView throws NullPointerException.
   */
  @NonNull
  public static DialogFwUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fw_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a view is missing the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  @NonNull
  public static DialogFwUpdateBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID for the error message.
    int id;
    // id is set before each search so that after a break it still names the view that failed. For
    // example, if txt_update_tips is absent, the first eight searches succeed and the error names
    // txt_update_tips.
    missingId: {
      id = R.id.btn_ok;
      // The search starts at rootView, and a null result is taken as absent, ending the binding at
      // this step.
      AppCompatButton btnOk = AppHelper.findViewByIdRecursive(id, rootView);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.fl_cancel;
      TextView flCancel = AppHelper.findViewByIdRecursive(id, rootView);
      if (flCancel == null) {
        break missingId;
      }

      id = R.id.img_update_header;
      ImageView imgUpdateHeader = AppHelper.findViewByIdRecursive(id, rootView);
      if (imgUpdateHeader == null) {
        break missingId;
      }

      id = R.id.lyt_update_buttons;
      ConstraintLayout lytUpdateButtons = AppHelper.findViewByIdRecursive(id, rootView);
      if (lytUpdateButtons == null) {
        break missingId;
      }

      id = R.id.lyt_update_prgoress;
      ConstraintLayout lytUpdatePrgoress = AppHelper.findViewByIdRecursive(id, rootView);
      if (lytUpdatePrgoress == null) {
        break missingId;
      }

      id = R.id.lyt_upgrade;
      ConstraintLayout lytUpgrade = AppHelper.findViewByIdRecursive(id, rootView);
      if (lytUpgrade == null) {
        break missingId;
      }

      id = R.id.mk_content;
      MarkdownView mkContent = AppHelper.findViewByIdRecursive(id, rootView);
      if (mkContent == null) {
        break missingId;
      }

      id = R.id.txt_update_progress;
      TextView txtUpdateProgress = AppHelper.findViewByIdRecursive(id, rootView);
      if (txtUpdateProgress == null) {
        break missingId;
      }

      id = R.id.txt_update_tips;
      TextView txtUpdateTips = AppHelper.findViewByIdRecursive(id, rootView);
      if (txtUpdateTips == null) {
        break missingId;
      }

      id = R.id.txt_update_title;
      TextView txtUpdateTitle = AppHelper.findViewByIdRecursive(id, rootView);
      if (txtUpdateTitle == null) {
        break missingId;
      }

      id = R.id.view_update_progress;
      ProgressBar viewUpdateProgress = AppHelper.findViewByIdRecursive(id, rootView);
      if (viewUpdateProgress == null) {
        break missingId;
      }

      return new DialogFwUpdateBinding((ConstraintLayout) rootView, btnOk, flCancel, imgUpdateHeader,
          lytUpdateButtons, lytUpdatePrgoress, lytUpgrade, mkContent, txtUpdateProgress,
          txtUpdateTips, txtUpdateTitle, viewUpdateProgress);
    }
    // getResourceName gives the full package:type/entry form, so the message ends with something
    // like id/btn_ok rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Views found before the failing one are dropped; no partly filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
