/*
 * Binds the replay screen layout, whose root is a LinearLayout, and keeps direct references to its
 * back image, tab strip, title text and ViewPager2. Both inflate overloads end in bind, which
 * looks up every required view once, in a fixed order, and builds the instance only when all four
 * are found. If a view is absent, construction stops with a NullPointerException that names that
 * view's resource. The fields are final and are set only by the private constructor, so a binding
 * always holds a complete set of views.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class ActivityVideoLockReplayBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final TabLayout tableTittle;

  @NonNull
  public final AppCompatTextView tvTittle;

  @NonNull
  public final ViewPager2 vpContent;

  @NonNull
  public static ActivityVideoLockReplayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoLockReplayBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets the parent supply layout params without attaching the root.
    // Attaching, when asked for, is done by addView below, so both cases reach bind through the
    // same path.
    View root = inflater.inflate(R.layout.activity_video_lock_replay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ActivityVideoLockReplayBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull TabLayout tableTittle,
      @NonNull AppCompatTextView tvTittle, @NonNull ViewPager2 vpContent) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tableTittle = tableTittle;
    this.tvTittle = tvTittle;
    this.vpContent = vpContent;
  }

  @NonNull
  public static ActivityVideoLockReplayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so a break leaves id on the view that came back null.
    // For example, if the tab strip is missing, id is R.id.table_tittle and tv_tittle and
    // vp_content are never searched.
    missingId: {
      id = R.id.iv_back;
      AppCompatImageView ivBack = (AppCompatImageView)AppHelper.findViewByIdRecursive(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.table_tittle;
      TabLayout tableTittle = (TabLayout)AppHelper.findViewByIdRecursive(id, rootView);
      if (tableTittle == null) {
        break missingId;
      }

      id = R.id.tv_tittle;
      AppCompatTextView tvTittle = (AppCompatTextView)AppHelper.findViewByIdRecursive(id, rootView);
      if (tvTittle == null) {
        break missingId;
      }

      id = R.id.vp_content;
      ViewPager2 vpContent = (ViewPager2)AppHelper.findViewByIdRecursive(id, rootView);
      if (vpContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a LinearLayout, even
      // when all four children were found.
      return new ActivityVideoLockReplayBinding((LinearLayout) rootView, ivBack, tableTittle,
          tvTittle, vpContent);
    }
    // getResourceName returns the name in package:type/entry form, so the message ends with
    // something like id/vp_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
