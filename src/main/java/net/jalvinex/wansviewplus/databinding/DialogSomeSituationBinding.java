/*
 * Binds the dialog_some_situation layout to two AppCompatButtons, btnCancel and btnFormatting, and
 * the dialogClose ImageView under a LinearLayout root. inflate and bind form one path: the tree is
 * built, then each child is looked up by ID. The private constructor runs only when all three were
 * found.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class DialogSomeSituationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnFormatting;

  @NonNull
  public final ImageView dialogClose;

  @NonNull
  public static DialogSomeSituationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public static DialogSomeSituationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params. The root is added to it by addView only when
    // attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_some_situation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  private DialogSomeSituationBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnFormatting,
      @NonNull ImageView dialogClose) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnFormatting = btnFormatting;
    this.dialogClose = dialogClose;
  }

  @NonNull
  public static DialogSomeSituationBinding bind(@NonNull View view) {
    int id;
    // Breaking out skips the remaining lookups, and id then holds the ID of the first child not
    // found. For example, if only btn_cancel exists, id is R.id.btn_formatting.
    missingId: {
      id = R.id.btn_cancel;
      AppCompatButton btnCancel = (AppCompatButton) AppHelper.findViewByIdRecursive(id, view);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_formatting;
      AppCompatButton btnFormatting = (AppCompatButton) AppHelper.findViewByIdRecursive(id, view);
      if (btnFormatting == null) {
        break missingId;
      }

      id = R.id.dialog_close;
      ImageView dialogClose = (ImageView) AppHelper.findViewByIdRecursive(id, view);
      if (dialogClose == null) {
        break missingId;
      }

      // All three lookups succeeded; the root cast needs a LinearLayout.
      return new DialogSomeSituationBinding((LinearLayout) view, btnCancel, btnFormatting,
          dialogClose);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
