/*
 * Binds image_detail_page, whose root must be a FrameLayout, to five child views: three
 * LinearLayout containers, a DragViewPager under pager and a LottieAnimationView under progress.
 * inflate builds the tree and passes it to bind. bind looks the ids up in order and constructs the
 * binding only when all five are present. The first missing id ends the lookup and is reported by
 * name in a NullPointerException.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.mine.local.image.widget.DragViewPager;

import app.ui.view.AppHelper;

import androidx.viewbinding.ViewBinding;

public final class ImageDetailPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final DragViewPager pager;

  @NonNull
  public final LottieAnimationView progress;

  /**
   * Private, with bind as its only caller. The three LinearLayout parameters share a type, so
   * their order must match the call in bind, or the fields would be swapped without a compile
   * error.
   */
  private ImageDetailPageBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llDelete, @NonNull LinearLayout llSave, @NonNull DragViewPager pager,
      @NonNull LottieAnimationView progress) {
    this.rootView = rootView;
    this.llBottom = llBottom;
    this.llDelete = llDelete;
    this.llSave = llSave;
    this.pager = pager;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageDetailPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageDetailPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_detail_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageDetailPageBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the id of the first missing one is reported.
    int id;
    // Each lookup sets id first, so on a break id names the failing view. For example, a layout
    // with ll_bottom but no ll_delete stops at the second lookup and reports ll_delete, even if
    // later ids are also absent.
    missingId: {
      id = R.id.ll_bottom;
      LinearLayout llBottom = (LinearLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_delete;
      LinearLayout llDelete = (LinearLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.ll_save;
      LinearLayout llSave = (LinearLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (llSave == null) {
        break missingId;
      }

      id = R.id.pager;
      DragViewPager pager = (DragViewPager) AppHelper.findViewByIdRecursive(id, rootView);
      if (pager == null) {
        break missingId;
      }

      id = R.id.progress;
      // progress is cast directly to the Lottie library class, so a layout using another view type
      // under this id fails here with a ClassCastException.
      LottieAnimationView progress = (LottieAnimationView) AppHelper.findViewByIdRecursive(id, rootView);
      if (progress == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root is cast to FrameLayout last.
      return new ImageDetailPageBinding((FrameLayout) rootView, llBottom, llDelete, llSave, pager,
          progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
