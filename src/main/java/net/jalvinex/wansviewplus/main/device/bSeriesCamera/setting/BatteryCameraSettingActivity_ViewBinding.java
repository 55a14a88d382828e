/*
 * Finds the views of the battery camera settings screen inside a root view, stores them in the
 * activity's fields, and sends clicks on ten setting rows to the activity's single onViewClick
 * method. The constructor does every lookup at once. A missing id or a view of the wrong type
 * throws, so the layout must contain every id listed here. Each clickable view is also kept in a
 * private field so that unbind can detach its listener later. unbind must run once after binding:
 * it nulls the activity's fields and listeners, and a second call throws.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;

public class BatteryCameraSettingActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind. A null value marks the bindings as already cleared.
   */
  private BatteryCameraSettingActivity target;

  /**
   * Each of these private view fields exists only so unbind can remove the click listener it
   * attached. The activity never reads them.
   */
  private View mItemOnlineView;

  private View mItemImageView;

  private View mItemDetectiveView;

  private View mItemTimezoneView;

  private View mItemTfStorageView;

  private View mItemNetworkView;

  private View mItemGatewayTimezoneView;

  private View mItemAlertView;

  private View mItemInviteView;

  /**
   * The rows lyt_dev_setting_basic, item_alert and item_invite have only these private fields. No
   * activity field points to them, so the activity can reach them only through the View passed to
   * onViewClick.
   */
  private View mLytDevSettingBasicView;



  /**
   * Uses the window's decor view as the search root. The activity must therefore have set its
   * content view before this runs, or every required lookup fails.
   */
  public BatteryCameraSettingActivity_ViewBinding(BatteryCameraSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source can be any view whose subtree holds all the ids below. All bindings are done here, so
   * partial binding is never possible.
   */
  public BatteryCameraSettingActivity_ViewBinding(final BatteryCameraSettingActivity target, View source) {
    this.target = target;

    // A temporary shared by the rows that are both stored in a field and given a listener. It lets
    // each such view be looked up once.
    View view;

    // findRequiredView throws if the id is absent. castView throws if the view is not a TextView.
    // The quoted description only names the binding in those error messages.
    target.item_invite_tips = Utils.castView(Utils.findRequiredView(source, R.id.item_invite_tips, "field 'item_invite_tips'"), R.id.item_invite_tips, "field 'item_invite_tips'", TextView.class);

    target.item_image_tips = Utils.castView(Utils.findRequiredView(source, R.id.item_image_tips, "field 'item_image_tips'"), R.id.item_image_tips, "field 'item_image_tips'", TextView.class);

    target.item_detective_tips = Utils.castView(Utils.findRequiredView(source, R.id.item_detective_tips, "field 'item_detective_tips'"), R.id.item_detective_tips, "field 'item_detective_tips'", TextView.class);

    target.item_alert_tips = Utils.castView(Utils.findRequiredView(source, R.id.item_alert_tips, "field 'item_alert_tips'"), R.id.item_alert_tips, "field 'item_alert_tips'", TextView.class);

    target.item_online_tips = Utils.castView(Utils.findRequiredView(source, R.id.item_online_tips, "field 'item_online_tips'"), R.id.item_online_tips, "field 'item_online_tips'", TextView.class);

    target.item_tf_storage_tips = Utils.castView(Utils.findRequiredView(source, R.id.item_tf_storage_tips, "field 'item_tf_storage_tips'"), R.id.item_tf_storage_tips, "field 'item_tf_storage_tips'", TextView.class);

    target.item_network_tips = Utils.castView(Utils.findRequiredView(source, R.id.item_network_tips, "field 'item_network_tips'"), R.id.item_network_tips, "field 'item_network_tips'", TextView.class);

    target.item_gateway_timezone_tips = Utils.castView(Utils.findRequiredView(source, R.id.item_gateway_timezone_tips, "field 'item_gateway_timezone_tips'"), R.id.item_gateway_timezone_tips, "field 'item_gateway_timezone_tips'", TextView.class);

    // The field names differ from the layout ids: mBattery comes from iv_battery, devMode from
    // img_dev_gateway and mWifiSignal from img_dev_signal. Renaming an id or a field means
    // changing both sides together.
    target.mBattery = Utils.castView(Utils.findRequiredView(source, R.id.iv_battery, "field 'mBattery'"), R.id.iv_battery, "field 'mBattery'", ImageView.class);

    target.devMode = Utils.castView(Utils.findRequiredView(source, R.id.img_dev_gateway, "field 'devMode'"), R.id.img_dev_gateway, "field 'devMode'", ImageView.class);

    target.mWifiSignal = Utils.castView(Utils.findRequiredView(source, R.id.img_dev_signal, "field 'mWifiSignal'"), R.id.img_dev_signal, "field 'mWifiSignal'", ImageView.class);

    target.mPowerName = Utils.castView(Utils.findRequiredView(source, R.id.tv_battery_name, "field 'mPowerName'"), R.id.tv_battery_name, "field 'mPowerName'", TextView.class);

    target.devName = Utils.castView(Utils.findRequiredView(source, R.id.txt_dev_name, "field 'devName'"), R.id.txt_dev_name, "field 'devName'", TextView.class);

    target.mOnlineName = Utils.castView(Utils.findRequiredView(source, R.id.txt_dev_status, "field 'mOnlineName'"), R.id.txt_dev_status, "field 'mOnlineName'", TextView.class);

    // The description names both the field and the method. If the lookup fails, the error shows
    // both bindings that depend on this id.
    view = Utils.findRequiredView(source, R.id.item_online, "field 'mItemOnline' and method 'onViewClick'");
    target.mItemOnline = Utils.castView(view, R.id.item_online, "field 'mItemOnline'", RelativeLayout.class);
    mItemOnlineView = view;
    // A debouncing listener drops clicks that arrive while an earlier click is still being
    // debounced. A quick double tap then triggers onViewClick once, not twice.
    mItemOnlineView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every row calls the same handler, so the activity must branch on v.getId(). Adding a row
        // means adding a case there too.
        target.onViewClick(v);
      }
    });


    // Typed as LottieAnimationView. If the layout declares another view class under
    // lav_charging_set, castView throws here.
    target.mChargingSet = Utils.castView(Utils.findRequiredView(source, R.id.lav_charging_set, "field 'mChargingSet'"), R.id.lav_charging_set, "field 'mChargingSet'", LottieAnimationView.class);

    view = Utils.findRequiredView(source, R.id.item_image, "field 'item_image' and method 'onViewClick'");
    target.item_image = Utils.castView(view, R.id.item_image, "field 'item_image'", RelativeLayout.class);
    mItemImageView = view;
    mItemImageView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });


    // Sits between row bindings. The order only decides which missing id is reported first, since
    // each lookup is independent.
    target.mTvAlertState = Utils.castView(Utils.findRequiredView(source, R.id.tv_alert_state, "field 'mTvAlertState'"), R.id.tv_alert_state, "field 'mTvAlertState'", TextView.class);

    view = Utils.findRequiredView(source, R.id.item_detective, "field 'item_detective' and method 'onViewClick'");
    target.item_detective = Utils.castView(view, R.id.item_detective, "field 'item_detective'", RelativeLayout.class);
    mItemDetectiveView = view;
    mItemDetectiveView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });


    view = Utils.findRequiredView(source, R.id.item_timezone, "field 'mItemTimezone' and method 'onViewClick'");
    target.mItemTimezone = Utils.castView(view, R.id.item_timezone, "field 'mItemTimezone'", RelativeLayout.class);
    mItemTimezoneView = view;
    mItemTimezoneView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });


    target.mItemTimezoneTips = Utils.castView(Utils.findRequiredView(source, R.id.item_timezone_tips, "field 'mItemTimezoneTips'"), R.id.item_timezone_tips, "field 'mItemTimezoneTips'", TextView.class);

    target.mItemTimezoneName = Utils.castView(Utils.findRequiredView(source, R.id.item_timezone_name, "field 'mItemTimezoneName'"), R.id.item_timezone_name, "field 'mItemTimezoneName'", TextView.class);

    // ll_gateway_set and ll_camera_set are containers bound without listeners. The activity can
    // use these fields to change the look of whole groups of rows at once.
    target.ll_gateway_set = Utils.castView(Utils.findRequiredView(source, R.id.ll_gateway_set, "field 'll_gateway_set'"), R.id.ll_gateway_set, "field 'll_gateway_set'", LinearLayout.class);

    view = Utils.findRequiredView(source, R.id.item_tf_storage, "field 'item_tf_storage' and method 'onViewClick'");
    target.item_tf_storage = Utils.castView(view, R.id.item_tf_storage, "field 'item_tf_storage'", RelativeLayout.class);
    mItemTfStorageView = view;
    mItemTfStorageView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });


    target.item_tf_storage_name = Utils.castView(Utils.findRequiredView(source, R.id.item_tf_storage_name, "field 'item_tf_storage_name'"), R.id.item_tf_storage_name, "field 'item_tf_storage_name'", TextView.class);

    view = Utils.findRequiredView(source, R.id.item_network, "field 'item_network' and method 'onViewClick'");
    target.item_network = Utils.castView(view, R.id.item_network, "field 'item_network'", RelativeLayout.class);
    mItemNetworkView = view;
    mItemNetworkView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });


    target.item_network_name = Utils.castView(Utils.findRequiredView(source, R.id.item_network_name, "field 'item_network_name'"), R.id.item_network_name, "field 'item_network_name'", TextView.class);

    view = Utils.findRequiredView(source, R.id.item_gateway_timezone, "field 'item_gateway_timezone' and method 'onViewClick'");
    target.item_gateway_timezone = Utils.castView(view, R.id.item_gateway_timezone, "field 'item_gateway_timezone'", RelativeLayout.class);
    mItemGatewayTimezoneView = view;
    mItemGatewayTimezoneView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });


    target.item_gateway_timezone_name = Utils.castView(Utils.findRequiredView(source, R.id.item_gateway_timezone_name, "field 'item_gateway_timezone_name'"), R.id.item_gateway_timezone_name, "field 'item_gateway_timezone_name'", TextView.class);

    target.ll_camera_set = Utils.castView(Utils.findRequiredView(source, R.id.ll_camera_set, "field 'll_camera_set'"), R.id.ll_camera_set, "field 'll_camera_set'", LinearLayout.class);


    // Bound only for its click. Its description mentions just the method, because no activity
    // field receives this view.
    mItemAlertView = Utils.findRequiredView(source, R.id.item_alert, "method 'onViewClick'");
    mItemAlertView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });

    mItemInviteView = Utils.findRequiredView(source, R.id.item_invite, "method 'onViewClick'");
    mItemInviteView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });

    // The basic device info layout is clickable like the rows. Its clicks also reach onViewClick,
    // where its id has to be handled.
    mLytDevSettingBasicView = Utils.findRequiredView(source, R.id.lyt_dev_setting_basic, "method 'onViewClick'");
    mLytDevSettingBasicView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the field to a local variable so the null check and the clearing below act on the
    // same reference.
    BatteryCameraSettingActivity target = this.target;
    // Calling unbind a second time reaches this throw, because the first call already set the
    // field to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled. If a later step throws, a repeat call still fails fast
    // instead of clearing fields twice.
    this.target = null;

    // Nulling these fields stops the activity from keeping the old view tree alive. Activity code
    // running after unbind will see null here and must not touch these views.
    target.item_invite_tips = null;
    target.item_image_tips = null;
    target.item_detective_tips = null;
    target.item_alert_tips = null;
    target.item_online_tips = null;
    target.item_tf_storage_tips = null;
    target.item_network_tips = null;
    target.item_gateway_timezone_tips = null;
    target.mBattery = null;
    target.devMode = null;
    target.mWifiSignal = null;
    target.mPowerName = null;
    target.devName = null;
    target.mOnlineName = null;
    target.mItemOnline = null;
    target.mChargingSet = null;
    target.item_image = null;
    target.mTvAlertState = null;
    target.item_detective = null;
    target.mItemTimezone = null;
    target.mItemTimezoneTips = null;
    target.mItemTimezoneName = null;
    target.ll_gateway_set = null;
    target.item_tf_storage = null;
    target.item_tf_storage_name = null;
    target.item_network = null;
    target.item_network_name = null;
    target.item_gateway_timezone = null;
    target.item_gateway_timezone_name = null;
    target.ll_camera_set = null;

    // Each anonymous listener captures target. Removing it breaks the link from the views back to
    // the activity and stops clicks from reaching a finished screen.
    mItemOnlineView.setOnClickListener(null);
    mItemOnlineView = null;

    mItemImageView.setOnClickListener(null);
    mItemImageView = null;

    mItemDetectiveView.setOnClickListener(null);
    mItemDetectiveView = null;

    mItemTimezoneView.setOnClickListener(null);
    mItemTimezoneView = null;

    mItemTfStorageView.setOnClickListener(null);
    mItemTfStorageView = null;

    mItemNetworkView.setOnClickListener(null);
    mItemNetworkView = null;

    mItemGatewayTimezoneView.setOnClickListener(null);
    mItemGatewayTimezoneView = null;

    // These last three views had only listeners and no activity fields, so there is nothing to
    // null on target for them.
    mItemAlertView.setOnClickListener(null);
    mItemAlertView = null;

    mItemInviteView.setOnClickListener(null);
    mItemInviteView = null;

    mLytDevSettingBasicView.setOnClickListener(null);
    mLytDevSettingBasicView = null;


  }
}
