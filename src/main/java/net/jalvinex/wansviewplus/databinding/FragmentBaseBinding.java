/*
 * Gives typed access to the title-bar views of the fragment_base layout: a frame, left, middle and
 * right slots, each with an image and a text. inflate builds the tree and calls bind, which looks
 * up nine views in a fixed order and hands them, with the root, to the private constructor. The
 * first view that is not found aborts the lookups with a NullPointerException naming its id.
 * llBaseFragment is taken from the root itself rather than looked up, so it and getRoot always
 * refer to the same LinearLayout.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import net.jalvinex.wansviewplus.R;

import app.ui.view.AppHelper;

public final class FragmentBaseBinding implements ViewBinding {

  private final LinearLayout rootView;

  public final FrameLayout baseFragmentTittle;

  public final ImageView leftImg;

  public final TextView leftText;

  /**
   * Holds the same object as rootView, because bind assigns the root here instead of searching for
   * an id, so this field can never be the missing view.
   */
  public final LinearLayout llBaseFragment;

  public final LinearLayout llLeft;

  public final LinearLayout llRight;

  public final ImageView middleImg;

  public final TextView middleText;

  public final ImageView rightImg;

  public final TextView rightText;

  public static FragmentBaseBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * inflate always passes attachToRoot false and then attaches by hand with addView. Passing
   * attachToParent true therefore needs a non-null parent.
   */
  public static FragmentBaseBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_base, parent, false);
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
   * Arguments are matched by position, and several share a type (four LinearLayouts, three
   * ImageViews, three TextViews). Reordering them would swap fields without any compile error.
   */
  private FragmentBaseBinding(LinearLayout rootView, FrameLayout baseFragmentTittle,
      ImageView leftImg, TextView leftText, LinearLayout llBaseFragment, LinearLayout llLeft,
      LinearLayout llRight, ImageView middleImg, TextView middleText, ImageView rightImg,
      TextView rightText) {
    this.rootView = rootView;
    this.baseFragmentTittle = baseFragmentTittle;
    this.leftImg = leftImg;
    this.leftText = leftText;
    this.llBaseFragment = llBaseFragment;
    this.llLeft = llLeft;
    this.llRight = llRight;
    this.middleImg = middleImg;
    this.middleText = middleText;
    this.rightImg = rightImg;
    this.rightText = rightText;
  }

  public static FragmentBaseBinding bind(View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name
    int id;
    // Lookups run top to bottom, and the first miss wins. Example: base_fragment_tittle is found
    // but left_img is not, so id is R.id.left_img when the break happens and left_text onward is
    // never searched.
    missingId: {
      id = R.id.base_fragment_tittle;
      FrameLayout baseFragmentTittle = (FrameLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (baseFragmentTittle == null) {
        break missingId;
      }

      id = R.id.left_img;
      ImageView leftImg = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (leftImg == null) {
        break missingId;
      }

      id = R.id.left_text;
      TextView leftText = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (leftText == null) {
        break missingId;
      }

      // No id is assigned here because nothing is searched. If rootView is not a LinearLayout,
      // this cast throws ClassCastException instead of the missing-view exception.
      LinearLayout llBaseFragment = (LinearLayout) rootView;

      id = R.id.ll_left;
      LinearLayout llLeft = (LinearLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (llLeft == null) {
        break missingId;
      }

      id = R.id.ll_right;
      LinearLayout llRight = (LinearLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.middle_img;
      ImageView middleImg = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (middleImg == null) {
        break missingId;
      }

      id = R.id.middle_text;
      TextView middleText = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (middleText == null) {
        break missingId;
      }

      id = R.id.right_img;
      ImageView rightImg = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (rightImg == null) {
        break missingId;
      }

      id = R.id.right_text;
      TextView rightText = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (rightText == null) {
        break missingId;
      }

      return new FragmentBaseBinding((LinearLayout) rootView, baseFragmentTittle, leftImg, leftText,
          llBaseFragment, llLeft, llRight, middleImg, middleText, rightImg, rightText);
    }
    // getResourceName returns the package:type/entry form, so the message ends in something like
    // package:id/left_img. An id with no matching resource would raise Resources.NotFoundException
    // here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
