/*
 * Binds the dialog_signin_more layout to three TextViews, tvCancel, tvFirst and tvSecond, under a
 * LinearLayout root. inflate passes the new root to bind, which finds each child by ID and builds
 * the binding only when all are present.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class DialogSigninMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public static DialogSigninMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's XML layout attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public static DialogSigninMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so bind receives the inflated root. If attachToParent is true and parent is
    // null, the call throws at addView.
    View root = inflater.inflate(R.layout.dialog_signin_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  private DialogSigninMoreBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvFirst, @NonNull TextView tvSecond) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvFirst = tvFirst;
    this.tvSecond = tvSecond;
  }

  @NonNull
  public static DialogSigninMoreBinding bind(@NonNull View view) {
    int id;
    // id is updated before each search so that, after a break, it names the first missing child.
    // The lookups run tv_cancel, tv_first, then tv_second.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) AppHelper.findViewByIdRecursive(id, view);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_first;
      TextView tvFirst = (TextView) AppHelper.findViewByIdRecursive(id, view);
      if (tvFirst == null) {
        break missingId;
      }

      id = R.id.tv_second;
      TextView tvSecond = (TextView) AppHelper.findViewByIdRecursive(id, view);
      if (tvSecond == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout; a different root type throws ClassCastException.
      return new DialogSigninMoreBinding((LinearLayout) view, tvCancel, tvFirst, tvSecond);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
