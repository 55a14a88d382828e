/*
 * Binds the view_player layout, which has a RelativeLayout root, to typed fields for an ImageView,
 * a VideoPlayArea16To9 and a ScaleFrameLayout. The inflate overloads inflate the layout and pass
 * its root to bind, and callers may also call bind directly on a root inflated elsewhere. Each
 * child is resolved once and kept in a final field, and construction fails rather than leaving any
 * field null.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.camera.ScaleFrameLayout;
import net.jalvinex.wansviewplus.support.customview.camera.VideoPlayArea16To9;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class ViewPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBlur;

  @NonNull
  public final VideoPlayArea16To9 layoutContent;

  @NonNull
  public final ScaleFrameLayout playerSurfaceFrame;

  private ViewPlayerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBlur,
      @NonNull VideoPlayArea16To9 layoutContent, @NonNull ScaleFrameLayout playerSurfaceFrame) {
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
  public static ViewPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation. The root is added to
    // the parent only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up iv_blur, layout_content and player_surface_frame in that order and stops at the first
   * one not found. Example: with iv_blur present and layout_content missing, the message names
   * layout_content. Wrong child types, or a root that is not a RelativeLayout, throw
   * ClassCastException.
   */
  @NonNull
  public static ViewPlayerBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then holds its resource ID.
    int id;
    missingId: {
      id = R.id.iv_blur;
      ImageView ivBlur = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (ivBlur == null) {
        break missingId;
      }

      id = R.id.layout_content;
      VideoPlayArea16To9 layoutContent = (VideoPlayArea16To9) AppHelper.findViewByIdRecursive(id, rootView);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.player_surface_frame;
      ScaleFrameLayout playerSurfaceFrame = (ScaleFrameLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (playerSurfaceFrame == null) {
        break missingId;
      }

      return new ViewPlayerBinding((RelativeLayout) rootView, ivBlur, layoutContent,
          playerSurfaceFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
