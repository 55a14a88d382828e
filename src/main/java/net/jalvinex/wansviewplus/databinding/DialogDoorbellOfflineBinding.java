/*
 * Binds the dialog_doorbell_offline layout by inflating it and then looking up four required views
 * under its LinearLayout root, in the order ivClose, tvTipOneBody, tvTipOneTittle, tvTipTwoTittle.
 * inflate always defers to bind. bind either returns a binding with every field set or throws a
 * NullPointerException naming the first ID it could not find.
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

import app.ui.view.AppHelper;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

public final class DialogDoorbellOfflineBinding implements ViewBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvTipOneBody;

  @NonNull
  public final TextView tvTipOneTittle;

  @NonNull
  public final TextView tvTipTwoTittle;

  private final LinearLayout rootView;

  private DialogDoorbellOfflineBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvTipOneBody, @NonNull TextView tvTipOneTittle,
      @NonNull TextView tvTipTwoTittle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvTipOneBody = tvTipOneBody;
    this.tvTipOneTittle = tvTipOneTittle;
    this.tvTipTwoTittle = tvTipTwoTittle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDoorbellOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDoorbellOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout's root; if attachToParent is
    // true the root is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_doorbell_offline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDoorbellOfflineBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported below.
    int id;
    // A failed lookup breaks out of this block with id still set to that view's ID, skipping the
    // constructor and reaching the throw below.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_tip_one_body;
      TextView tvTipOneBody = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvTipOneBody == null) {
        break missingId;
      }

      id = R.id.tv_tip_one_tittle;
      TextView tvTipOneTittle = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvTipOneTittle == null) {
        break missingId;
      }

      id = R.id.tv_tip_two_tittle;
      TextView tvTipTwoTittle = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvTipTwoTittle == null) {
        break missingId;
      }

      // Runs only after all four lookups return non-null; casting rootView fails with
      // ClassCastException if the root is not a LinearLayout.
      return new DialogDoorbellOfflineBinding((LinearLayout) rootView, ivClose, tvTipOneBody,
          tvTipOneTittle, tvTipTwoTittle);
    }
    // getResourceName turns the saved numeric ID into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
