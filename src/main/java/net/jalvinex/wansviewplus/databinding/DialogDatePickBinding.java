/*
 * Holds typed references to the views of the dialog_date_pick layout, so callers can reach them
 * without searching again. Either inflate overload builds the view tree and hands it to bind. bind
 * looks up twenty-four required views by ID below the root and passes them, with the root, to the
 * private constructor. If any lookup returns null, bind throws a NullPointerException naming the
 * first missing ID, so a binding object only exists with every field filled. The root must be a
 * LinearLayout, because bind casts it to one.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.view.AppHelper;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

/**
 * Implements ViewBinding by exposing the root through getRoot; every other view is reached through
 * the public final fields, which the constructor sets once and nothing changes afterwards.
 */
public final class DialogDatePickBinding implements ViewBinding {
  /**
   * The lights, dates and days form three sets indexed 1 to 7, and each field is filled from the
   * ID with the same index, for example ivLight3 from R.id.iv_light_3.
   */
  @NonNull
  public final ImageView ivLight1;

  @NonNull
  public final ImageView ivLight2;

  @NonNull
  public final ImageView ivLight3;

  @NonNull
  public final ImageView ivLight4;

  @NonNull
  public final ImageView ivLight5;

  @NonNull
  public final ImageView ivLight6;

  @NonNull
  public final ImageView ivLight7;

  /**
   * llContent is found by its own ID below the root, separately from the rootView field.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvDate1;

  @NonNull
  public final TextView tvDate2;

  @NonNull
  public final TextView tvDate3;

  @NonNull
  public final TextView tvDate4;

  @NonNull
  public final TextView tvDate5;

  @NonNull
  public final TextView tvDate6;

  @NonNull
  public final TextView tvDate7;

  @NonNull
  public final TextView tvDay1;

  @NonNull
  public final TextView tvDay2;

  @NonNull
  public final TextView tvDay3;

  @NonNull
  public final TextView tvDay4;

  @NonNull
  public final TextView tvDay5;

  @NonNull
  public final TextView tvDay6;

  @NonNull
  public final TextView tvDay7;

  /**
   * The three month labels are looked up last in bind, so a layout missing several views reports
   * whichever comes first in bind's order, not these.
   */
  @NonNull
  public final TextView tvMonthLeft;

  @NonNull
  public final TextView tvMonthMid;

  @NonNull
  public final TextView tvMonthRight;

  /**
   * Kept private and returned through getRoot; bind casts the view it was given to LinearLayout
   * before it is stored here.
   */
  private final LinearLayout rootView;

  /**
   * Private, so instances come only from bind, which calls it after every lookup has returned a
   * non-null view; the argument order must match the order bind passes them.
   */
  private DialogDatePickBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLight1,
      @NonNull ImageView ivLight2, @NonNull ImageView ivLight3, @NonNull ImageView ivLight4,
      @NonNull ImageView ivLight5, @NonNull ImageView ivLight6, @NonNull ImageView ivLight7,
      @NonNull LinearLayout llContent, @NonNull TextView tvDate1, @NonNull TextView tvDate2,
      @NonNull TextView tvDate3, @NonNull TextView tvDate4, @NonNull TextView tvDate5,
      @NonNull TextView tvDate6, @NonNull TextView tvDate7, @NonNull TextView tvDay1,
      @NonNull TextView tvDay2, @NonNull TextView tvDay3, @NonNull TextView tvDay4,
      @NonNull TextView tvDay5, @NonNull TextView tvDay6, @NonNull TextView tvDay7,
      @NonNull TextView tvMonthLeft, @NonNull TextView tvMonthMid, @NonNull TextView tvMonthRight) {
    this.rootView = rootView;
    this.ivLight1 = ivLight1;
    this.ivLight2 = ivLight2;
    this.ivLight3 = ivLight3;
    this.ivLight4 = ivLight4;
    this.ivLight5 = ivLight5;
    this.ivLight6 = ivLight6;
    this.ivLight7 = ivLight7;
    this.llContent = llContent;
    this.tvDate1 = tvDate1;
    this.tvDate2 = tvDate2;
    this.tvDate3 = tvDate3;
    this.tvDate4 = tvDate4;
    this.tvDate5 = tvDate5;
    this.tvDate6 = tvDate6;
    this.tvDate7 = tvDate7;
    this.tvDay1 = tvDay1;
    this.tvDay2 = tvDay2;
    this.tvDay3 = tvDay3;
    this.tvDay4 = tvDay4;
    this.tvDay5 = tvDay5;
    this.tvDay6 = tvDay6;
    this.tvDay7 = tvDay7;
    this.tvMonthLeft = tvMonthLeft;
    this.tvMonthMid = tvMonthMid;
    this.tvMonthRight = tvMonthRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDatePickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDatePickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout's own root rather than the parent it
    // would return when attaching; the parent is only used to build the root's layout parameters.
    View root = inflater.inflate(R.layout.dialog_date_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDatePickBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported below.
    int id;
    // Leaving this block by break skips the constructor call and falls through to the throw;
    // finishing it normally returns, so the throw is never reached then.
    missingId: {
      // A null result from AppHelper.findViewByIdRecursive counts as a missing view.
      id = R.id.iv_light_1;
      ImageView ivLight1 = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (ivLight1 == null) {
        break missingId;
      }

      id = R.id.iv_light_2;
      ImageView ivLight2 = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (ivLight2 == null) {
        break missingId;
      }

      id = R.id.iv_light_3;
      ImageView ivLight3 = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (ivLight3 == null) {
        break missingId;
      }

      id = R.id.iv_light_4;
      ImageView ivLight4 = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (ivLight4 == null) {
        break missingId;
      }

      id = R.id.iv_light_5;
      ImageView ivLight5 = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (ivLight5 == null) {
        break missingId;
      }

      id = R.id.iv_light_6;
      ImageView ivLight6 = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (ivLight6 == null) {
        break missingId;
      }

      id = R.id.iv_light_7;
      ImageView ivLight7 = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (ivLight7 == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = (LinearLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_date_1;
      TextView tvDate1 = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvDate1 == null) {
        break missingId;
      }

      id = R.id.tv_date_2;
      TextView tvDate2 = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvDate2 == null) {
        break missingId;
      }

      id = R.id.tv_date_3;
      TextView tvDate3 = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvDate3 == null) {
        break missingId;
      }

      id = R.id.tv_date_4;
      TextView tvDate4 = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvDate4 == null) {
        break missingId;
      }

      id = R.id.tv_date_5;
      TextView tvDate5 = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvDate5 == null) {
        break missingId;
      }

      id = R.id.tv_date_6;
      TextView tvDate6 = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvDate6 == null) {
        break missingId;
      }

      id = R.id.tv_date_7;
      TextView tvDate7 = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvDate7 == null) {
        break missingId;
      }

      id = R.id.tv_day_1;
      TextView tvDay1 = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvDay1 == null) {
        break missingId;
      }

      id = R.id.tv_day_2;
      TextView tvDay2 = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvDay2 == null) {
        break missingId;
      }

      id = R.id.tv_day_3;
      TextView tvDay3 = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvDay3 == null) {
        break missingId;
      }

      id = R.id.tv_day_4;
      TextView tvDay4 = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvDay4 == null) {
        break missingId;
      }

      id = R.id.tv_day_5;
      TextView tvDay5 = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvDay5 == null) {
        break missingId;
      }

      id = R.id.tv_day_6;
      TextView tvDay6 = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvDay6 == null) {
        break missingId;
      }

      id = R.id.tv_day_7;
      TextView tvDay7 = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvDay7 == null) {
        break missingId;
      }

      id = R.id.tv_month_left;
      TextView tvMonthLeft = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvMonthLeft == null) {
        break missingId;
      }

      id = R.id.tv_month_mid;
      TextView tvMonthMid = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvMonthMid == null) {
        break missingId;
      }

      id = R.id.tv_month_right;
      TextView tvMonthRight = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvMonthRight == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeeded; the cast throws ClassCastException if
      // the given root is not a LinearLayout.
      return new DialogDatePickBinding((LinearLayout) rootView, ivLight1, ivLight2, ivLight3,
          ivLight4, ivLight5, ivLight6, ivLight7, llContent, tvDate1, tvDate2, tvDate3, tvDate4,
          tvDate5, tvDate6, tvDate7, tvDay1, tvDay2, tvDay3, tvDay4, tvDay5, tvDay6, tvDay7,
          tvMonthLeft, tvMonthMid, tvMonthRight);
    }
    // Turns the numeric ID into its resource name so the exception message names the view; for
    // example, a layout lacking tv_day_4 yields a message ending in id/tv_day_4.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
