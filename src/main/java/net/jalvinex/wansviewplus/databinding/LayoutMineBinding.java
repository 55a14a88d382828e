/*
 * Binds the account or "mine" screen layout to thirty typed child views under a LinearLayout root:
 * ImageViews, LinearLayouts, RelativeLayouts, TextViews and one plain View. inflate creates the
 * view tree from R.layout.layout_mine and always passes it to bind. bind resolves every child by
 * ID in the order the fields are declared, and the private constructor stores them. Creation is
 * all or nothing: a single missing ID makes bind throw, so code using an instance can read any
 * field without null checks.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.jalvinex.wansviewplus.R;

import app.ui.view.AppHelper;

/**
 * Immutable once built; the fields are final and are assigned only in the private constructor, so
 * the references point at one inflated tree for the life of the binding.
 */
public final class LayoutMineBinding implements ViewBinding {
  /**
   * getRootView returns this as a LinearLayout, and getRoot returns the same object typed as View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAbout;

  @NonNull
  public final ImageView ivEmail;

  @NonNull
  public final ImageView ivFaq;

  @NonNull
  public final ImageView ivLogout;

  @NonNull
  public final ImageView ivPortrait;

  @NonNull
  public final ImageView ivSecurity;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivTest;

  @NonNull
  public final ImageView ivUpdate;

  @NonNull
  public final LinearLayout llMsg;

  @NonNull
  public final LinearLayout llPhoto;

  @NonNull
  public final LinearLayout llVideo;

  @NonNull
  public final RelativeLayout rlAbout;

  @NonNull
  public final RelativeLayout rlEmail;

  @NonNull
  public final RelativeLayout rlFaq;

  @NonNull
  public final RelativeLayout rlLogout;

  @NonNull
  public final RelativeLayout rlSecurity;

  @NonNull
  public final RelativeLayout rlSetting;

  @NonNull
  public final RelativeLayout rlTest;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvFaq;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvSecurity;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvTest;

  @NonNull
  public final TextView tvVersionName;

  @NonNull
  public final View viewDot;

  @NonNull
  public static LayoutMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false); the caller gets a detached root and must add it to a
    // container itself if it is to be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static LayoutMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the returned view is the layout root, which bind needs;
    // the parent is used only for layout params. Attaching is done by addView, which throws if
    // attachToParent is true and parent is null.
    View view = inflater.inflate(R.layout.layout_mine, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  private LayoutMineBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAbout,
      @NonNull ImageView ivEmail, @NonNull ImageView ivFaq, @NonNull ImageView ivLogout,
      @NonNull ImageView ivPortrait, @NonNull ImageView ivSecurity, @NonNull ImageView ivSetting,
      @NonNull ImageView ivTest, @NonNull ImageView ivUpdate, @NonNull LinearLayout llMsg,
      @NonNull LinearLayout llPhoto, @NonNull LinearLayout llVideo,
      @NonNull RelativeLayout rlAbout, @NonNull RelativeLayout rlEmail,
      @NonNull RelativeLayout rlFaq, @NonNull RelativeLayout rlLogout,
      @NonNull RelativeLayout rlSecurity, @NonNull RelativeLayout rlSetting,
      @NonNull RelativeLayout rlTest, @NonNull TextView tvAbout, @NonNull TextView tvAccount,
      @NonNull TextView tvCount, @NonNull TextView tvEmail, @NonNull TextView tvFaq,
      @NonNull TextView tvLogout, @NonNull TextView tvSecurity, @NonNull TextView tvSetting,
      @NonNull TextView tvTest, @NonNull TextView tvVersionName, @NonNull View viewDot) {
    this.rootView = rootView;
    this.ivAbout = ivAbout;
    this.ivEmail = ivEmail;
    this.ivFaq = ivFaq;
    this.ivLogout = ivLogout;
    this.ivPortrait = ivPortrait;
    this.ivSecurity = ivSecurity;
    this.ivSetting = ivSetting;
    this.ivTest = ivTest;
    this.ivUpdate = ivUpdate;
    this.llMsg = llMsg;
    this.llPhoto = llPhoto;
    this.llVideo = llVideo;
    this.rlAbout = rlAbout;
    this.rlEmail = rlEmail;
    this.rlFaq = rlFaq;
    this.rlLogout = rlLogout;
    this.rlSecurity = rlSecurity;
    this.rlSetting = rlSetting;
    this.rlTest = rlTest;
    this.tvAbout = tvAbout;
    this.tvAccount = tvAccount;
    this.tvCount = tvCount;
    this.tvEmail = tvEmail;
    this.tvFaq = tvFaq;
    this.tvLogout = tvLogout;
    this.tvSecurity = tvSecurity;
    this.tvSetting = tvSetting;
    this.tvTest = tvTest;
    this.tvVersionName = tvVersionName;
    this.viewDot = viewDot;
  }

  @NonNull
  public static LayoutMineBinding bind(@NonNull View view) {
    // Reassigned before every lookup, so when a lookup fails, the code after the labeled block
    // reports exactly the ID that was being looked up.
    int id;
    missingId:
    {
      // Thirty lookups in declaration order, and the first null ends the block; if both iv_faq and
      // tv_count are absent, the exception names only iv_faq. Each cast expects that ID's view to
      // have the declared class and throws ClassCastException otherwise.
      id = R.id.iv_about;
      ImageView ivAbout = (ImageView) AppHelper.findViewByIdRecursive(id, view);
      if (ivAbout == null) {
        break missingId;
      }

      id = R.id.iv_email;
      ImageView ivEmail = (ImageView) AppHelper.findViewByIdRecursive(id, view);
      if (ivEmail == null) {
        break missingId;
      }

      id = R.id.iv_faq;
      ImageView ivFaq = (ImageView) AppHelper.findViewByIdRecursive(id, view);
      if (ivFaq == null) {
        break missingId;
      }

      id = R.id.iv_logout;
      ImageView ivLogout = (ImageView) AppHelper.findViewByIdRecursive(id, view);
      if (ivLogout == null) {
        break missingId;
      }

      id = R.id.iv_portrait;
      ImageView ivPortrait = (ImageView) AppHelper.findViewByIdRecursive(id, view);
      if (ivPortrait == null) {
        break missingId;
      }

      id = R.id.iv_security;
      ImageView ivSecurity = (ImageView) AppHelper.findViewByIdRecursive(id, view);
      if (ivSecurity == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = (ImageView) AppHelper.findViewByIdRecursive(id, view);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_test;
      ImageView ivTest = (ImageView) AppHelper.findViewByIdRecursive(id, view);
      if (ivTest == null) {
        break missingId;
      }

      id = R.id.iv_update;
      ImageView ivUpdate = (ImageView) AppHelper.findViewByIdRecursive(id, view);
      if (ivUpdate == null) {
        break missingId;
      }

      // These three are cast to LinearLayout; a view with one of these IDs but of another class
      // fails here with ClassCastException, not with the missing-view message.
      id = R.id.ll_msg;
      LinearLayout llMsg = (LinearLayout) AppHelper.findViewByIdRecursive(id, view);
      if (llMsg == null) {
        break missingId;
      }

      id = R.id.ll_photo;
      LinearLayout llPhoto = (LinearLayout) AppHelper.findViewByIdRecursive(id, view);
      if (llPhoto == null) {
        break missingId;
      }

      id = R.id.ll_video;
      LinearLayout llVideo = (LinearLayout) AppHelper.findViewByIdRecursive(id, view);
      if (llVideo == null) {
        break missingId;
      }

      // The rl_ group is expected to be RelativeLayout; the casts tie these IDs to that class in
      // the layout.
      id = R.id.rl_about;
      RelativeLayout rlAbout = (RelativeLayout) AppHelper.findViewByIdRecursive(id, view);
      if (rlAbout == null) {
        break missingId;
      }

      id = R.id.rl_email;
      RelativeLayout rlEmail = (RelativeLayout) AppHelper.findViewByIdRecursive(id, view);
      if (rlEmail == null) {
        break missingId;
      }

      id = R.id.rl_faq;
      RelativeLayout rlFaq = (RelativeLayout) AppHelper.findViewByIdRecursive(id, view);
      if (rlFaq == null) {
        break missingId;
      }

      id = R.id.rl_logout;
      RelativeLayout rlLogout = (RelativeLayout) AppHelper.findViewByIdRecursive(id, view);
      if (rlLogout == null) {
        break missingId;
      }

      id = R.id.rl_security;
      RelativeLayout rlSecurity = (RelativeLayout) AppHelper.findViewByIdRecursive(id, view);
      if (rlSecurity == null) {
        break missingId;
      }

      id = R.id.rl_setting;
      RelativeLayout rlSetting = (RelativeLayout) AppHelper.findViewByIdRecursive(id, view);
      if (rlSetting == null) {
        break missingId;
      }

      id = R.id.rl_test;
      RelativeLayout rlTest = (RelativeLayout) AppHelper.findViewByIdRecursive(id, view);
      if (rlTest == null) {
        break missingId;
      }

      // Text views come after all image and container lookups, so a missing text view is reported
      // only if every earlier lookup succeeded.
      id = R.id.tv_about;
      TextView tvAbout = (TextView) AppHelper.findViewByIdRecursive(id, view);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = (TextView) AppHelper.findViewByIdRecursive(id, view);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = (TextView) AppHelper.findViewByIdRecursive(id, view);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = (TextView) AppHelper.findViewByIdRecursive(id, view);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_faq;
      TextView tvFaq = (TextView) AppHelper.findViewByIdRecursive(id, view);
      if (tvFaq == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = (TextView) AppHelper.findViewByIdRecursive(id, view);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_security;
      TextView tvSecurity = (TextView) AppHelper.findViewByIdRecursive(id, view);
      if (tvSecurity == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      TextView tvSetting = (TextView) AppHelper.findViewByIdRecursive(id, view);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tv_test;
      TextView tvTest = (TextView) AppHelper.findViewByIdRecursive(id, view);
      if (tvTest == null) {
        break missingId;
      }

      id = R.id.tv_version_name;
      TextView tvVersionName = (TextView) AppHelper.findViewByIdRecursive(id, view);
      if (tvVersionName == null) {
        break missingId;
      }

      // Unlike the others, viewDot has no cast, so any View subclass with this ID is accepted;
      // only its absence makes bind fail.
      id = R.id.view_dot;
      View viewDot = AppHelper.findViewByIdRecursive(id, view);
      if (viewDot == null) {
        break missingId;
      }

      // Constructor arguments follow the same order as the lookups and fields. Adding a view means
      // updating the field, the constructor parameter list and this call together, and the root
      // must still be a LinearLayout or this cast throws.
      return new LayoutMineBinding((LinearLayout) view, ivAbout, ivEmail, ivFaq, ivLogout,
          ivPortrait, ivSecurity, ivSetting, ivTest, ivUpdate, llMsg, llPhoto, llVideo, rlAbout,
          rlEmail, rlFaq, rlLogout, rlSecurity, rlSetting, rlTest, tvAbout, tvAccount, tvCount,
          tvEmail, tvFaq, tvLogout, tvSecurity, tvSetting, tvTest, tvVersionName, viewDot);
    }
    // Only reachable through a break; the integer ID is turned into its resource name so the
    // NullPointerException identifies the missing view in the layout.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
