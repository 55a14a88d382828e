/*
 * Binds the dialog_add_viewangle layout, whose root is a LinearLayout, and keeps final references
 * to its confirm button, MaterialEditText and close image. The inflate overloads inflate the
 * layout detached, attach it only on request, and pass the root to bind. bind checks the three
 * views in order and throws a NullPointerException naming the first missing resource, so an
 * instance always has all three set.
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
import net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class DialogAddViewangleBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final MaterialEditText etName;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public static DialogAddViewangleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddViewangleBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. addView below does it when requested, so bind sees the same root
    // in both cases.
    View root = inflater.inflate(R.layout.dialog_add_viewangle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private DialogAddViewangleBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull MaterialEditText etName,
      @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etName = etName;
    this.ivClose = ivClose;
  }

  @NonNull
  public static DialogAddViewangleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order is btn_confirm, et_name, iv_close. Whichever null comes first sets the id that is
    // reported.
    missingId: {
      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = (AppCompatButton)AppHelper.findViewByIdRecursive(id, rootView);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_name;
      // The cast needs a MaterialEditText under et_name. A plain EditText with that id would throw
      // ClassCastException.
      MaterialEditText etName = (MaterialEditText)AppHelper.findViewByIdRecursive(id, rootView);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView)AppHelper.findViewByIdRecursive(id, rootView);
      if (ivClose == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new DialogAddViewangleBinding((LinearLayout) rootView, btnConfirm, etName, ivClose);
    }
    // Converts the id of the missing view into its package:type/entry name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
