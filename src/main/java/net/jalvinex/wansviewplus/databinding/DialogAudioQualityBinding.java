/*
 * Gives typed access to the dialog_audio_quality layout: one inner LinearLayout and three text
 * views. The inflate overloads build the view tree and always finish in bind. bind checks the four
 * children in a fixed order and returns a binding only when none is missing. A missing child ends
 * in a NullPointerException that names its resource.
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

public final class DialogAudioQualityBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout llQualities;

  public final TextView tvOne;

  public final TextView tvThree;

  public final TextView tvTwo;

  public static DialogAudioQualityBinding inflate(LayoutInflater inflater) {
    // Inflates without a parent, so the root has no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  public static DialogAudioQualityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is never given to the inflater; the root is added below instead, which needs
    // a non-null parent whenever the flag is true.
    View root = inflater.inflate(R.layout.dialog_audio_quality, parent, false);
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
   * Only bind calls this, so all four fields are always set to found views.
   */
  private DialogAudioQualityBinding(LinearLayout rootView, LinearLayout llQualities, TextView tvOne,
      TextView tvThree, TextView tvTwo) {
    this.rootView = rootView;
    this.llQualities = llQualities;
    this.tvOne = tvOne;
    this.tvThree = tvThree;
    this.tvTwo = tvTwo;
  }

  public static DialogAudioQualityBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.ll_qualities;
      LinearLayout llQualities = (LinearLayout) AppHelper.findChildViewById(id, rootView);
      if (llQualities == null) {
        break missingId;
      }

      id = R.id.tv_one;
      TextView tvOne = (TextView) AppHelper.findChildViewById(id, rootView);
      if (tvOne == null) {
        break missingId;
      }

      id = R.id.tv_three;
      TextView tvThree = (TextView) AppHelper.findChildViewById(id, rootView);
      if (tvThree == null) {
        break missingId;
      }

      // tv_two is checked after tv_three, so if both are missing the error names tv_three.
      id = R.id.tv_two;
      TextView tvTwo = (TextView) AppHelper.findChildViewById(id, rootView);
      if (tvTwo == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, the type getRoot promises; any other root type throws
      // ClassCastException here.
      return new DialogAudioQualityBinding((LinearLayout) rootView, llQualities, tvOne, tvThree,
          tvTwo);
    }
    // getResourceName turns the id kept from the failed lookup back into its resource name for the
    // error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
