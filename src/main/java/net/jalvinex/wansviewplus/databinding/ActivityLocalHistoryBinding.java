/*
 * Inflates the activity_local_history layout, or wraps a view already inflated from it, and
 * exposes its FrameLayout root and ten children: a CardView, three ImageViews, a LinearLayout, a
 * TabLayout, three TextViews and a MyViewPager. Both inflate overloads end in bind, which searches
 * for each child by id in a fixed order and throws on the first that is absent. As a result, the
 * private constructor only ever receives non-null views, assigned once to final public fields.
 */
package net.jalvinex.wansviewplus.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.google.android.material.tabs.TabLayout;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.mine.local.MyViewPager;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class ActivityLocalHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cvEdit;

  /**
   * ivBack, ivDelete and ivEdit are all ImageView and are checked in that order, after cvEdit.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final LinearLayout llContent;

  /**
   * tabLayout comes from the Material Components library and vpContent is MyViewPager. Each cast
   * in bind requires the layout to declare that class or a subclass.
   */
  @NonNull
  public final TabLayout tabLayout;

  /**
   * tvCancel, tvSelectAll and tvTittle share the TextView type, so only the argument order in bind
   * keeps each one on the right field.
   */
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvTittle;

  @NonNull
  public final MyViewPager vpContent;

  @NonNull
  public static ActivityLocalHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No container and no attach, so the root has no parent and no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static ActivityLocalHistoryBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup container, boolean attachToParent) {
    // Returns the layout root, not the container, because attachToRoot is false. bind depends on
    // receiving that root.
    View root = inflater.inflate(R.layout.activity_local_history, container, false);
    if (attachToParent) {
      // attachToParent true with a null container throws NullPointerException here.
      container.addView(root);
    }
    return bind(root);
  }

  @SuppressLint("ResourceType")
  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  /**
   * Parameters are positional. Three ImageView and three TextView arguments in a row mean a
   * reordering here or in bind compiles but swaps fields.
   */
  private ActivityLocalHistoryBinding(@NonNull FrameLayout rootView, @NonNull CardView cvEdit,
      @NonNull ImageView ivBack, @NonNull ImageView ivDelete, @NonNull ImageView ivEdit,
      @NonNull LinearLayout llContent, @NonNull TabLayout tabLayout, @NonNull TextView tvCancel,
      @NonNull TextView tvSelectAll, @NonNull TextView tvTittle, @NonNull MyViewPager vpContent) {
    this.rootView = rootView;
    this.cvEdit = cvEdit;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.ivEdit = ivEdit;
    this.llContent = llContent;
    this.tabLayout = tabLayout;
    this.tvCancel = tvCancel;
    this.tvSelectAll = tvSelectAll;
    this.tvTittle = tvTittle;
    this.vpContent = vpContent;
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static ActivityLocalHistoryBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.cv_edit;
      CardView cvEdit = (CardView) AppHelper.findViewByIdRecursive(id, rootView);
      if (cvEdit == null) {
        break missingId;
      }

      // Skipped entirely when cv_edit is missing, since the break jumps straight to the throw.
      id = R.id.iv_back;
      ImageView ivBack = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = (LinearLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = (TabLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvCancel == null) {
        break missingId;
      }

      // A missing tv_cancel stops the search before this point and is the id reported.
      id = R.id.tv_selectAll;
      TextView tvSelectAll = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.tv_tittle;
      TextView tvTittle = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvTittle == null) {
        break missingId;
      }

      id = R.id.vp_content;
      MyViewPager vpContent = (MyViewPager) AppHelper.findViewByIdRecursive(id, rootView);
      if (vpContent == null) {
        break missingId;
      }

      // The FrameLayout cast on the root happens only after all ten children are found.
      return new ActivityLocalHistoryBinding((FrameLayout) rootView, cvEdit, ivBack, ivDelete,
          ivEdit, llContent, tabLayout, tvCancel, tvSelectAll, tvTittle, vpContent);
    }
    // id is the last id assigned before the break. With vp_content alone absent, the message ends
    // with vp_content's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
