/*
 * Binds the add_soft_first_fragment layout, whose root is a RelativeLayout, and keeps final
 * references to a button, two images and three text views. Either inflate overload produces a
 * detached root, attaches it on request, and then calls bind. bind looks up the six views in order
 * and creates the binding only if all are present. A missing view raises a NullPointerException
 * with that view's resource name, so every public field is non-null once an instance exists.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class AddSoftFirstFragmentBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnWifiModeHeardVoice;

  @NonNull
  public final ImageView imgBindingStep;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final TextView tvNoVicePrompt;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvThree;

  @NonNull
  public static AddSoftFirstFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddSoftFirstFragmentBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching happens through the explicit addView
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.add_soft_first_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root RelativeLayout stored by bind.
    return rootView;
  }

  private AddSoftFirstFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnWifiModeHeardVoice, @NonNull ImageView imgBindingStep,
      @NonNull ImageView ivCamera, @NonNull TextView tvNoVicePrompt, @NonNull TextView tvOne,
      @NonNull TextView tvThree) {
    this.rootView = rootView;
    this.btnWifiModeHeardVoice = btnWifiModeHeardVoice;
    this.imgBindingStep = imgBindingStep;
    this.ivCamera = ivCamera;
    this.tvNoVicePrompt = tvNoVicePrompt;
    this.tvOne = tvOne;
    this.tvThree = tvThree;
  }

  @NonNull
  public static AddSoftFirstFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup overwrites id first, so breaking out leaves id on the first missing view. For
    // example, if iv_camera is absent, tv_no_vice_prompt, tv_one and tv_three are not searched.
    missingId: {
      id = R.id.btn_wifi_mode_heard_voice;
      // The cast requires an AppCompatButton, or a subclass, under this id. A different widget
      // type throws ClassCastException rather than reaching the null check.
      AppCompatButton btnWifiModeHeardVoice = (AppCompatButton)AppHelper.findViewByIdRecursive(id, rootView);
      if (btnWifiModeHeardVoice == null) {
        break missingId;
      }

      id = R.id.img_binding_step;
      ImageView imgBindingStep = (ImageView)AppHelper.findViewByIdRecursive(id, rootView);
      if (imgBindingStep == null) {
        break missingId;
      }

      id = R.id.iv_camera;
      ImageView ivCamera = (ImageView)AppHelper.findViewByIdRecursive(id, rootView);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.tv_no_vice_prompt;
      TextView tvNoVicePrompt = (TextView)AppHelper.findViewByIdRecursive(id, rootView);
      if (tvNoVicePrompt == null) {
        break missingId;
      }

      id = R.id.tv_one;
      TextView tvOne = (TextView)AppHelper.findViewByIdRecursive(id, rootView);
      if (tvOne == null) {
        break missingId;
      }

      id = R.id.tv_three;
      TextView tvThree = (TextView)AppHelper.findViewByIdRecursive(id, rootView);
      if (tvThree == null) {
        break missingId;
      }

      // This is reached only with all six views found. A root that is not a RelativeLayout still
      // fails here with ClassCastException.
      return new AddSoftFirstFragmentBinding((RelativeLayout) rootView, btnWifiModeHeardVoice,
          imgBindingStep, ivCamera, tvNoVicePrompt, tvOne, tvThree);
    }
    // getResourceName converts the stored id into a package:type/entry name, which is appended to
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
