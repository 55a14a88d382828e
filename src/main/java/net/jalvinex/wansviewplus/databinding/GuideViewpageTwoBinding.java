/*
 * Maps the guide_viewpage_two layout to a binding that holds its FrameLayout root and the
 * ImageView found under the id image. inflate creates the tree and delegates to bind. bind fails
 * with a NullPointerException naming image if that view cannot be found.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.jalvinex.wansviewplus.R;

import app.ui.view.AppHelper;

import androidx.viewbinding.ViewBinding;

public final class GuideViewpageTwoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView image;

  private GuideViewpageTwoBinding(@NonNull FrameLayout rootView, @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideViewpageTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the returned root is detached, and its own layout_ attributes are
    // not turned into layout params, so the caller supplies them when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideViewpageTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.guide_viewpage_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideViewpageTwoBinding bind(@NonNull View rootView) {
    // The id of a missing required child is reported in the exception.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (image == null) {
        break missingId;
      }

      return new GuideViewpageTwoBinding((FrameLayout) rootView, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
