/*
 * Gives typed access to the cover image and the 16:9 content area of
 * R.layout.layout_imageview_16to9. inflate creates the layout and calls bind. bind requires
 * image_cover and layout_content under a RelativeLayout root and throws naming the first ID it
 * cannot find.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.camera.VideoPlayArea16To9;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class LayoutImageview16to9Binding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView imageCover;

  /**
   * Typed VideoPlayArea16To9, so the view found under layout_content is stored as that type.
   */
  public final VideoPlayArea16To9 layoutContent;

  private LayoutImageview16to9Binding(RelativeLayout rootView, ImageView imageCover,
      VideoPlayArea16To9 layoutContent) {
    this.rootView = rootView;
    this.imageCover = imageCover;
    this.layoutContent = layoutContent;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static LayoutImageview16to9Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is attached by hand after inflating unattached, so bind always gets the layout root
   * and not parent.
   */
  public static LayoutImageview16to9Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_imageview_16to9, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutImageview16to9Binding bind(View rootView) {
    // Each required child view is looked up in turn; the first missing one ends the search.
    int id;
    // Two required lookups; a null from either leaves the block with id set to that ID.
    missingId: {
      id = R.id.image_cover;
      ImageView imageCover = AppHelper.findViewByIdRecursive(id, rootView);
      if (imageCover == null) {
        break missingId;
      }

      id = R.id.layout_content;
      VideoPlayArea16To9 layoutContent = AppHelper.findViewByIdRecursive(id, rootView);
      if (layoutContent == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, even though both views were
      // found.
      return new LayoutImageview16to9Binding((RelativeLayout) rootView, imageCover, layoutContent);
    }
    // Example: a root with image_cover but no layout_content leaves id equal to
    // R.id.layout_content, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
