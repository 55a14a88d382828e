/*
 * Binds the dialog_ring_not_flash layout to the btnOk AppCompatButton and three TextViews,
 * tvDialogTips1 to tvDialogTips3, under a LinearLayout root. inflate builds the tree and passes
 * the root to bind. bind resolves each child by ID and, if any is absent, throws a
 * NullPointerException naming it instead of returning a partial binding.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class DialogRingNotFlashBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRootLayout and getRoot, which both return this same
   * object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final TextView tvDialogTips1;

  @NonNull
  public final TextView tvDialogTips2;

  @NonNull
  public final TextView tvDialogTips3;

  @NonNull
  public static DialogRingNotFlashBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for an unattached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public static DialogRingNotFlashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. addView below attaches the root when asked, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_ring_not_flash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  private DialogRingNotFlashBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnOk,
      @NonNull TextView tvDialogTips1, @NonNull TextView tvDialogTips2,
      @NonNull TextView tvDialogTips3) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.tvDialogTips1 = tvDialogTips1;
    this.tvDialogTips2 = tvDialogTips2;
    this.tvDialogTips3 = tvDialogTips3;
  }

  @NonNull
  public static DialogRingNotFlashBinding bind(@NonNull View view) {
    int id;
    // Each step sets id first, so a break reports the first missing child. The lookup order is
    // btn_ok, then tv_dialog_tips_1, tv_dialog_tips_2 and tv_dialog_tips_3.
    missingId: {
      id = R.id.btn_ok;
      AppCompatButton btnOk = (AppCompatButton) AppHelper.findViewByIdRecursive(id, view);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.tv_dialog_tips_1;
      TextView tvDialogTips1 = (TextView) AppHelper.findViewByIdRecursive(id, view);
      if (tvDialogTips1 == null) {
        break missingId;
      }

      id = R.id.tv_dialog_tips_2;
      TextView tvDialogTips2 = (TextView) AppHelper.findViewByIdRecursive(id, view);
      if (tvDialogTips2 == null) {
        break missingId;
      }

      id = R.id.tv_dialog_tips_3;
      TextView tvDialogTips3 = (TextView) AppHelper.findViewByIdRecursive(id, view);
      if (tvDialogTips3 == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null. The root cast needs a LinearLayout
      // root.
      return new DialogRingNotFlashBinding((LinearLayout) view, btnOk, tvDialogTips1, tvDialogTips2,
          tvDialogTips3);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
