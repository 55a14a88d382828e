/*
 * Inflates the activity_image_and_audio layout, or wraps a view already inflated from it, and
 * exposes its ScrollView root plus thirty-one child views as public final fields. The two inflate
 * overloads feed the layout root into bind. bind looks up every child by id in a fixed order and
 * stops at the first one absent; otherwise it passes all of them positionally to the private
 * constructor. Because only bind calls that constructor, every field of a built instance is
 * non-null and stays the same view for the instance's life.
 */
package net.jalvinex.wansviewplus.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.MySlider;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class ActivityImageAndAudioBinding implements ViewBinding {
  /**
   * Kept private. Callers reach it through getRootView as a ScrollView or through getRoot as a
   * plain View.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * First of the ids searched by bind. item_AC and its arrow, name and tips views are checked
   * before any other child.
   */
  @NonNull
  public final RelativeLayout itemAC;

  @NonNull
  public final ImageView itemACArrow;

  @NonNull
  public final TextView itemACName;

  @NonNull
  public final TextView itemACTips;

  @NonNull
  public final TextView itemAudio;

  /**
   * itemLight is a LinearLayout, whereas itemAC, itemMicrophone, itemNight, itemPelco,
   * itemPlacement and itemVolume are RelativeLayout. Each field type must match the view class in
   * the layout, or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout itemLight;

  /**
   * itemLightSwitch, itemMicrophoneSwitch and itemNightSwitch share the SwitchCompat type. bind
   * and the constructor must keep them in matching positions, because a swap compiles and silently
   * binds the wrong switch.
   */
  @NonNull
  public final SwitchCompat itemLightSwitch;

  @NonNull
  public final TextView itemLightTips;

  @NonNull
  public final RelativeLayout itemMicrophone;

  @NonNull
  public final SwitchCompat itemMicrophoneSwitch;

  @NonNull
  public final TextView itemMicrophoneTips;

  @NonNull
  public final RelativeLayout itemNight;

  @NonNull
  public final SwitchCompat itemNightSwitch;

  @NonNull
  public final TextView itemNightTips;

  @NonNull
  public final TextView itemOther;

  @NonNull
  public final RelativeLayout itemPelco;

  @NonNull
  public final ImageView itemPelcoArrow;

  @NonNull
  public final TextView itemPelcoMode;

  @NonNull
  public final TextView itemPelcoTips;

  @NonNull
  public final RelativeLayout itemPlacement;

  @NonNull
  public final ImageView itemPlacementArrow;

  @NonNull
  public final TextView itemPlacementMode;

  @NonNull
  public final TextView itemPlacementTips;

  /**
   * itemVideoLockSpeaker is the only FrameLayout child bound here.
   */
  @NonNull
  public final FrameLayout itemVideoLockSpeaker;

  @NonNull
  public final RelativeLayout itemVolume;

  @NonNull
  public final TextView itemVolumeLevel;

  /**
   * Declared as MySlider, so the layout must declare this view as MySlider or a subclass for the
   * cast in bind to succeed.
   */
  @NonNull
  public final MySlider itemVolumeSeekbar;

  @NonNull
  public final TextView itemVolumeTips;

  /**
   * ivLeft, ivRight and tvImage are looked up last, after every item_ id.
   */
  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView tvImage;

  /**
   * Convenience overload with no container and no attach, so the root carries no parent layout
   * parameters.
   */
  @NonNull
  public static ActivityImageAndAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static ActivityImageAndAudioBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup container,
                                                     boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout root itself. Attaching, when asked,
    // is done by addView just below and needs a non-null container.
    View root = inflater.inflate(R.layout.activity_image_and_audio, container, false);
    if (attachToParent) {
      container.addView(root);
    }
    return bind(root);
  }

  @SuppressLint("ResourceType")
  @NonNull
  public ScrollView getRootView() {
    return rootView;
  }

  /**
   * Takes all thirty-two views positionally, and fourteen of them are TextView and five ImageView.
   * The order here must match the argument order in bind exactly, since a mismatch between
   * same-typed views still compiles.
   */
  private ActivityImageAndAudioBinding(@NonNull ScrollView rootView, @NonNull RelativeLayout itemAC,
      @NonNull ImageView itemACArrow, @NonNull TextView itemACName, @NonNull TextView itemACTips,
      @NonNull TextView itemAudio, @NonNull LinearLayout itemLight, @NonNull SwitchCompat itemLightSwitch,
      @NonNull TextView itemLightTips, @NonNull RelativeLayout itemMicrophone,
      @NonNull SwitchCompat itemMicrophoneSwitch, @NonNull TextView itemMicrophoneTips,
      @NonNull RelativeLayout itemNight, @NonNull SwitchCompat itemNightSwitch,
      @NonNull TextView itemNightTips, @NonNull TextView itemOther, @NonNull RelativeLayout itemPelco,
      @NonNull ImageView itemPelcoArrow, @NonNull TextView itemPelcoMode, @NonNull TextView itemPelcoTips,
      @NonNull RelativeLayout itemPlacement, @NonNull ImageView itemPlacementArrow,
      @NonNull TextView itemPlacementMode, @NonNull TextView itemPlacementTips,
      @NonNull FrameLayout itemVideoLockSpeaker, @NonNull RelativeLayout itemVolume,
      @NonNull TextView itemVolumeLevel, @NonNull MySlider itemVolumeSeekbar,
      @NonNull TextView itemVolumeTips, @NonNull ImageView ivLeft, @NonNull ImageView ivRight,
      @NonNull TextView tvImage) {
    // Plain reference assignments in declaration order, with no checks here because bind has
    // already rejected every null lookup.
    this.rootView = rootView;
    this.itemAC = itemAC;
    this.itemACArrow = itemACArrow;
    this.itemACName = itemACName;
    this.itemACTips = itemACTips;
    this.itemAudio = itemAudio;
    this.itemLight = itemLight;
    this.itemLightSwitch = itemLightSwitch;
    this.itemLightTips = itemLightTips;
    this.itemMicrophone = itemMicrophone;
    this.itemMicrophoneSwitch = itemMicrophoneSwitch;
    this.itemMicrophoneTips = itemMicrophoneTips;
    this.itemNight = itemNight;
    this.itemNightSwitch = itemNightSwitch;
    this.itemNightTips = itemNightTips;
    this.itemOther = itemOther;
    this.itemPelco = itemPelco;
    this.itemPelcoArrow = itemPelcoArrow;
    this.itemPelcoMode = itemPelcoMode;
    this.itemPelcoTips = itemPelcoTips;
    this.itemPlacement = itemPlacement;
    this.itemPlacementArrow = itemPlacementArrow;
    this.itemPlacementMode = itemPlacementMode;
    this.itemPlacementTips = itemPlacementTips;
    this.itemVideoLockSpeaker = itemVideoLockSpeaker;
    this.itemVolume = itemVolume;
    this.itemVolumeLevel = itemVolumeLevel;
    this.itemVolumeSeekbar = itemVolumeSeekbar;
    this.itemVolumeTips = itemVolumeTips;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.tvImage = tvImage;
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static ActivityImageAndAudioBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // Each step sets id before the search, so when a break leaves the block, id names exactly
      // the view that was not found.
      id = R.id.item_AC;
      // The cast is applied to a possibly null result. Casting null never throws in Java, so
      // absence is detected by the test below, while a view of the wrong class throws
      // ClassCastException instead.
      RelativeLayout itemAC = (RelativeLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemAC == null) {
        break missingId;
      }

      id = R.id.item_AC_arrow;
      ImageView itemACArrow = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemACArrow == null) {
        break missingId;
      }

      id = R.id.item_AC_name;
      TextView itemACName = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemACName == null) {
        break missingId;
      }

      id = R.id.item_AC_tips;
      TextView itemACTips = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemACTips == null) {
        break missingId;
      }

      id = R.id.item_audio;
      TextView itemAudio = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemAudio == null) {
        break missingId;
      }

      // A layout missing several ids reports only the first in this sequence. With item_light and
      // iv_left both absent, the message names item_light.
      id = R.id.item_light;
      LinearLayout itemLight = (LinearLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemLight == null) {
        break missingId;
      }

      // The switch is checked right after its row, so a layout without item_light never reaches
      // this lookup.
      id = R.id.item_light_switch;
      SwitchCompat itemLightSwitch = (SwitchCompat) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemLightSwitch == null) {
        break missingId;
      }

      id = R.id.item_light_tips;
      TextView itemLightTips = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemLightTips == null) {
        break missingId;
      }

      id = R.id.item_microphone;
      RelativeLayout itemMicrophone = (RelativeLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemMicrophone == null) {
        break missingId;
      }

      id = R.id.item_microphone_switch;
      SwitchCompat itemMicrophoneSwitch = (SwitchCompat) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemMicrophoneSwitch == null) {
        break missingId;
      }

      id = R.id.item_microphone_tips;
      TextView itemMicrophoneTips = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemMicrophoneTips == null) {
        break missingId;
      }

      id = R.id.item_night;
      RelativeLayout itemNight = (RelativeLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemNight == null) {
        break missingId;
      }

      id = R.id.item_night_switch;
      SwitchCompat itemNightSwitch = (SwitchCompat) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemNightSwitch == null) {
        break missingId;
      }

      id = R.id.item_night_tips;
      TextView itemNightTips = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemNightTips == null) {
        break missingId;
      }

      id = R.id.item_other;
      TextView itemOther = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemOther == null) {
        break missingId;
      }

      id = R.id.item_pelco;
      RelativeLayout itemPelco = (RelativeLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemPelco == null) {
        break missingId;
      }

      id = R.id.item_pelco_arrow;
      ImageView itemPelcoArrow = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemPelcoArrow == null) {
        break missingId;
      }

      id = R.id.item_pelco_mode;
      TextView itemPelcoMode = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemPelcoMode == null) {
        break missingId;
      }

      id = R.id.item_pelco_tips;
      TextView itemPelcoTips = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemPelcoTips == null) {
        break missingId;
      }

      id = R.id.item_placement;
      RelativeLayout itemPlacement = (RelativeLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemPlacement == null) {
        break missingId;
      }

      id = R.id.item_placement_arrow;
      ImageView itemPlacementArrow = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemPlacementArrow == null) {
        break missingId;
      }

      id = R.id.item_placement_mode;
      TextView itemPlacementMode = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemPlacementMode == null) {
        break missingId;
      }

      id = R.id.item_placement_tips;
      TextView itemPlacementTips = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemPlacementTips == null) {
        break missingId;
      }

      // This lookup sits between the placement group and the volume group. Moving it changes which
      // id is reported when more than one is absent.
      id = R.id.item_video_lock_speaker;
      FrameLayout itemVideoLockSpeaker = (FrameLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemVideoLockSpeaker == null) {
        break missingId;
      }

      id = R.id.item_volume;
      RelativeLayout itemVolume = (RelativeLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemVolume == null) {
        break missingId;
      }

      id = R.id.item_volume_level;
      TextView itemVolumeLevel = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemVolumeLevel == null) {
        break missingId;
      }

      // If this id exists but the view is another class, the failure is a ClassCastException, not
      // the missing-view exception below.
      id = R.id.item_volume_seekbar;
      MySlider itemVolumeSeekbar = (MySlider) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemVolumeSeekbar == null) {
        break missingId;
      }

      id = R.id.item_volume_tips;
      TextView itemVolumeTips = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemVolumeTips == null) {
        break missingId;
      }

      // These three are checked after all item_ ids, so a missing item_ view is always reported
      // before any of them.
      id = R.id.iv_left;
      ImageView ivLeft = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.tv_image;
      TextView tvImage = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvImage == null) {
        break missingId;
      }

      // Reached only when all thirty-one lookups returned non-null. The ScrollView cast on the
      // root happens here, after every child check.
      return new ActivityImageAndAudioBinding((ScrollView) rootView, itemAC, itemACArrow,
          itemACName, itemACTips, itemAudio, itemLight, itemLightSwitch, itemLightTips, itemMicrophone,
          itemMicrophoneSwitch, itemMicrophoneTips, itemNight, itemNightSwitch, itemNightTips,
          itemOther, itemPelco, itemPelcoArrow, itemPelcoMode, itemPelcoTips, itemPlacement,
          itemPlacementArrow, itemPlacementMode, itemPlacementTips, itemVideoLockSpeaker,
          itemVolume, itemVolumeLevel, itemVolumeSeekbar, itemVolumeTips, ivLeft, ivRight, tvImage);
    }
    // getResourceName gives the full package:type/entry name of the failing id, which is appended
    // to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
