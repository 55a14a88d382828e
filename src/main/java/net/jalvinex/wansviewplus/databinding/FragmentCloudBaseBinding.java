/*
 * Gives typed access to the views of the fragment_cloud_base layout: a ViewPager, a TabLayout, a
 * title text and three image buttons. inflate builds the tree and calls bind, which looks up the
 * six views in a fixed order and passes them to the private constructor with the root. The first
 * view not found ends the lookups with a NullPointerException naming its id. getRoot returns the
 * bound LinearLayout root.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import net.jalvinex.wansviewplus.R;

import app.ui.view.AppHelper;

public final class FragmentCloudBaseBinding implements ViewBinding {

  private final LinearLayout rootView;

  public final ViewPager baseViewPager;

  public final ImageView ivCloudAbout;

  public final ImageView ivLeft;

  public final ImageView ivRight;

  public final TabLayout tabLayout;

  public final TextView tvTittle;

  public static FragmentCloudBaseBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false and then attached with addView, so
   * attachToParent true requires a non-null parent.
   */
  public static FragmentCloudBaseBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cloud_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * ivCloudAbout, ivLeft and ivRight share the ImageView type and are matched by position, so
   * swapping them here or in bind compiles but mixes up the fields.
   */
  private FragmentCloudBaseBinding(LinearLayout rootView, ViewPager baseViewPager,
      ImageView ivCloudAbout, ImageView ivLeft, ImageView ivRight, TabLayout tabLayout,
      TextView tvTittle) {
    this.rootView = rootView;
    this.baseViewPager = baseViewPager;
    this.ivCloudAbout = ivCloudAbout;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.tabLayout = tabLayout;
    this.tvTittle = tvTittle;
  }

  public static FragmentCloudBaseBinding bind(View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name
    int id;
    // The first miss wins. Example: if base_view_pager and iv_cloud_about are found but iv_left is
    // not, id is R.id.iv_left at the break, and iv_right, tab_layout and tv_tittle are never
    // searched.
    missingId: {
      id = R.id.base_view_pager;
      ViewPager baseViewPager = (ViewPager) AppHelper.findViewByIdRecursive(id, rootView);
      if (baseViewPager == null) {
        break missingId;
      }

      id = R.id.iv_cloud_about;
      ImageView ivCloudAbout = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (ivCloudAbout == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = (TabLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_tittle;
      TextView tvTittle = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvTittle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all six lookups succeed, so a root of another
      // type throws ClassCastException here.
      return new FragmentCloudBaseBinding((LinearLayout) rootView, baseViewPager, ivCloudAbout,
          ivLeft, ivRight, tabLayout, tvTittle);
    }
    // getResourceName gives the package:type/entry form, so the message names the entry, such as
    // package:id/tab_layout, rather than the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
