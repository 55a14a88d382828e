/*
 * Binds the dialog_force_logout layout, whose LinearLayout root must contain an AppCompatButton
 * with ID btn_ok and a TextView with ID tv_detail. Both inflate overloads inflate the layout and
 * call bind. bind returns a binding holding the two views, or throws a NullPointerException naming
 * whichever ID it could not find first; btn_ok is checked before tv_detail.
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

import app.ui.view.AppHelper;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

public final class DialogForceLogoutBinding implements ViewBinding {
  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final TextView tvDetail;

  private final LinearLayout rootView;

  private DialogForceLogoutBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnOk,
      @NonNull TextView tvDetail) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.tvDetail = tvDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogForceLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogForceLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root by hand when asked, so bind always gets the layout
    // root; attaching with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_force_logout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogForceLogoutBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported below.
    int id;
    // Each ID is stored before its lookup, so a break from this block reports exactly the view
    // that came back null.
    missingId: {
      id = R.id.btn_ok;
      AppCompatButton btnOk = (AppCompatButton) AppHelper.findViewByIdRecursive(id, rootView);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvDetail == null) {
        break missingId;
      }

      // Both views were found; rootView is cast to LinearLayout here and fails if the root is
      // another type.
      return new DialogForceLogoutBinding((LinearLayout) rootView, btnOk, tvDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
