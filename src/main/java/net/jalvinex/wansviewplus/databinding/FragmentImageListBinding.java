/*
 * Inflates the fragment_image_list layout, whose root is a FrameLayout, and holds four of its
 * children: an image view, a text view, a LinearLayout and a RecyclerView. inflate builds the
 * tree, and bind looks up the four ids in order. bind constructs the binding only when all four
 * are present, and otherwise throws a NullPointerException naming the first missing id. getRoot
 * and getRootView return the same FrameLayout.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class FragmentImageListBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageView imageEmpty;

  public final TextView imageInfo;

  public final LinearLayout imageLy;

  public final RecyclerView rvData;

  @NonNull
  public static FragmentImageListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is not attached and gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static FragmentImageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean addView) {
    // attachToRoot is false, so the parent only shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_image_list, parent, false);
    // With addView true the parent must be non-null; it is used without a check.
    if (addView) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  private FragmentImageListBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageEmpty,
      @NonNull TextView imageInfo, @NonNull LinearLayout imageLy, @NonNull RecyclerView rvData) {
    this.rootView = rootView;
    this.imageEmpty = imageEmpty;
    this.imageInfo = imageInfo;
    this.imageLy = imageLy;
    this.rvData = rvData;
  }

  @NonNull
  public static FragmentImageListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // For example, if image_ly is absent, image_empty and image_info were found, id is
    // R.id.image_ly, and rv_data is never looked up.
    missingId: {
      id = R.id.image_empty;
      ImageView imageEmpty = AppHelper.findViewByIdRecursive(id, rootView);
      if (imageEmpty == null) {
        break missingId;
      }

      id = R.id.image_info;
      TextView imageInfo = AppHelper.findViewByIdRecursive(id, rootView);
      if (imageInfo == null) {
        break missingId;
      }

      id = R.id.image_ly;
      LinearLayout imageLy = AppHelper.findViewByIdRecursive(id, rootView);
      if (imageLy == null) {
        break missingId;
      }

      id = R.id.rv_data;
      RecyclerView rvData = AppHelper.findViewByIdRecursive(id, rootView);
      if (rvData == null) {
        break missingId;
      }

      // The cast assumes a FrameLayout root and throws ClassCastException for any other root
      // class.
      return new FragmentImageListBinding((FrameLayout) rootView, imageEmpty, imageInfo, imageLy,
          rvData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name from getResourceName, not the numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
