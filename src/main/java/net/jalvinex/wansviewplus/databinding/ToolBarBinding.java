/*
 * Binds the tool_bar layout, whose root is an AppBarLayout, to its named children: buttons,
 * images, three side containers, a MyToolbar, its content area, two TextViews and a plain View. As
 * in the other bindings, inflate always ends in bind. bind finds each child in a fixed order and
 * throws on the first absent one. The root appears twice, as the private rootView behind
 * getRootView and as the public appbar field, both pointing at the same object.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.MyToolbar;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class ToolBarBinding implements ViewBinding {
  private final AppBarLayout rootView;

  /**
   * Same object as rootView; it is the layout root, not a looked-up child.
   */
  public final AppBarLayout appbar;

  public final TextView btnLeft;

  public final TextView btnRight;

  public final FrameLayout flRight;

  public final ImageView imgLeft;

  public final ImageView imgRight;

  public final ImageView ivArrow;

  public final RelativeLayout rlLeft;

  public final RelativeLayout rlMiddle;

  public final RelativeLayout rlRight;

  public final MyToolbar toolbar;

  public final RelativeLayout toolbarContent;

  public final TextView tvDate;

  public final TextView tvTittle;

  /**
   * Typed only as View, so bind applies no cast to it.
   */
  public final View viewDot;

  public static ToolBarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  public View getRoot() {
    return getRootView();
  }

  public static ToolBarBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.tool_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public AppBarLayout getRootView() {
    return rootView;
  }

  private ToolBarBinding(AppBarLayout rootView, AppBarLayout appbar, TextView btnLeft,
      TextView btnRight, FrameLayout flRight, ImageView imgLeft, ImageView imgRight,
      ImageView ivArrow, RelativeLayout rlLeft, RelativeLayout rlMiddle, RelativeLayout rlRight,
      MyToolbar toolbar, RelativeLayout toolbarContent, TextView tvDate, TextView tvTittle,
      View viewDot) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.flRight = flRight;
    this.imgLeft = imgLeft;
    this.imgRight = imgRight;
    this.ivArrow = ivArrow;
    this.rlLeft = rlLeft;
    this.rlMiddle = rlMiddle;
    this.rlRight = rlRight;
    this.toolbar = toolbar;
    this.toolbarContent = toolbarContent;
    this.tvDate = tvDate;
    this.tvTittle = tvTittle;
    this.viewDot = viewDot;
  }

  public static ToolBarBinding bind(View rootView) {
    // Look up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not an AppBarLayout throws
      // ClassCastException at once. appbar is the root itself, so it is never looked up or
      // null-checked.
      AppBarLayout appbar = (AppBarLayout) rootView;

      id = R.id.btn_left;
      // btn_left is the first lookup, so if several children are absent the message always names
      // the earliest one in this sequence.
      TextView btnLeft = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      TextView btnRight = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.fl_right;
      FrameLayout flRight = (FrameLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (flRight == null) {
        break missingId;
      }

      id = R.id.img_left;
      ImageView imgLeft = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (imgLeft == null) {
        break missingId;
      }

      id = R.id.img_right;
      ImageView imgRight = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (imgRight == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.rl_left;
      RelativeLayout rlLeft = (RelativeLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (rlLeft == null) {
        break missingId;
      }

      id = R.id.rl_middle;
      RelativeLayout rlMiddle = (RelativeLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (rlMiddle == null) {
        break missingId;
      }

      id = R.id.rl_right;
      RelativeLayout rlRight = (RelativeLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (rlRight == null) {
        break missingId;
      }

      // A view with id toolbar that is not a MyToolbar fails this cast with ClassCastException
      // rather than being reported as absent.
      id = R.id.toolbar;
      MyToolbar toolbar = (MyToolbar) AppHelper.findViewByIdRecursive(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_content;
      RelativeLayout toolbarContent =
          (RelativeLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (toolbarContent == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_tittle;
      TextView tvTittle = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvTittle == null) {
        break missingId;
      }

      id = R.id.view_dot;
      // No cast here, so any view type with this id is accepted; only absence triggers the error
      // path.
      View viewDot = AppHelper.findViewByIdRecursive(id, rootView);
      if (viewDot == null) {
        break missingId;
      }

      // rootView and appbar both receive the same AppBarLayout, cast once more here.
      return new ToolBarBinding((AppBarLayout) rootView, appbar, btnLeft, btnRight, flRight, imgLeft,
          imgRight, ivArrow, rlLeft, rlMiddle, rlRight, toolbar, toolbarContent, tvDate, tvTittle,
          viewDot);
    }
    // id holds whichever lookup broke out. For example, with everything present except tv_date,
    // the message names tv_date even though all the earlier ids resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
