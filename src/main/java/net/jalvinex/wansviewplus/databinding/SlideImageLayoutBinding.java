/*
 * Binds slide_image_layout, whose root is a RelativeLayout, to three children: a ScaleFrameLayout,
 * an ImageView and a VideoPlayArea4To3. Inflation and binding share one path, since inflate always
 * delegates to bind. bind either returns an instance with every field set or throws. The typed
 * getRootView and the interface getRoot return the same object.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.camera.ScaleFrameLayout;
import net.jalvinex.wansviewplus.support.customview.camera.VideoPlayArea4To3;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class SlideImageLayoutBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ScaleFrameLayout imageScaleFrame;

  public final ImageView ivImage;

  public final VideoPlayArea4To3 layoutContent;

  public static SlideImageLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  public View getRoot() {
    return getRootView();
  }

  public static SlideImageLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView instead of by the inflater, so the value handed to bind is
    // always the inflated root itself.
    View root = inflater.inflate(R.layout.slide_image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public RelativeLayout getRootView() {
    return rootView;
  }

  private SlideImageLayoutBinding(RelativeLayout rootView, ScaleFrameLayout imageScaleFrame,
      ImageView ivImage, VideoPlayArea4To3 layoutContent) {
    this.rootView = rootView;
    this.imageScaleFrame = imageScaleFrame;
    this.ivImage = ivImage;
    this.layoutContent = layoutContent;
  }

  public static SlideImageLayoutBinding bind(View rootView) {
    // Look up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.image_scale_frame;
      // If the view with this id has another type, the cast to the custom class fails with
      // ClassCastException before any null check runs.
      ScaleFrameLayout imageScaleFrame =
          (ScaleFrameLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (imageScaleFrame == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.layout_content;
      VideoPlayArea4To3 layoutContent =
          (VideoPlayArea4To3) AppHelper.findViewByIdRecursive(id, rootView);
      if (layoutContent == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. The root is cast here, so a root that is
      // not a RelativeLayout still fails even with every child present.
      return new SlideImageLayoutBinding((RelativeLayout) rootView, imageScaleFrame, ivImage,
          layoutContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
