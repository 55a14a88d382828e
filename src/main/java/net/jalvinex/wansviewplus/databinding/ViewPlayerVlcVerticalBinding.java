/*
 * Binds the view_player_vlc_vertical layout, which has a RelativeLayout root, to typed fields for
 * an ImageView, a FrameLayout and a ScaleFrameLayout. The inflate overloads inflate the layout and
 * hand the root to bind. A root inflated elsewhere may also be bound directly. Every child is
 * found once, and construction fails rather than leaving a field null.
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

public final class ViewPlayerVlcVerticalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBlur;

  @NonNull
  public final FrameLayout layoutContent;

  @NonNull
  public final ScaleFrameLayout playerSurfaceFrame;

  private ViewPlayerVlcVerticalBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBlur, @NonNull FrameLayout layoutContent,
      @NonNull ScaleFrameLayout playerSurfaceFrame) {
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
  public static ViewPlayerVlcVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlayerVlcVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. The root is added to it only
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.view_player_vlc_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches iv_blur, layout_content and player_surface_frame in that order and reports the first
   * missing one. For instance, a missing iv_blur is reported even if the others are also absent. A
   * child of the wrong type, or a root that is not a RelativeLayout, throws ClassCastException.
   */
  @NonNull
  public static ViewPlayerVlcVerticalBinding bind(@NonNull View rootView) {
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

      return new ViewPlayerVlcVerticalBinding((RelativeLayout) rootView, ivBlur, layoutContent,
          playerSurfaceFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
