/*
 * Wraps a RelativeLayout-rooted layout that has a single required child, a FrameLayout content
 * area, held in a public final field. inflate builds the tree, optionally adds it to a parent, and
 * hands it to bind. bind looks up that one child and either constructs the binding or throws
 * naming the missing id.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class ActivityBaseCloudBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout cloudContent;

  private ActivityBaseCloudBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout cloudContent) {
    this.rootView = rootView;
    this.cloudContent = cloudContent;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public static ActivityBaseCloudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so root is always this layout's top view. A non-null
    // parent is needed when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_base_cloud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    return bind(root);
  }

  @NonNull
  public static ActivityBaseCloudBinding bind(@NonNull View view) {
    // A missing required child is reported by its id.
    int id;
    missingId: {
      id = R.id.cloud_content;
      // Only a null result counts as missing. A view with this id that is not a FrameLayout throws
      // ClassCastException instead.
      FrameLayout cloudContent = (FrameLayout) AppHelper.findViewByIdRecursive(id, view);
      if (cloudContent == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout for this cast to succeed.
      return new ActivityBaseCloudBinding((RelativeLayout) view, cloudContent);
    }
    // Reached only when the cloud_content lookup returns null, so the message always names that
    // id's full resource name.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
