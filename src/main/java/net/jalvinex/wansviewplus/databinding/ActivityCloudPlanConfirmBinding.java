/*
 * Wraps one inflated confirmation-screen layout as a set of typed references to its views, so
 * callers work with widgets through fields instead of repeated lookups. Callers either call
 * inflate, which builds the view tree from R.layout.activity_cloud_plan_confirm and hands it to
 * bind, or call bind directly on a tree they already hold. bind resolves every required child by
 * id in a fixed order. It then either builds the holder or throws on the first id it cannot find.
 * The fields never change after construction, so the holder stays meaningful only as long as the
 * view tree it was bound to.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

/**
 * Instances come only from bind, since the constructor is private, so every field is non-null once
 * an object exists; getRoot meets the ViewBinding contract by exposing the top FrameLayout.
 */
public final class ActivityCloudPlanConfirmBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot; bind casts the passed view
   * to FrameLayout, so a layout whose top element is another type fails with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Like every public field here it is final and assigned once, so callers can attach listeners or
   * change state on this button but cannot swap the reference.
   */
  @NonNull
  public final AppCompatButton btnBuy;

  /**
   * cbAgree and cbContinuous are separate views with distinct ids; nothing in this class links
   * their checked states, so any dependency between them has to be kept by the caller.
   */
  @NonNull
  public final AppCompatCheckBox cbAgree;

  @NonNull
  public final AppCompatCheckBox cbContinuous;

  @NonNull
  public final RelativeLayout itemAgree;

  @NonNull
  public final LinearLayout itemChannel;

  @NonNull
  public final TextView itemChannelTips;

  @NonNull
  public final RelativeLayout itemContinuous;

  @NonNull
  public final TextView itemContinuousTips;

  @NonNull
  public final LinearLayout itemName;

  @NonNull
  public final TextView itemNameTips;

  @NonNull
  public final LinearLayout itemNum;

  @NonNull
  public final TextView itemNumTips;

  @NonNull
  public final LinearLayout itemPeriod;

  @NonNull
  public final RelativeLayout itemPeriodTip;

  @NonNull
  public final TextView itemPeriodTips;

  @NonNull
  public final LinearLayout itemPlanLength;

  @NonNull
  public final TextView itemPlanLengthTips;

  @NonNull
  public final TextView itemPlanPriceTips;

  @NonNull
  public final LinearLayout itemPrice;

  @NonNull
  public final LinearLayout itemTime;

  @NonNull
  public final TextView itemTimeTips;

  /**
   * Typed as plain View, so bind applies no cast to it and accepts a view of any class carrying
   * this id.
   */
  @NonNull
  public final View lineChannel;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final TextView tvChannel;

  @NonNull
  public final TextView tvFreeExplanation;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPeriod;

  @NonNull
  public final TextView tvPeriodTips;

  @NonNull
  public final TextView tvPlanLength;

  @NonNull
  public final TextView tvPlanPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSubscriptionExplanation;

  @NonNull
  public final TextView tvTerms;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeExplanation;

  @NonNull
  public final TextView tvUnit;

  /**
   * Takes every resolved view in the same positional order bind passes them; adding or removing a
   * view means changing the field, this signature and the call in bind together, or arguments of
   * the same type silently land in the wrong field.
   */
  private ActivityCloudPlanConfirmBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnBuy, @NonNull AppCompatCheckBox cbAgree,
      @NonNull AppCompatCheckBox cbContinuous, @NonNull RelativeLayout itemAgree,
      @NonNull LinearLayout itemChannel, @NonNull TextView itemChannelTips,
      @NonNull RelativeLayout itemContinuous, @NonNull TextView itemContinuousTips,
      @NonNull LinearLayout itemName, @NonNull TextView itemNameTips, @NonNull LinearLayout itemNum,
      @NonNull TextView itemNumTips, @NonNull LinearLayout itemPeriod,
      @NonNull RelativeLayout itemPeriodTip, @NonNull TextView itemPeriodTips,
      @NonNull LinearLayout itemPlanLength, @NonNull TextView itemPlanLengthTips,
      @NonNull TextView itemPlanPriceTips, @NonNull LinearLayout itemPrice,
      @NonNull LinearLayout itemTime, @NonNull TextView itemTimeTips, @NonNull View lineChannel,
      @NonNull LinearLayout llBottom, @NonNull TextView tvChannel,
      @NonNull TextView tvFreeExplanation, @NonNull TextView tvName, @NonNull TextView tvNum,
      @NonNull TextView tvPeriod, @NonNull TextView tvPeriodTips, @NonNull TextView tvPlanLength,
      @NonNull TextView tvPlanPrice, @NonNull TextView tvPrice,
      @NonNull TextView tvSubscriptionExplanation, @NonNull TextView tvTerms,
      @NonNull TextView tvTime, @NonNull TextView tvTimeExplanation, @NonNull TextView tvUnit) {
    // Only assignments happen here; no null check is needed because bind has already broken out on
    // any null lookup before calling.
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.cbAgree = cbAgree;
    this.cbContinuous = cbContinuous;
    this.itemAgree = itemAgree;
    this.itemChannel = itemChannel;
    this.itemChannelTips = itemChannelTips;
    this.itemContinuous = itemContinuous;
    this.itemContinuousTips = itemContinuousTips;
    this.itemName = itemName;
    this.itemNameTips = itemNameTips;
    this.itemNum = itemNum;
    this.itemNumTips = itemNumTips;
    this.itemPeriod = itemPeriod;
    this.itemPeriodTip = itemPeriodTip;
    this.itemPeriodTips = itemPeriodTips;
    this.itemPlanLength = itemPlanLength;
    this.itemPlanLengthTips = itemPlanLengthTips;
    this.itemPlanPriceTips = itemPlanPriceTips;
    this.itemPrice = itemPrice;
    this.itemTime = itemTime;
    this.itemTimeTips = itemTimeTips;
    this.lineChannel = lineChannel;
    this.llBottom = llBottom;
    this.tvChannel = tvChannel;
    this.tvFreeExplanation = tvFreeExplanation;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvPeriod = tvPeriod;
    this.tvPeriodTips = tvPeriodTips;
    this.tvPlanLength = tvPlanLength;
    this.tvPlanPrice = tvPlanPrice;
    this.tvPrice = tvPrice;
    this.tvSubscriptionExplanation = tvSubscriptionExplanation;
    this.tvTerms = tvTerms;
    this.tvTime = tvTime;
    this.tvTimeExplanation = tvTimeExplanation;
    this.tvUnit = tvUnit;
  }

  /**
   * Returns the same object on every call, never a copy, narrowed to FrameLayout so callers need
   * no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the tree gets no layout params from a container and is not attached anywhere,
   * leaving the caller to place getRoot.
   */
  @NonNull
  public static ActivityCloudPlanConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with attachToParent true, parent.addView
   * is called, and a null parent throws NullPointerException.
   */
  @NonNull
  public static ActivityCloudPlanConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater take layout params from
    // parent yet return the layout's own top view rather than parent, which is the view bind must
    // start from.
    View root = inflater.inflate(R.layout.activity_cloud_plan_confirm, parent, false);
    // Attachment is done by hand after inflation, adding the root as the last child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so if a required view is missing, the exception is thrown
    // after the root has already been added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the expected ids, not only one from inflate, but the
   * view passed must be the layout's top view because it is cast to FrameLayout when the holder is
   * built.
   */
  @NonNull
  public static ActivityCloudPlanConfirmBinding bind(@NonNull View rootView) {
    // Looks up each required child; the id of the first missing one is reported.
    int id;
    // The labeled block lets each failed lookup jump straight to the shared error path below. id
    // is set before every lookup, so at the break it names the view that was not found. For
    // example, if btn_buy and cb_agree resolve but cb_continuous does not, id holds
    // R.id.cb_continuous and the remaining lookups never run.
    missingId: {
      id = R.id.btn_buy;
      // A null result from the helper is the only failure signal checked; a view found under this
      // id but of another class fails the cast with ClassCastException instead of reaching the
      // error path.
      AppCompatButton btnBuy = (AppCompatButton) AppHelper.findViewByIdRecursive(id, rootView);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.cb_agree;
      AppCompatCheckBox cbAgree = (AppCompatCheckBox) AppHelper.findViewByIdRecursive(id, rootView);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.cb_continuous;
      AppCompatCheckBox cbContinuous = (AppCompatCheckBox) AppHelper.findViewByIdRecursive(id, rootView);
      if (cbContinuous == null) {
        break missingId;
      }

      id = R.id.item_agree;
      RelativeLayout itemAgree = (RelativeLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemAgree == null) {
        break missingId;
      }

      id = R.id.item_channel;
      LinearLayout itemChannel = (LinearLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemChannel == null) {
        break missingId;
      }

      id = R.id.item_channel_tips;
      TextView itemChannelTips = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemChannelTips == null) {
        break missingId;
      }

      id = R.id.item_continuous;
      RelativeLayout itemContinuous = (RelativeLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemContinuous == null) {
        break missingId;
      }

      id = R.id.item_continuous_tips;
      TextView itemContinuousTips = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemContinuousTips == null) {
        break missingId;
      }

      id = R.id.item_name;
      LinearLayout itemName = (LinearLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.item_name_tips;
      TextView itemNameTips = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemNameTips == null) {
        break missingId;
      }

      id = R.id.item_num;
      LinearLayout itemNum = (LinearLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemNum == null) {
        break missingId;
      }

      id = R.id.item_num_tips;
      TextView itemNumTips = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemNumTips == null) {
        break missingId;
      }

      id = R.id.item_period;
      LinearLayout itemPeriod = (LinearLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemPeriod == null) {
        break missingId;
      }

      id = R.id.item_period_tip;
      RelativeLayout itemPeriodTip = (RelativeLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemPeriodTip == null) {
        break missingId;
      }

      id = R.id.item_period_tips;
      TextView itemPeriodTips = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemPeriodTips == null) {
        break missingId;
      }

      id = R.id.item_plan_length;
      LinearLayout itemPlanLength = (LinearLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemPlanLength == null) {
        break missingId;
      }

      id = R.id.item_plan_length_tips;
      TextView itemPlanLengthTips = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemPlanLengthTips == null) {
        break missingId;
      }

      id = R.id.item_plan_price_tips;
      TextView itemPlanPriceTips = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemPlanPriceTips == null) {
        break missingId;
      }

      id = R.id.item_price;
      LinearLayout itemPrice = (LinearLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemPrice == null) {
        break missingId;
      }

      id = R.id.item_time;
      LinearLayout itemTime = (LinearLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemTime == null) {
        break missingId;
      }

      id = R.id.item_time_tips;
      TextView itemTimeTips = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemTimeTips == null) {
        break missingId;
      }

      id = R.id.line_channel;
      // No cast here, matching the plain View field, so only absence of the id can fail this step.
      View lineChannel = AppHelper.findViewByIdRecursive(id, rootView);
      if (lineChannel == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = (LinearLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.tv_channel;
      TextView tvChannel = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvChannel == null) {
        break missingId;
      }

      id = R.id.tv_free_explanation;
      TextView tvFreeExplanation = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvFreeExplanation == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_period;
      TextView tvPeriod = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvPeriod == null) {
        break missingId;
      }

      id = R.id.tv_period_tips;
      TextView tvPeriodTips = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvPeriodTips == null) {
        break missingId;
      }

      id = R.id.tv_plan_length;
      TextView tvPlanLength = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvPlanLength == null) {
        break missingId;
      }

      id = R.id.tv_plan_price;
      TextView tvPlanPrice = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvPlanPrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_subscription_explanation;
      TextView tvSubscriptionExplanation = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvSubscriptionExplanation == null) {
        break missingId;
      }

      id = R.id.tv_terms;
      TextView tvTerms = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvTerms == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_explanation;
      TextView tvTimeExplanation = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvTimeExplanation == null) {
        break missingId;
      }

      // Last lookup; getting past its check means every required view was found.
      id = R.id.tv_unit;
      TextView tvUnit = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvUnit == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, so a top view of another type throws
      // ClassCastException after all child lookups have already succeeded.
      return new ActivityCloudPlanConfirmBinding((FrameLayout) rootView, btnBuy, cbAgree,
          cbContinuous, itemAgree, itemChannel, itemChannelTips, itemContinuous, itemContinuousTips,
          itemName, itemNameTips, itemNum, itemNumTips, itemPeriod, itemPeriodTip, itemPeriodTips,
          itemPlanLength, itemPlanLengthTips, itemPlanPriceTips, itemPrice, itemTime, itemTimeTips,
          lineChannel, llBottom, tvChannel, tvFreeExplanation, tvName, tvNum, tvPeriod,
          tvPeriodTips, tvPlanLength, tvPlanPrice, tvPrice, tvSubscriptionExplanation, tvTerms,
          tvTime, tvTimeExplanation, tvUnit);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable name of
    // the form package:type/entry, so the message ends with, for example, id/tv_unit.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as an unchecked NullPointerException, so callers of inflate and bind
    // see it without any declared throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
