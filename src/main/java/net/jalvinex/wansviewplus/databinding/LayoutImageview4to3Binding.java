/*
 * Gives typed access to the cover image and the 4:3 content area of
 * R.layout.layout_imageview_4to3. inflate creates the layout and calls bind. bind looks up the
 * same two IDs as the 16:9 binding, image_cover and layout_content, but stores the content view as
 * VideoPlayArea4To3. A missing view ends binding with an exception naming it.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.camera.VideoPlayArea4To3;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class LayoutImageview4to3Binding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView imageCover;

  /**
   * Same ID as the 16:9 binding's content field, but a different field type.
   */
  public final VideoPlayArea4To3 layoutContent;

  private LayoutImageview4to3Binding(RelativeLayout rootView, ImageView imageCover,
      VideoPlayArea4To3 layoutContent) {
    this.rootView = rootView;
    this.imageCover = imageCover;
    this.layoutContent = layoutContent;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static LayoutImageview4to3Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached and adds root to parent only when asked; a null parent with attachToParent
   * true fails at addView.
   */
  public static LayoutImageview4to3Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_imageview_4to3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutImageview4to3Binding bind(View rootView) {
    // Each required child view is looked up in turn; the first missing one ends the search.
    int id;
    // Leaving this block by break means a lookup returned null; returning from inside means both
    // views were found.
    missingId: {
      id = R.id.image_cover;
      ImageView imageCover = AppHelper.findViewByIdRecursive(id, rootView);
      if (imageCover == null) {
        break missingId;
      }

      id = R.id.layout_content;
      VideoPlayArea4To3 layoutContent = AppHelper.findViewByIdRecursive(id, rootView);
      if (layoutContent == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout only after both lookups succeed.
      return new LayoutImageview4to3Binding((RelativeLayout) rootView, imageCover, layoutContent);
    }
    // Builds the message from the name of the ID that failed, e.g. layout_content when only the
    // cover exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
