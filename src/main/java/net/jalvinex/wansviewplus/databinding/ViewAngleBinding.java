/*
 * Holds the inflated angle view layout as one object: a LinearLayout root plus nine child views
 * kept in public final fields that never change after construction. inflate loads the layout
 * without attaching it and may add it to a parent afterwards; either way the new root goes through
 * bind. bind checks the children one at a time and either returns a complete instance or throws,
 * so a caller never sees a partly filled binding.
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
import androidx.recyclerview.widget.RecyclerView;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class ViewAngleBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addAngle;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView editAngle;

  @NonNull
  public final LinearLayout editAngleLayout;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final LinearLayout llNormal;

  @NonNull
  public final RecyclerView rvAngle;

  @NonNull
  public final LinearLayout selectLayout;

  @NonNull
  public final TextView tvAnglesCount;

  /**
   * Only bind calls this, after every lookup has returned non-null.
   */
  private ViewAngleBinding(@NonNull LinearLayout rootView, @NonNull ImageView addAngle,
      @NonNull LinearLayout contentLayout, @NonNull ImageView editAngle,
      @NonNull LinearLayout editAngleLayout, @NonNull LinearLayout emptyLayout,
      @NonNull LinearLayout llNormal, @NonNull RecyclerView rvAngle,
      @NonNull LinearLayout selectLayout, @NonNull TextView tvAnglesCount) {
    this.rootView = rootView;
    this.addAngle = addAngle;
    this.contentLayout = contentLayout;
    this.editAngle = editAngle;
    this.editAngleLayout = editAngleLayout;
    this.emptyLayout = emptyLayout;
    this.llNormal = llNormal;
    this.rvAngle = rvAngle;
    this.selectLayout = selectLayout;
    this.tvAnglesCount = tvAnglesCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAngleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the false branch below never touches the missing
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAngleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here keeps the returned view as the inflated root, so bind searches the new layout
    // itself and never the parent's other children.
    View root = inflater.inflate(R.layout.view_angle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAngleBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Lookups run in the order the ids appear here. If both edit_angle and rv_angle are absent,
    // only edit_angle is reported, because it is checked first.
    missingId: {
      id = R.id.add_angle;
      ImageView addAngle = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (addAngle == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = (LinearLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.edit_angle;
      ImageView editAngle = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (editAngle == null) {
        break missingId;
      }

      id = R.id.edit_angle_layout;
      LinearLayout editAngleLayout = (LinearLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (editAngleLayout == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      LinearLayout emptyLayout = (LinearLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.ll_normal;
      LinearLayout llNormal = (LinearLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (llNormal == null) {
        break missingId;
      }

      id = R.id.rv_angle;
      RecyclerView rvAngle = (RecyclerView) AppHelper.findViewByIdRecursive(id, rootView);
      if (rvAngle == null) {
        break missingId;
      }

      id = R.id.select_layout;
      LinearLayout selectLayout = (LinearLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (selectLayout == null) {
        break missingId;
      }

      id = R.id.tv_angles_count;
      TextView tvAnglesCount = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvAnglesCount == null) {
        break missingId;
      }

      // Reached only when none of the nine lookups broke out. The cast fails with a
      // ClassCastException if the layout root is not a LinearLayout.
      return new ViewAngleBinding((LinearLayout) rootView, addAngle, contentLayout, editAngle,
          editAngleLayout, emptyLayout, llNormal, rvAngle, selectLayout, tvAnglesCount);
    }
    // id still holds the last id tried, which is the missing one, and getResourceName turns it
    // into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
