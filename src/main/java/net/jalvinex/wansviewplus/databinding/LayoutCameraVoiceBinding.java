/*
 * Gives typed access to the views of the camera voice layout: three radio buttons, the group
 * rg_voices and four text views. Either inflate overload inflates R.layout.layout_camera_voice and
 * hands the root to bind. bind is public, so a view inflated elsewhere can also be bound, as long
 * as its root is a ConstraintLayout that holds all eight IDs. The result either has every
 * reference set or is never built.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class LayoutCameraVoiceBinding implements ViewBinding {
  /**
   * getRoot returns this; bind has already cast it to ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final RadioButton rbVoiceFunny;

  public final RadioButton rbVoiceOrigin;

  public final RadioButton rbVoiceUncle;

  public final RadioGroup rgVoices;

  public final TextView tvVoiceFunny;

  public final TextView tvVoiceOrigin;

  public final TextView tvVoiceTypes;

  public final TextView tvVoiceUncle;

  /**
   * Only bind calls this, after checking each argument for null.
   */
  private LayoutCameraVoiceBinding(ConstraintLayout rootView, RadioButton rbVoiceFunny,
      RadioButton rbVoiceOrigin, RadioButton rbVoiceUncle, RadioGroup rgVoices,
      TextView tvVoiceFunny, TextView tvVoiceOrigin, TextView tvVoiceTypes, TextView tvVoiceUncle) {
    this.rootView = rootView;
    this.rbVoiceFunny = rbVoiceFunny;
    this.rbVoiceOrigin = rbVoiceOrigin;
    this.rbVoiceUncle = rbVoiceUncle;
    this.rgVoices = rgVoices;
    this.tvVoiceFunny = tvVoiceFunny;
    this.tvVoiceOrigin = tvVoiceOrigin;
    this.tvVoiceTypes = tvVoiceTypes;
    this.tvVoiceUncle = tvVoiceUncle;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LayoutCameraVoiceBinding inflate(LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment; the root gets no
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  public static LayoutCameraVoiceBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // False is passed even when attaching, so root stays the inflated layout for bind; the manual
    // addView below attaches it instead.
    View root = inflater.inflate(R.layout.layout_camera_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutCameraVoiceBinding bind(View rootView) {
    // Each required child view is looked up in turn; the first missing one ends the search.
    int id;
    // The label scopes the break statements. Any null lookup skips the constructor call and jumps
    // to the error path with id unchanged.
    missingId: {
      id = R.id.rb_voice_funny;
      RadioButton rbVoiceFunny = AppHelper.findViewByIdRecursive(id, rootView);
      if (rbVoiceFunny == null) {
        break missingId;
      }

      id = R.id.rb_voice_origin;
      RadioButton rbVoiceOrigin = AppHelper.findViewByIdRecursive(id, rootView);
      if (rbVoiceOrigin == null) {
        break missingId;
      }

      id = R.id.rb_voice_uncle;
      RadioButton rbVoiceUncle = AppHelper.findViewByIdRecursive(id, rootView);
      if (rbVoiceUncle == null) {
        break missingId;
      }

      // The group is looked up by its own ID like the buttons; the lookup order follows this list,
      // not the view tree.
      id = R.id.rg_voices;
      RadioGroup rgVoices = AppHelper.findViewByIdRecursive(id, rootView);
      if (rgVoices == null) {
        break missingId;
      }

      id = R.id.tv_voice_funny;
      TextView tvVoiceFunny = AppHelper.findViewByIdRecursive(id, rootView);
      if (tvVoiceFunny == null) {
        break missingId;
      }

      id = R.id.tv_voice_origin;
      TextView tvVoiceOrigin = AppHelper.findViewByIdRecursive(id, rootView);
      if (tvVoiceOrigin == null) {
        break missingId;
      }

      id = R.id.tv_voice_types;
      TextView tvVoiceTypes = AppHelper.findViewByIdRecursive(id, rootView);
      if (tvVoiceTypes == null) {
        break missingId;
      }

      id = R.id.tv_voice_uncle;
      TextView tvVoiceUncle = AppHelper.findViewByIdRecursive(id, rootView);
      if (tvVoiceUncle == null) {
        break missingId;
      }

      // Reached only if none of the eight lookups returned null.
      return new LayoutCameraVoiceBinding((ConstraintLayout) rootView, rbVoiceFunny, rbVoiceOrigin,
          rbVoiceUncle, rgVoices, tvVoiceFunny, tvVoiceOrigin, tvVoiceTypes, tvVoiceUncle);
    }
    // getResourceName turns the numeric ID into its resource name for the message. Example: a
    // layout lacking tv_voice_types stops here with id equal to R.id.tv_voice_types.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
