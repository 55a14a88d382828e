/*
 * Binds the dialog_cloud_buy layout, whose ten child views come in matched pairs ending in One and
 * Two: two LinearLayouts and four pairs of text views. The inflate overloads build the tree and
 * pass its root to bind. bind looks up all ten by id, returning a binding only when every lookup
 * finds a view. The first missing id ends the search and is named in a NullPointerException. The
 * root must be a LinearLayout.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class DialogCloudBuyBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout llOne;

  public final LinearLayout llTwo;

  public final TextView tvFreeOne;

  public final TextView tvFreeTwo;

  public final TextView tvPriceOne;

  public final TextView tvPriceTwo;

  public final TextView tvSaveOne;

  public final TextView tvSaveTwo;

  public final TextView tvTimeOne;

  public final TextView tvTimeTwo;

  public static DialogCloudBuyBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  public static DialogCloudBuyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching is left to addView below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_cloud_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns the same root that bind received, typed as LinearLayout.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Private, so the only way to get an instance is bind, and each of the ten fields is then a view
   * that was found.
   */
  private DialogCloudBuyBinding(LinearLayout rootView, LinearLayout llOne, LinearLayout llTwo,
      TextView tvFreeOne, TextView tvFreeTwo, TextView tvPriceOne, TextView tvPriceTwo,
      TextView tvSaveOne, TextView tvSaveTwo, TextView tvTimeOne, TextView tvTimeTwo) {
    this.rootView = rootView;
    this.llOne = llOne;
    this.llTwo = llTwo;
    this.tvFreeOne = tvFreeOne;
    this.tvFreeTwo = tvFreeTwo;
    this.tvPriceOne = tvPriceOne;
    this.tvPriceTwo = tvPriceTwo;
    this.tvSaveOne = tvSaveOne;
    this.tvSaveTwo = tvSaveTwo;
    this.tvTimeOne = tvTimeOne;
    this.tvTimeTwo = tvTimeTwo;
  }

  public static DialogCloudBuyBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The lookups take the Ones and Twos in turns (ll_one, ll_two, tv_free_one, tv_free_two and
      // so on), so a missing tv_save_one is reported before a missing tv_save_two.
      id = R.id.ll_one;
      LinearLayout llOne = (LinearLayout) AppHelper.findChildViewById(id, rootView);
      if (llOne == null) {
        break missingId;
      }

      id = R.id.ll_two;
      LinearLayout llTwo = (LinearLayout) AppHelper.findChildViewById(id, rootView);
      if (llTwo == null) {
        break missingId;
      }

      id = R.id.tv_free_one;
      TextView tvFreeOne = (TextView) AppHelper.findChildViewById(id, rootView);
      if (tvFreeOne == null) {
        break missingId;
      }

      id = R.id.tv_free_two;
      TextView tvFreeTwo = (TextView) AppHelper.findChildViewById(id, rootView);
      if (tvFreeTwo == null) {
        break missingId;
      }

      id = R.id.tv_price_one;
      TextView tvPriceOne = (TextView) AppHelper.findChildViewById(id, rootView);
      if (tvPriceOne == null) {
        break missingId;
      }

      id = R.id.tv_price_two;
      TextView tvPriceTwo = (TextView) AppHelper.findChildViewById(id, rootView);
      if (tvPriceTwo == null) {
        break missingId;
      }

      id = R.id.tv_save_one;
      TextView tvSaveOne = (TextView) AppHelper.findChildViewById(id, rootView);
      if (tvSaveOne == null) {
        break missingId;
      }

      id = R.id.tv_save_two;
      TextView tvSaveTwo = (TextView) AppHelper.findChildViewById(id, rootView);
      if (tvSaveTwo == null) {
        break missingId;
      }

      id = R.id.tv_time_one;
      TextView tvTimeOne = (TextView) AppHelper.findChildViewById(id, rootView);
      if (tvTimeOne == null) {
        break missingId;
      }

      id = R.id.tv_time_two;
      TextView tvTimeTwo = (TextView) AppHelper.findChildViewById(id, rootView);
      if (tvTimeTwo == null) {
        break missingId;
      }

      // All ten lookups succeeded by this point; the cast still throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new DialogCloudBuyBinding((LinearLayout) rootView, llOne, llTwo, tvFreeOne, tvFreeTwo,
          tvPriceOne, tvPriceTwo, tvSaveOne, tvSaveTwo, tvTimeOne, tvTimeTwo);
    }
    // Example: if the first five views exist but tv_price_two does not, id holds R.id.tv_price_two
    // here, the four later views are never looked up, and the message names tv_price_two.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
