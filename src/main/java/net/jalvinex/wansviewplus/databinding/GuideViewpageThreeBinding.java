/*
 * Gives typed access to guide_viewpage_three: a FrameLayout root and one ImageView under the id
 * image. Creation always goes through bind, either directly on an existing tree or through
 * inflate. bind either returns a complete binding or throws a NullPointerException carrying the
 * resource name of the missing id.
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

public final class GuideViewpageThreeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView image;

  private GuideViewpageThreeBinding(@NonNull FrameLayout rootView, @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideViewpageThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideViewpageThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.guide_viewpage_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideViewpageThreeBinding bind(@NonNull View rootView) {
    // The id of a missing required child is reported in the exception.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (image == null) {
        break missingId;
      }

      // The root cast happens only after the image lookup succeeds, so a wrong root type shows up
      // as a ClassCastException rather than as the missing-view message.
      return new GuideViewpageThreeBinding((FrameLayout) rootView, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
