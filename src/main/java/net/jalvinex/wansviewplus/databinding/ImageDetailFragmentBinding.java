/*
 * Binds image_detail_fragment, whose root must be a LinearLayout, to its SubsamplingScaleImageView
 * under the id image. That library view shows large images by decoding tiles at the scale being
 * displayed. inflate builds the tree and calls bind, which throws a NullPointerException naming
 * the id if the view is missing.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import net.jalvinex.wansviewplus.R;

import app.ui.view.AppHelper;

import androidx.viewbinding.ViewBinding;

public final class ImageDetailFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SubsamplingScaleImageView image;

  private ImageDetailFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull SubsamplingScaleImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_detail_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageDetailFragmentBinding bind(@NonNull View rootView) {
    // The id of a missing required child is reported in the exception.
    int id;
    missingId: {
      id = R.id.image;
      // The found view must be a SubsamplingScaleImageView or a subclass. Any other class under
      // the id image throws a ClassCastException here rather than the missing-view error.
      SubsamplingScaleImageView image = (SubsamplingScaleImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (image == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout here, not FrameLayout as in the guide pages, so getRoot
      // returns that type.
      return new ImageDetailFragmentBinding((LinearLayout) rootView, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
