/*
 * Binds the dialog_switch_type layout to three TextViews, tvCancel, tvCoverFiles and
 * tvStopStorage, under a LinearLayout root. Instances are created only by bind, reached directly
 * or through inflate. Every public field is non-null because bind throws on the first child it
 * cannot find.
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

public final class DialogSwitchTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCoverFiles;

  @NonNull
  public final TextView tvStopStorage;

  @NonNull
  public static DialogSwitchTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public static DialogSwitchTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflated root is what bind sees. attachToParent true requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_switch_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  private DialogSwitchTypeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvCoverFiles, @NonNull TextView tvStopStorage) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvCoverFiles = tvCoverFiles;
    this.tvStopStorage = tvStopStorage;
  }

  @NonNull
  public static DialogSwitchTypeBinding bind(@NonNull View view) {
    int id;
    // id is set before each lookup, so a break leaves it on the missing child and the later
    // lookups are skipped.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) AppHelper.findViewByIdRecursive(id, view);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_cover_files;
      TextView tvCoverFiles = (TextView) AppHelper.findViewByIdRecursive(id, view);
      if (tvCoverFiles == null) {
        break missingId;
      }

      id = R.id.tv_stop_storage;
      TextView tvStopStorage = (TextView) AppHelper.findViewByIdRecursive(id, view);
      if (tvStopStorage == null) {
        break missingId;
      }

      return new DialogSwitchTypeBinding((LinearLayout) view, tvCancel, tvCoverFiles, tvStopStorage);
    }
    // Resolves the missing ID to its resource name for the NullPointerException message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
