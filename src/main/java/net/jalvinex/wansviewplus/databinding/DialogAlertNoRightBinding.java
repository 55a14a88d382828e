/*
 * Wraps the views of the dialog_alert_no_right layout in one object, so callers reach its button,
 * its second text button, its tip image and its two text views as typed, non-null fields. Either
 * inflate overload turns the layout into a view tree and passes the root to bind. bind looks up
 * each child by id in a fixed order and builds the object only when all five are found. Otherwise
 * it throws, naming the first id it could not find. The root must be a ConstraintLayout, because
 * bind casts it to that type and getRoot returns it.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class DialogAlertNoRightBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatButton btnCheck;

  public final TextView btnIgnore;

  public final ImageView ivAlertNoRightTips;

  public final TextView tvAlertNoRightTittle;

  public final TextView tvNoRightTips;

  public static DialogAlertNoRightBinding inflate(LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and is never added to one.
    return inflate(inflater, null, false);
  }

  public static DialogAlertNoRightBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build layout params for the root; attaching
    // is always left false here and done by hand below. When attachToParent is true, parent must
    // be non-null or addView fails.
    View root = inflater.inflate(R.layout.dialog_alert_no_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Private, so every instance comes from bind, which passes only views it has checked are not
   * null.
   */
  private DialogAlertNoRightBinding(ConstraintLayout rootView, AppCompatButton btnCheck,
      TextView btnIgnore, ImageView ivAlertNoRightTips, TextView tvAlertNoRightTittle,
      TextView tvNoRightTips) {
    this.rootView = rootView;
    this.btnCheck = btnCheck;
    this.btnIgnore = btnIgnore;
    this.ivAlertNoRightTips = ivAlertNoRightTips;
    this.tvAlertNoRightTittle = tvAlertNoRightTittle;
    this.tvNoRightTips = tvNoRightTips;
  }

  public static DialogAlertNoRightBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_check;
      AppCompatButton btnCheck = (AppCompatButton) AppHelper.findChildViewById(id, rootView);
      if (btnCheck == null) {
        break missingId;
      }

      id = R.id.btn_ignore;
      TextView btnIgnore = (TextView) AppHelper.findChildViewById(id, rootView);
      if (btnIgnore == null) {
        break missingId;
      }

      id = R.id.iv_alert_no_right_tips;
      ImageView ivAlertNoRightTips = (ImageView) AppHelper.findChildViewById(id, rootView);
      if (ivAlertNoRightTips == null) {
        break missingId;
      }

      id = R.id.tv_alert_no_right_tittle;
      TextView tvAlertNoRightTittle = (TextView) AppHelper.findChildViewById(id, rootView);
      if (tvAlertNoRightTittle == null) {
        break missingId;
      }

      id = R.id.tv_no_right_tips;
      TextView tvNoRightTips = (TextView) AppHelper.findChildViewById(id, rootView);
      if (tvNoRightTips == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout, even
      // when all five children were found.
      return new DialogAlertNoRightBinding((ConstraintLayout) rootView, btnCheck, btnIgnore,
          ivAlertNoRightTips, tvAlertNoRightTittle, tvNoRightTips);
    }
    // Example: if btn_check is found but btn_ignore is not, id still holds R.id.btn_ignore at the
    // break, so the message names that resource, and the three later views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
