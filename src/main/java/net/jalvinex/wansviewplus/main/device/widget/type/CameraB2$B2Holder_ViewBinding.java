/*
 * Connects a CameraB2.B2Holder's fields to views under the card's source view and clears them
 * again. The constructor assigns every field through Utils.b with the resource id and a field
 * description; all fields except view_dot also pass through Utils.a with their expected class.
 * unbind then nulls every field. Each id and field here must match the BindView annotations on
 * B2Holder.
 */
package net.jalvinex.wansviewplus.main.device.widget.type;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;

public class CameraB2$B2Holder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null marks the bindings as cleared.
   */
  private CameraB2.B2Holder target;

  public CameraB2$B2Holder_ViewBinding(CameraB2.B2Holder target, View source) {
    this.target = target;

    target.mRootView = Utils.castView(Utils.findRequiredView(source, R.id.cd_root_view, "field 'mRootView'"), R.id.cd_root_view, "field 'mRootView'", CardView.class);
    target.flSetting = Utils.castView(Utils.findRequiredView(source, R.id.fl_setting, "field 'flSetting'"), R.id.fl_setting, "field 'flSetting'", FrameLayout.class);
    target.title = Utils.castView(Utils.findRequiredView(source, R.id.tv_tittle, "field 'title'"), R.id.tv_tittle, "field 'title'", TextView.class);
    target.status = Utils.castView(Utils.findRequiredView(source, R.id.tv_device_status, "field 'status'"), R.id.tv_device_status, "field 'status'", TextView.class);
    target.imageSetting = Utils.castView(Utils.findRequiredView(source, R.id.iv_setting, "field 'imageSetting'"), R.id.iv_setting, "field 'imageSetting'", ImageView.class);
    target.imageDelete = Utils.castView(Utils.findRequiredView(source, R.id.iv_delete, "field 'imageDelete'"), R.id.iv_delete, "field 'imageDelete'", ImageView.class);
    target.imageReplay = Utils.castView(Utils.findRequiredView(source, R.id.iv_replay, "field 'imageReplay'"), R.id.iv_replay, "field 'imageReplay'", ImageView.class);
    // Because view_dot is a plain View, its result is assigned without the Utils.a call that takes
    // an expected class.
    target.view_dot = Utils.findRequiredView(source, R.id.view_dot, "field 'view_dot'");
    target.batteryView = Utils.castView(Utils.findRequiredView(source, R.id.iv_battery_capacity, "field 'batteryView'"), R.id.iv_battery_capacity, "field 'batteryView'", ImageView.class);
    target.wifiSignal = Utils.castView(Utils.findRequiredView(source, R.id.iv_wifi_signal, "field 'wifiSignal'"), R.id.iv_wifi_signal, "field 'wifiSignal'", ImageView.class);
    target.tv_cloud = Utils.castView(Utils.findRequiredView(source, R.id.tv_cloud, "field 'tv_cloud'"), R.id.tv_cloud, "field 'tv_cloud'", TextView.class);
    target.fl_cover = Utils.castView(Utils.findRequiredView(source, R.id.fl_cover, "field 'fl_cover'"), R.id.fl_cover, "field 'fl_cover'", FrameLayout.class);
    target.fl_cover_share = Utils.castView(Utils.findRequiredView(source, R.id.fl_cover_share, "field 'fl_cover_share'"), R.id.fl_cover_share, "field 'fl_cover_share'", FrameLayout.class);
    target.lav_charging = Utils.castView(Utils.findRequiredView(source, R.id.lav_charging, "field 'lav_charging'"), R.id.lav_charging, "field 'lav_charging'", LottieAnimationView.class);
    target.iv_thumbnail = Utils.castView(Utils.findRequiredView(source, R.id.iv_thumbnail, "field 'iv_thumbnail'"), R.id.iv_thumbnail, "field 'iv_thumbnail'", ImageView.class);
    target.fl_play = Utils.castView(Utils.findRequiredView(source, R.id.fl_play, "field 'fl_play'"), R.id.fl_play, "field 'fl_play'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    CameraB2.B2Holder target = this.target;
    // A second unbind throws IllegalStateException because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target here is what makes the check above fail on any later call.
    this.target = null;

    // Nulling each field releases the holder's references to the card's views. After this,
    // CameraB2 would meet null in any of these fields.
    target.mRootView = null;
    target.flSetting = null;
    target.title = null;
    target.status = null;
    target.imageSetting = null;
    target.imageDelete = null;
    target.imageReplay = null;
    target.view_dot = null;
    target.batteryView = null;
    target.wifiSignal = null;
    target.tv_cloud = null;
    target.fl_cover = null;
    target.fl_cover_share = null;
    target.lav_charging = null;
    target.iv_thumbnail = null;
    target.fl_play = null;
  }
}
