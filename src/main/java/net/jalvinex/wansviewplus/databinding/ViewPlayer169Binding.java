/*
 * Binds the view_player_16_9 layout, which has a RelativeLayout root, to typed fields for a
 * VideoPlayArea16To9, a SurfaceView and a ScaleFrameLayout. Both inflate overloads inflate the
 * layout and hand the root to bind. bind resolves each child once and throws if any child is
 * absent, so every field is non-null once construction succeeds.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.camera.ScaleFrameLayout;
import net.jalvinex.wansviewplus.support.customview.camera.VideoPlayArea16To9;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class ViewPlayer169Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final VideoPlayArea16To9 layoutContent;

  @NonNull
  public final SurfaceView playerSurface;

  @NonNull
  public final ScaleFrameLayout playerSurfaceFrame;

  private ViewPlayer169Binding(@NonNull RelativeLayout rootView,
      @NonNull VideoPlayArea16To9 layoutContent, @NonNull SurfaceView playerSurface,
      @NonNull ScaleFrameLayout playerSurfaceFrame) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.playerSurface = playerSurface;
    this.playerSurfaceFrame = playerSurfaceFrame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlayer169Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlayer169Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the parent only shapes the root's layout params. The
    // root is added to the parent only when attachToParent is true, and the parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.view_player_16_9, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks layout_content, player_surface and player_surface_frame in that order. If
   * player_surface is absent, for example, the message names it and player_surface_frame is never
   * looked up. A child of a different type than its cast throws ClassCastException. A root that is
   * not a RelativeLayout also throws ClassCastException.
   */
  @NonNull
  public static ViewPlayer169Binding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then holds its resource ID.
    int id;
    missingId: {
      id = R.id.layout_content;
      VideoPlayArea16To9 layoutContent = (VideoPlayArea16To9) AppHelper.findViewByIdRecursive(id, rootView);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.player_surface;
      SurfaceView playerSurface = (SurfaceView) AppHelper.findViewByIdRecursive(id, rootView);
      if (playerSurface == null) {
        break missingId;
      }

      id = R.id.player_surface_frame;
      ScaleFrameLayout playerSurfaceFrame = (ScaleFrameLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (playerSurfaceFrame == null) {
        break missingId;
      }

      return new ViewPlayer169Binding((RelativeLayout) rootView, layoutContent, playerSurface,
          playerSurfaceFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
