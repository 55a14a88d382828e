/*
 * Binds the dialog_place layout to three ImageViews and two TextViews under a LinearLayout root.
 * Both inflate overloads lead into bind, and only bind calls the private constructor, so every
 * public field is non-null once a binding is returned. getRoot forwards to getRootLayout, so
 * ViewBinding callers and direct callers get the same root.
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

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class DialogPlaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivInverted;

  @NonNull
  public final ImageView ivUpright;

  @NonNull
  public final TextView tvInverted;

  @NonNull
  public final TextView tvUpright;

  @NonNull
  public static DialogPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a view not yet placed in a parent. No parent is supplied, so no layout
    // params are derived from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public static DialogPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params. The root is added by hand below
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  private DialogPlaceBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivInverted, @NonNull ImageView ivUpright, @NonNull TextView tvInverted,
      @NonNull TextView tvUpright) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivInverted = ivInverted;
    this.ivUpright = ivUpright;
    this.tvInverted = tvInverted;
    this.tvUpright = tvUpright;
  }

  @NonNull
  public static DialogPlaceBinding bind(@NonNull View view) {
    int id;
    // A failed lookup breaks out of the labeled block to the throw below and skips the later
    // lookups. The lookup order is iv_close, iv_inverted, iv_upright, tv_inverted, tv_upright,
    // which decides which ID is reported when several are absent.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = (ImageView) AppHelper.findViewByIdRecursive(id, view);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_inverted;
      ImageView ivInverted = (ImageView) AppHelper.findViewByIdRecursive(id, view);
      if (ivInverted == null) {
        break missingId;
      }

      id = R.id.iv_upright;
      ImageView ivUpright = (ImageView) AppHelper.findViewByIdRecursive(id, view);
      if (ivUpright == null) {
        break missingId;
      }

      id = R.id.tv_inverted;
      TextView tvInverted = (TextView) AppHelper.findViewByIdRecursive(id, view);
      if (tvInverted == null) {
        break missingId;
      }

      id = R.id.tv_upright;
      TextView tvUpright = (TextView) AppHelper.findViewByIdRecursive(id, view);
      if (tvUpright == null) {
        break missingId;
      }

      return new DialogPlaceBinding((LinearLayout) view, ivClose, ivInverted, ivUpright,
          tvInverted, tvUpright);
    }
    // Turns the numeric ID into its full resource name so the exception message says which view is
    // missing.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
