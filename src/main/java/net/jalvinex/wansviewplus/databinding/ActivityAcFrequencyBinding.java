/*
 * Binds the activity_ac_frequency layout, with two selectable 50 and 60 rows, their choose icons
 * and a divider line, to typed fields. inflate creates the tree and calls bind, which finds each
 * required id or throws, so a returned binding is always fully populated.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

/**
 * Holds references only; listeners and choice state are set by whatever code uses these fields.
 */
public final class ActivityAcFrequencyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout item50Ac;

  @NonNull
  public final RelativeLayout item60Ac;

  @NonNull
  public final ImageView iv50Choose;

  @NonNull
  public final ImageView iv60Choose;

  @NonNull
  public final View line;

  private ActivityAcFrequencyBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout item50Ac, @NonNull RelativeLayout item60Ac,
      @NonNull ImageView iv50Choose, @NonNull ImageView iv60Choose, @NonNull View line) {
    this.rootView = rootView;
    this.item50Ac = item50Ac;
    this.item60Ac = item60Ac;
    this.iv50Choose = iv50Choose;
    this.iv60Choose = iv60Choose;
    this.line = line;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAcFrequencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAcFrequencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout root is returned, then adds it to parent only when asked.
    View root = inflater.inflate(R.layout.activity_ac_frequency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAcFrequencyBinding bind(@NonNull View rootView) {
    // Tracks the current lookup so a failure can be reported by name after leaving the block.
    int id;
    missingId: {
      id = R.id.item_50_ac;
      RelativeLayout item50Ac = (RelativeLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (item50Ac == null) {
        break missingId;
      }

      id = R.id.item_60_ac;
      RelativeLayout item60Ac = (RelativeLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (item60Ac == null) {
        break missingId;
      }

      id = R.id.iv_50_choose;
      ImageView iv50Choose = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (iv50Choose == null) {
        break missingId;
      }

      id = R.id.iv_60_choose;
      ImageView iv60Choose = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (iv60Choose == null) {
        break missingId;
      }

      id = R.id.line;
      // No cast is needed for line, since the field is typed as a plain View, so any view type
      // with this id is accepted.
      View line = AppHelper.findViewByIdRecursive(id, rootView);
      if (line == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException unless the bound view is a ConstraintLayout.
      return new ActivityAcFrequencyBinding((ConstraintLayout) rootView, item50Ac, item60Ac,
          iv50Choose, iv60Choose, line);
    }
    // Runs only after a break; the id left in place is the first one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
