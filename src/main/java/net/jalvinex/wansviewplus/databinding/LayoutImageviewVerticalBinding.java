/*
 * Gives typed access to the cover image and the content container of
 * R.layout.layout_imageview_vertical. It follows the same inflate-then-bind path as the other
 * image bindings. Here layout_content is held as a plain FrameLayout, not a video play area type.
 * bind requires both views under a RelativeLayout root and throws on the first that is missing.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class LayoutImageviewVerticalBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView imageCover;

  /**
   * Plain FrameLayout, unlike the 16:9 and 4:3 bindings, which use video play area types under the
   * same ID.
   */
  public final FrameLayout layoutContent;

  private LayoutImageviewVerticalBinding(RelativeLayout rootView, ImageView imageCover,
      FrameLayout layoutContent) {
    this.rootView = rootView;
    this.imageCover = imageCover;
    this.layoutContent = layoutContent;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static LayoutImageviewVerticalBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachment off so root is the layout itself; addView attaches it only when
   * attachToParent is true.
   */
  public static LayoutImageviewVerticalBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_imageview_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutImageviewVerticalBinding bind(View rootView) {
    // Each required child view is looked up in turn; the first missing one ends the search.
    int id;
    // Two required lookups in a fixed order; a null from image_cover stops before layout_content
    // is checked.
    missingId: {
      id = R.id.image_cover;
      ImageView imageCover = AppHelper.findViewByIdRecursive(id, rootView);
      if (imageCover == null) {
        break missingId;
      }

      id = R.id.layout_content;
      FrameLayout layoutContent = AppHelper.findViewByIdRecursive(id, rootView);
      if (layoutContent == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the cast fails with ClassCastException if the
      // root is not a RelativeLayout.
      return new LayoutImageviewVerticalBinding((RelativeLayout) rootView, imageCover,
          layoutContent);
    }
    // id names the lookup that failed, because nothing reassigns it after the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
