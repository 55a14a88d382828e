/*
 * Binds the guide_viewpage_one layout, whose root must be a FrameLayout, to a typed reference to
 * its single ImageView with the id image. inflate builds the tree and passes it to bind, and bind
 * can also wrap a tree built elsewhere. If the image view is absent, bind throws a
 * NullPointerException naming that id.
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

public final class GuideViewpageOneBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView image;

  private GuideViewpageOneBinding(@NonNull FrameLayout rootView, @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideViewpageOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideViewpageOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflate returns the layout root that bind casts. The view is
    // added to parent only afterwards, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.guide_viewpage_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideViewpageOneBinding bind(@NonNull View rootView) {
    // The id of a missing required child is reported in the exception.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (image == null) {
        break missingId;
      }

      return new GuideViewpageOneBinding((FrameLayout) rootView, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
