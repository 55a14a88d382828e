/*
 * Inflates the fragment_download_list layout, rooted in a FrameLayout, and exposes eight children:
 * two image views, three text views, two LinearLayouts and a RecyclerView. inflate produces the
 * tree, and bind fills the fields by looking up each id in a fixed order. The object is built only
 * after all eight are found. A missing child stops the lookups and raises a NullPointerException
 * with that id's resource name. getRoot returns the FrameLayout through getRootView.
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

public final class FragmentDownloadListBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the root to that class.
   */
  private final FrameLayout rootView;

  public final ImageView imageEmpty;

  public final TextView imageInfo;

  public final LinearLayout imageLy;

  public final ImageView ivControl;

  public final LinearLayout lyBottom;

  public final TextView tvControl;

  public final TextView tvNum;

  public final RecyclerView videoDownloadListview;

  @NonNull
  public static FragmentDownloadListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is detached, and the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static FragmentDownloadListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean addView) {
    // The parent only supplies layout parameters here; attachment happens separately when addView
    // is true.
    View root = inflater.inflate(R.layout.fragment_download_list, parent, false);
    // addView true requires a non-null parent, since it is dereferenced directly.
    if (addView) {
      parent.addView(root);
    }
    // The root is added before bind, so if bind throws for a missing child, the tree stays in the
    // parent.
    return bind(root);
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  /**
   * Private, so instances exist only after bind has found all eight views.
   */
  private FragmentDownloadListBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageEmpty, @NonNull TextView imageInfo, @NonNull LinearLayout imageLy,
      @NonNull ImageView ivControl, @NonNull LinearLayout lyBottom, @NonNull TextView tvControl,
      @NonNull TextView tvNum, @NonNull RecyclerView videoDownloadListview) {
    this.rootView = rootView;
    this.imageEmpty = imageEmpty;
    this.imageInfo = imageInfo;
    this.imageLy = imageLy;
    this.ivControl = ivControl;
    this.lyBottom = lyBottom;
    this.tvControl = tvControl;
    this.tvNum = tvNum;
    this.videoDownloadListview = videoDownloadListview;
  }

  @NonNull
  public static FragmentDownloadListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The first three ids here are the same R.id constants that FragmentImageListBinding checks
    // first and in the same order; here they are resolved within the fragment_download_list tree.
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

      id = R.id.iv_control;
      ImageView ivControl = AppHelper.findViewByIdRecursive(id, rootView);
      if (ivControl == null) {
        break missingId;
      }

      id = R.id.ly_bottom;
      LinearLayout lyBottom = AppHelper.findViewByIdRecursive(id, rootView);
      if (lyBottom == null) {
        break missingId;
      }

      id = R.id.tv_control;
      TextView tvControl = AppHelper.findViewByIdRecursive(id, rootView);
      if (tvControl == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = AppHelper.findViewByIdRecursive(id, rootView);
      if (tvNum == null) {
        break missingId;
      }

      // Last lookup: if only this view is absent, the seven before it were found, and the message
      // names video_download_listview.
      id = R.id.video_download_listview;
      RecyclerView videoDownloadListview = AppHelper.findViewByIdRecursive(id, rootView);
      if (videoDownloadListview == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout.
      return new FragmentDownloadListBinding((FrameLayout) rootView, imageEmpty, imageInfo, imageLy,
          ivControl, lyBottom, tvControl, tvNum, videoDownloadListview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers of bind and inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
