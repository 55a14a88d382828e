/*
 * Binds a BatteryBaseSettingActivity to its layout. The constructor finds required views under a
 * root view, casts them into the activity's fields, and sends clicks on five views to the
 * activity's single onViewClick handler, which gets the clicked view. unbind undoes this: it
 * clears the activity's fields and detaches the listeners, and it may run only once per binding.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.setting;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.jalvinex.wansviewplus.R;

public class BatteryBaseSettingActivity_ViewBinding implements Unbinder {
  private BatteryBaseSettingActivity target;

  /**
   * The clickable views are also held here so unbind can detach their listeners after the
   * activity's fields are nulled; itemNameView has no activity field at all.
   */
  private View itemMaintenanceView;

  private View itemInfoView;

  private View itemNetworkSettingView;

  private View itemDeleteView;

  private View itemNameView;

  public BatteryBaseSettingActivity_ViewBinding(BatteryBaseSettingActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set when this runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public BatteryBaseSettingActivity_ViewBinding(final BatteryBaseSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not under source; the text names the field and method
    // only for that error message.
    view = Utils.findRequiredView(source, R.id.item_maintenance, "field 'mItemMaintenance' and method 'onViewClick'");
    target.mItemMaintenance = Utils.castView(view, R.id.item_maintenance, "field 'mItemMaintenance'", RelativeLayout.class);
    itemMaintenanceView = view;
    // Each listener captures the final target, so the views hold a reference to the activity until
    // unbind clears them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // castView throws if the found view is not a TextView, so a layout type change surfaces here
    // at bind time.
    target.mCameraName = Utils.castView(Utils.findRequiredView(source, R.id.item_name_name, "field 'mCameraName'"), R.id.item_name_name, "field 'mCameraName'", TextView.class);
    target.mNameTips = Utils.castView(Utils.findRequiredView(source, R.id.item_name_tips, "field 'mNameTips'"), R.id.item_name_tips, "field 'mNameTips'", TextView.class);
    target.item_info_tips = Utils.castView(Utils.findRequiredView(source, R.id.item_info_tips, "field 'item_info_tips'"), R.id.item_info_tips, "field 'item_info_tips'", TextView.class);
    target.item_maintenance_tips = Utils.castView(Utils.findRequiredView(source, R.id.item_maintenance_tips, "field 'item_maintenance_tips'"), R.id.item_maintenance_tips, "field 'item_maintenance_tips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_info, "field 'mItemInfo' and method 'onViewClick'");
    target.mItemInfo = Utils.castView(view, R.id.item_info, "field 'mItemInfo'", RelativeLayout.class);
    itemInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Left as a plain View with no cast, so any view type is accepted for view_dot.
    target.mViewDot = Utils.findRequiredView(source, R.id.view_dot, "field 'mViewDot'");
    view = Utils.findRequiredView(source, R.id.item_network_setting, "field 'mItemNetworkSetting' and method 'onViewClick'");
    target.mItemNetworkSetting = Utils.castView(view, R.id.item_network_setting, "field 'mItemNetworkSetting'", RelativeLayout.class);
    itemNetworkSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mItemNetworkSettingName = Utils.castView(Utils.findRequiredView(source, R.id.item_network_setting_name, "field 'mItemNetworkSettingName'"), R.id.item_network_setting_name, "field 'mItemNetworkSettingName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_delete, "field 'item_delete' and method 'onViewClick'");
    target.item_delete = Utils.castView(view, R.id.item_delete, "field 'item_delete'", Button.class);
    itemDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // item_name gets a click handler but no activity field, so its row is reachable only through
    // onViewClick's view argument.
    view = Utils.findRequiredView(source, R.id.item_name, "method 'onViewClick'");
    itemNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BatteryBaseSettingActivity target = this.target;
    // A second call throws, because the first call sets target to null before anything else is
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemMaintenance = null;
    target.mCameraName = null;
    target.mNameTips = null;
    target.item_info_tips = null;
    target.item_maintenance_tips = null;
    target.mItemInfo = null;
    target.mViewDot = null;
    target.mItemNetworkSetting = null;
    target.mItemNetworkSettingName = null;
    target.item_delete = null;

    // Detaching listeners stops these views, which may outlive the binding, from calling
    // onViewClick on an activity whose fields are now null.
    itemMaintenanceView.setOnClickListener(null);
    itemMaintenanceView = null;
    itemInfoView.setOnClickListener(null);
    itemInfoView = null;
    itemNetworkSettingView.setOnClickListener(null);
    itemNetworkSettingView = null;
    itemDeleteView.setOnClickListener(null);
    itemDeleteView = null;
    itemNameView.setOnClickListener(null);
    itemNameView = null;
  }
}
