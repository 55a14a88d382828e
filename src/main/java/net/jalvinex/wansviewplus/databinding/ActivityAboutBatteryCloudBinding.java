/*
 * Binds the views of the activity_about_battery_cloud layout to typed fields: a buy button, four
 * images, several text blocks and a terms link. Callers either inflate the layout through an
 * inflate method, which always ends in bind, or hand an inflated root straight to bind. bind
 * resolves every required id in a fixed order and either returns a fully populated instance or
 * throws, so a constructed binding never holds a null view.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class ActivityAboutBatteryCloudBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns the same object bind cast the passed
   * root to.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton btnBuy;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView image4;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text3Content;

  @NonNull
  public final TextView text4;

  @NonNull
  public final TextView text4Content;

  @NonNull
  public final TextView tvTermsCloud;

  /**
   * Private so that instances come only from bind, after all twelve views have been found
   * non-null.
   */
  private ActivityAboutBatteryCloudBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnBuy, @NonNull ImageView image1, @NonNull ImageView image2,
      @NonNull ImageView image3, @NonNull ImageView image4, @NonNull TextView text1,
      @NonNull TextView text2, @NonNull TextView text3, @NonNull TextView text3Content,
      @NonNull TextView text4, @NonNull TextView text4Content, @NonNull TextView tvTermsCloud) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text3Content = text3Content;
    this.text4 = text4;
    this.text4Content = text4Content;
    this.tvTermsCloud = tvTermsCloud;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBatteryCloudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBatteryCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here even when attaching, so inflate returns the layout root
    // itself rather than the parent; the parent, when given, still supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_about_battery_cloud, parent, false);
    // A true attachToParent needs a non-null parent, because addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBatteryCloudBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the first view that was
    // not found.
    int id;
    missingId: {
      id = R.id.btn_buy;
      // Lookups run in field order; if both btn_buy and image_1 are absent, the error names
      // btn_buy because the block exits at the first null.
      AppCompatButton btnBuy = (AppCompatButton) AppHelper.findViewByIdRecursive(id, rootView);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.image_1;
      ImageView image1 = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image_2;
      ImageView image2 = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image_3;
      ImageView image3 = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.image_4;
      ImageView image4 = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (image4 == null) {
        break missingId;
      }

      id = R.id.text_1;
      TextView text1 = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text_2;
      TextView text2 = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text_3;
      TextView text3 = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text_3_content;
      TextView text3Content = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (text3Content == null) {
        break missingId;
      }

      id = R.id.text_4;
      TextView text4 = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.text_4_content;
      TextView text4Content = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (text4Content == null) {
        break missingId;
      }

      id = R.id.tv_terms_cloud;
      TextView tvTermsCloud = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvTermsCloud == null) {
        break missingId;
      }

      // The root must itself be a NestedScrollView, or this cast throws ClassCastException even
      // when every child view was found.
      return new ActivityAboutBatteryCloudBinding((NestedScrollView) rootView, btnBuy, image1,
          image2, image3, image4, text1, text2, text3, text3Content, text4, text4Content,
          tvTermsCloud);
    }
    // Reached only through a break; getResourceName turns the saved numeric id into its readable
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
