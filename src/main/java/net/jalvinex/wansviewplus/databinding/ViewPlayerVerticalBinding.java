/*
 * Binds the view_player_vertical layout, which has a RelativeLayout root, to typed fields for an
 * ImageView, a FrameLayout and a ScaleFrameLayout. Both inflate overloads inflate the layout and
 * delegate to bind. bind resolves the three children once and either returns a complete binding or
 * throws, so no field is ever null.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.camera.ScaleFrameLayout;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class ViewPlayerVerticalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBlur;

  @NonNull
  public final FrameLayout layoutContent;

  @NonNull
  public final ScaleFrameLayout playerSurfaceFrame;

  private ViewPlayerVerticalBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBlur,
      @NonNull FrameLayout layoutContent, @NonNull ScaleFrameLayout playerSurfaceFrame) {
    this.rootView = rootView;
    this.ivBlur = ivBlur;
    this.layoutContent = layoutContent;
    this.playerSurfaceFrame = playerSurfaceFrame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlayerVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlayerVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the root only when attachToParent is true, so the
    // parent must be non-null in that case. The parent also supplies the root's layout params.
    View root = inflater.inflate(R.layout.view_player_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves iv_blur, then layout_content, then player_surface_frame. The first one absent ends
   * the search: if only player_surface_frame is missing, the other two are found and the message
   * names player_surface_frame. Type mismatches on a child or on the RelativeLayout root throw
   * ClassCastException.
   */
  @NonNull
  public static ViewPlayerVerticalBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then holds its resource ID.
    int id;
    missingId: {
      id = R.id.iv_blur;
      ImageView ivBlur = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (ivBlur == null) {
        break missingId;
      }

      id = R.id.layout_content;
      FrameLayout layoutContent = (FrameLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.player_surface_frame;
      ScaleFrameLayout playerSurfaceFrame = (ScaleFrameLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (playerSurfaceFrame == null) {
        break missingId;
      }

      return new ViewPlayerVerticalBinding((RelativeLayout) rootView, ivBlur, layoutContent,
          playerSurfaceFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
