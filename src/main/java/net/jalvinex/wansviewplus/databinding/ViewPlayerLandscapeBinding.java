/*
 * Binds the view_player_landscape layout, which has a RelativeLayout root, to a single FrameLayout
 * child. inflate funnels into bind, which finds that child once or throws, so layoutContent is
 * never null after construction.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class ViewPlayerLandscapeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout layoutContent;

  private ViewPlayerLandscapeBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout layoutContent) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlayerLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlayerLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root only when attachToParent is true, which needs a
    // non-null parent. The parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.view_player_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to RelativeLayout and the child to FrameLayout. A mismatch in either throws
   * ClassCastException, while an absent layout_content throws NullPointerException naming it.
   */
  @NonNull
  public static ViewPlayerLandscapeBinding bind(@NonNull View rootView) {
    // Leaves the block when the child view is missing; id then holds its resource ID.
    int id;
    missingId: {
      id = R.id.layout_content;
      FrameLayout layoutContent = (FrameLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (layoutContent == null) {
        break missingId;
      }

      return new ViewPlayerLandscapeBinding((RelativeLayout) rootView, layoutContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
