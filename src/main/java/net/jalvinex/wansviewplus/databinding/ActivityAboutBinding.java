/*
 * Binds the views of the activity_about layout, which holds service, terms and version rows with
 * their icons and labels, to typed fields. The inflate methods create the view tree and pass it to
 * bind, and bind looks up each required id in turn, returning a complete binding or throwing on
 * the first one that is absent.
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

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class ActivityAboutBinding implements ViewBinding {
  /**
   * The LinearLayout that bind received as its root; getRoot hands it back to the caller for
   * display.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivService;

  @NonNull
  public final ImageView ivTerms;

  @NonNull
  public final RelativeLayout rlService;

  @NonNull
  public final RelativeLayout rlTerms;

  @NonNull
  public final RelativeLayout rlVersion;

  @NonNull
  public final TextView tvService;

  @NonNull
  public final TextView tvTerms;

  @NonNull
  public final TextView tvVersionName;

  /**
   * Only bind calls this, so every field is set from a lookup that was checked for null.
   */
  private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivService,
      @NonNull ImageView ivTerms, @NonNull RelativeLayout rlService,
      @NonNull RelativeLayout rlTerms, @NonNull RelativeLayout rlVersion,
      @NonNull TextView tvService, @NonNull TextView tvTerms, @NonNull TextView tvVersionName) {
    this.rootView = rootView;
    this.ivService = ivService;
    this.ivTerms = ivTerms;
    this.rlService = rlService;
    this.rlTerms = rlTerms;
    this.rlVersion = rlVersion;
    this.tvService = tvService;
    this.tvTerms = tvTerms;
    this.tvVersionName = tvVersionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView separately keeps the returned root as the
    // layout's own top view in both attach modes.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any null lookup breaks out to the code after it, skipping the constructor
    // call.
    missingId: {
      id = R.id.iv_service;
      // The helper's null result is treated as a missing view, and the id variable still holds
      // iv_service for the error message.
      ImageView ivService = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (ivService == null) {
        break missingId;
      }

      id = R.id.iv_terms;
      ImageView ivTerms = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (ivTerms == null) {
        break missingId;
      }

      id = R.id.rl_service;
      RelativeLayout rlService = (RelativeLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (rlService == null) {
        break missingId;
      }

      id = R.id.rl_terms;
      RelativeLayout rlTerms = (RelativeLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (rlTerms == null) {
        break missingId;
      }

      id = R.id.rl_version;
      RelativeLayout rlVersion = (RelativeLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (rlVersion == null) {
        break missingId;
      }

      id = R.id.tv_service;
      TextView tvService = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvService == null) {
        break missingId;
      }

      id = R.id.tv_terms;
      TextView tvTerms = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvTerms == null) {
        break missingId;
      }

      id = R.id.tv_version_name;
      TextView tvVersionName = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvVersionName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the bound tree is not a LinearLayout.
      return new ActivityAboutBinding((LinearLayout) rootView, ivService, ivTerms, rlService,
          rlTerms, rlVersion, tvService, tvTerms, tvVersionName);
    }
    // Only reached after a break, with id naming the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
