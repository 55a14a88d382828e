/*
 * Binds the views of the activity_about_cloud layout to typed fields: a buy button, four images,
 * numbered text blocks with two content texts, and a cloud terms link. inflate builds the tree
 * from the layout resource and delegates to bind, and bind is also the entry point for a root that
 * was inflated elsewhere. Every lookup is required, so the class either yields twelve non-null
 * views under a NestedScrollView root or throws before any instance exists.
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

public final class ActivityAboutCloudBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view passed to bind, cast to NestedScrollView.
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
   * Private constructor; bind supplies arguments only after checking each one, which is what makes
   * the NonNull annotations hold.
   */
  private ActivityAboutCloudBinding(@NonNull NestedScrollView rootView,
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
  public static ActivityAboutCloudBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no layout parameters from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from returning the parent, so bind always receives the layout's
    // own root.
    View root = inflater.inflate(R.layout.activity_about_cloud, parent, false);
    // If attachToParent is true, parent must be non-null or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutCloudBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it identifies which view was not found.
    int id;
    missingId: {
      id = R.id.btn_buy;
      // Each lookup is checked right away; the first null ends the block, and later ids are never
      // looked up.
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

      // A root that is not a NestedScrollView makes this cast throw ClassCastException, even with
      // all children present.
      return new ActivityAboutCloudBinding((NestedScrollView) rootView, btnBuy, image1, image2,
          image3, image4, text1, text2, text3, text3Content, text4, text4Content, tvTermsCloud);
    }
    // The numeric id becomes its resource name, so the exception text names the missing view
    // instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
