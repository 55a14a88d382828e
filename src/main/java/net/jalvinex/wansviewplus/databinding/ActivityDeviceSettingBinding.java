/*
 * Holds typed references to the views of the activity_device_setting layout so callers can reach
 * them without repeated lookups. The inflate methods inflate that layout and hand its root to
 * bind, which looks up each required view by its resource id. bind stops at the first id not found
 * and throws a NullPointerException naming that id's resource entry. When every lookup succeeds,
 * bind passes the views to the private constructor, which stores them in final public fields, so
 * an instance exists only with all fields filled. The root is exposed both as a NestedScrollView
 * through getRootView and as a plain View through getRoot for ViewBinding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

/**
 * Instances cannot be changed once built: every view field is final and is set once by the private
 * constructor. The only way to get an instance is through bind, either directly or via one of the
 * inflate overloads.
 */
public final class ActivityDeviceSettingBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy. bind casts the view it is given to NestedScrollView, so the
   * layout's top element has to be that type or bind throws ClassCastException, and it does so
   * only after all child lookups have succeeded.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The public fields mirror layout ids one to one. Each field name is the camel-case form of its
   * id, for example img_dev_gateway becomes imgDevGateway, and its declared type is the type bind
   * casts the found view to.
   */
  @NonNull
  public final ImageView imgDevGateway;

  @NonNull
  public final ImageView imgDevSignal;

  @NonNull
  public final ImageView imgLabelTail;

  /**
   * The item* fields come in families that share a stem: a RelativeLayout row such as itemAlert
   * plus an arrow ImageView and a tips TextView. Each member is looked up on its own from the
   * root, so the binding never checks that the arrow or tips view actually sits inside its row.
   */
  @NonNull
  public final RelativeLayout itemAlert;

  @NonNull
  public final ImageView itemAlertArrow;

  @NonNull
  public final TextView itemAlertTips;

  @NonNull
  public final RelativeLayout itemCameraOnOff;

  @NonNull
  public final TextView itemCameraOnOffTips;

  @NonNull
  public final RelativeLayout itemImage;

  @NonNull
  public final ImageView itemImageArrow;

  @NonNull
  public final TextView itemImageTips;

  @NonNull
  public final RelativeLayout itemInfo;

  @NonNull
  public final ImageView itemInfoArrow;

  @NonNull
  public final TextView itemInfoTips;

  @NonNull
  public final RelativeLayout itemInvite;

  @NonNull
  public final ImageView itemInviteArrow;

  @NonNull
  public final TextView itemInviteTips;

  @NonNull
  public final RelativeLayout itemMaintenance;

  @NonNull
  public final ImageView itemMaintenanceArrow;

  @NonNull
  public final TextView itemMaintenanceTips;

  @NonNull
  public final RelativeLayout itemName;

  @NonNull
  public final ImageView itemNameArrow;

  @NonNull
  public final TextView itemNameName;

  @NonNull
  public final TextView itemNameTips;

  @NonNull
  public final RelativeLayout itemNetwork;

  @NonNull
  public final ImageView itemNetworkArrow;

  @NonNull
  public final TextView itemNetworkName;

  @NonNull
  public final TextView itemNetworkTips;

  @NonNull
  public final RelativeLayout itemOnIf;

  @NonNull
  public final ImageView itemOnIfArrow;

  @NonNull
  public final TextView itemOnIfName;

  @NonNull
  public final TextView itemOnIfTips;

  @NonNull
  public final ImageView itemOnOffArrow;

  @NonNull
  public final RelativeLayout itemTfStorage;

  @NonNull
  public final ImageView itemTfStorageArrow;

  @NonNull
  public final TextView itemTfStorageTips;

  @NonNull
  public final RelativeLayout itemTimezone;

  @NonNull
  public final ImageView itemTimezoneArrow;

  @NonNull
  public final TextView itemTimezoneName;

  @NonNull
  public final TextView itemTimezoneTips;

  /**
   * The iv* ImageViews are separate from the item* families. Like every field, they follow
   * alphabetical id order, which is also the order bind looks them up and passes them to the
   * constructor.
   */
  @NonNull
  public final ImageView ivAlert;

  @NonNull
  public final ImageView ivCameraOnOff;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final ImageView ivInvite;

  @NonNull
  public final ImageView ivMaintenance;

  @NonNull
  public final ImageView ivName;

  @NonNull
  public final ImageView ivNetwork;

  @NonNull
  public final ImageView ivOnIf;

  @NonNull
  public final ImageView ivTfStorage;

  @NonNull
  public final ImageView ivTimezone;

  @NonNull
  public final ConstraintLayout lytDevSettingBasic;

  @NonNull
  public final TextView tvAlertState;

  @NonNull
  public final TextView tvOnOffState;

  @NonNull
  public final TextView tvStorageState;

  @NonNull
  public final TextView txtDevBasicSettings;

  @NonNull
  public final TextView txtDevName;

  @NonNull
  public final TextView txtDevStatus;

  /**
   * viewDot is kept as a plain View, so bind accepts whatever view class carries view_dot and
   * applies no cast to it.
   */
  @NonNull
  public final View viewDot;

  /**
   * Convenience overload that delegates with a null parent and attachToParent false. The returned
   * root is therefore not attached anywhere, and without a parent its layout_ attributes get no
   * parent LayoutParams.
   */
  @NonNull
  public static ActivityDeviceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
    /**
     * Satisfies ViewBinding by returning the same NestedScrollView as getRootView, widened to
     * View. Both calls give the identical object.
     */
    @Override
    @NonNull
    public View getRoot() {
        return getRootView();
    }

  @NonNull
  public static ActivityDeviceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes attachToRoot false, so LayoutInflater returns the layout's own root
    // rather than parent. bind needs that root because it casts it to NestedScrollView. A non-null
    // parent is still passed so the root gets layout params generated for that parent's type.
    View root = inflater.inflate(R.layout.activity_device_setting, parent, false);
    // Attaching is done by hand after inflation so the returned view stays the layout root.
    // Passing true requires a non-null parent, because addView is called on it directly; with a
    // null parent this call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional addView. So if a required view is missing, the root has
    // already been added to parent by the time bind throws.
    return bind(root);
  }

  /**
   * Typed accessor for the root. Unlike getRoot it returns NestedScrollView, so callers can use
   * its scrolling methods without a cast.
   */
  @NonNull
  public NestedScrollView getRootView() {
    return rootView;
  }

  private ActivityDeviceSettingBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView imgDevGateway, @NonNull ImageView imgDevSignal,
      @NonNull ImageView imgLabelTail, @NonNull RelativeLayout itemAlert,
      @NonNull ImageView itemAlertArrow, @NonNull TextView itemAlertTips,
      @NonNull RelativeLayout itemCameraOnOff, @NonNull TextView itemCameraOnOffTips,
      @NonNull RelativeLayout itemImage, @NonNull ImageView itemImageArrow,
      @NonNull TextView itemImageTips, @NonNull RelativeLayout itemInfo,
      @NonNull ImageView itemInfoArrow, @NonNull TextView itemInfoTips,
      @NonNull RelativeLayout itemInvite, @NonNull ImageView itemInviteArrow,
      @NonNull TextView itemInviteTips, @NonNull RelativeLayout itemMaintenance,
      @NonNull ImageView itemMaintenanceArrow, @NonNull TextView itemMaintenanceTips,
      @NonNull RelativeLayout itemName, @NonNull ImageView itemNameArrow,
      @NonNull TextView itemNameName, @NonNull TextView itemNameTips,
      @NonNull RelativeLayout itemNetwork, @NonNull ImageView itemNetworkArrow,
      @NonNull TextView itemNetworkName, @NonNull TextView itemNetworkTips,
      @NonNull RelativeLayout itemOnIf, @NonNull ImageView itemOnIfArrow,
      @NonNull TextView itemOnIfName, @NonNull TextView itemOnIfTips,
      @NonNull ImageView itemOnOffArrow, @NonNull RelativeLayout itemTfStorage,
      @NonNull ImageView itemTfStorageArrow, @NonNull TextView itemTfStorageTips,
      @NonNull RelativeLayout itemTimezone, @NonNull ImageView itemTimezoneArrow,
      @NonNull TextView itemTimezoneName, @NonNull TextView itemTimezoneTips,
      @NonNull ImageView ivAlert, @NonNull ImageView ivCameraOnOff, @NonNull ImageView ivImage,
      @NonNull ImageView ivInfo, @NonNull ImageView ivInvite, @NonNull ImageView ivMaintenance,
      @NonNull ImageView ivName, @NonNull ImageView ivNetwork, @NonNull ImageView ivOnIf,
      @NonNull ImageView ivTfStorage, @NonNull ImageView ivTimezone,
      @NonNull ConstraintLayout lytDevSettingBasic, @NonNull TextView tvAlertState,
      @NonNull TextView tvOnOffState, @NonNull TextView tvStorageState,
      @NonNull TextView txtDevBasicSettings, @NonNull TextView txtDevName,
      @NonNull TextView txtDevStatus, @NonNull View viewDot) {
    // Plain field stores only. No view is configured here, so listeners, text and visibility are
    // left to the caller.
    this.rootView = rootView;
    this.imgDevGateway = imgDevGateway;
    this.imgDevSignal = imgDevSignal;
    this.imgLabelTail = imgLabelTail;
    this.itemAlert = itemAlert;
    this.itemAlertArrow = itemAlertArrow;
    this.itemAlertTips = itemAlertTips;
    this.itemCameraOnOff = itemCameraOnOff;
    this.itemCameraOnOffTips = itemCameraOnOffTips;
    this.itemImage = itemImage;
    this.itemImageArrow = itemImageArrow;
    this.itemImageTips = itemImageTips;
    this.itemInfo = itemInfo;
    this.itemInfoArrow = itemInfoArrow;
    this.itemInfoTips = itemInfoTips;
    this.itemInvite = itemInvite;
    this.itemInviteArrow = itemInviteArrow;
    this.itemInviteTips = itemInviteTips;
    this.itemMaintenance = itemMaintenance;
    this.itemMaintenanceArrow = itemMaintenanceArrow;
    this.itemMaintenanceTips = itemMaintenanceTips;
    this.itemName = itemName;
    this.itemNameArrow = itemNameArrow;
    this.itemNameName = itemNameName;
    this.itemNameTips = itemNameTips;
    this.itemNetwork = itemNetwork;
    this.itemNetworkArrow = itemNetworkArrow;
    this.itemNetworkName = itemNetworkName;
    this.itemNetworkTips = itemNetworkTips;
    this.itemOnIf = itemOnIf;
    this.itemOnIfArrow = itemOnIfArrow;
    this.itemOnIfName = itemOnIfName;
    this.itemOnIfTips = itemOnIfTips;
    this.itemOnOffArrow = itemOnOffArrow;
    this.itemTfStorage = itemTfStorage;
    this.itemTfStorageArrow = itemTfStorageArrow;
    this.itemTfStorageTips = itemTfStorageTips;
    this.itemTimezone = itemTimezone;
    this.itemTimezoneArrow = itemTimezoneArrow;
    this.itemTimezoneName = itemTimezoneName;
    this.itemTimezoneTips = itemTimezoneTips;
    this.ivAlert = ivAlert;
    this.ivCameraOnOff = ivCameraOnOff;
    this.ivImage = ivImage;
    this.ivInfo = ivInfo;
    this.ivInvite = ivInvite;
    this.ivMaintenance = ivMaintenance;
    this.ivName = ivName;
    this.ivNetwork = ivNetwork;
    this.ivOnIf = ivOnIf;
    this.ivTfStorage = ivTfStorage;
    this.ivTimezone = ivTimezone;
    this.lytDevSettingBasic = lytDevSettingBasic;
    this.tvAlertState = tvAlertState;
    this.tvOnOffState = tvOnOffState;
    this.tvStorageState = tvStorageState;
    this.txtDevBasicSettings = txtDevBasicSettings;
    this.txtDevName = txtDevName;
    this.txtDevStatus = txtDevStatus;
    this.viewDot = viewDot;
  }

  @NonNull
  public static ActivityDeviceSettingBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so the code after the block can read it. Each
    // lookup assigns id before searching, so when the block is left, id holds the id whose lookup
    // failed.
    int id;
    // The labeled block works as a forward jump: every null check breaks out of it, skipping the
    // return and landing on the exception code below. The first missing view ends the search, so
    // later ids are never looked up. For example, if item_alert_tips is absent, the lookups for
    // img_dev_gateway through item_alert_arrow run, id stays at R.id.item_alert_tips, and the
    // error names that entry.
    missingId: {
      id = R.id.img_dev_gateway;
      // The cast comes before the null check. A null result passes the cast and is caught below,
      // but a found view of another class throws ClassCastException here instead of the
      // missing-view message. The same holds for every cast lookup that follows.
      ImageView imgDevGateway = (ImageView)AppHelper.findViewByIdRecursive(id, rootView);
      if (imgDevGateway == null) {
        break missingId;
      }

      id = R.id.img_dev_signal;
      ImageView imgDevSignal = (ImageView)AppHelper.findViewByIdRecursive(id, rootView);
      if (imgDevSignal == null) {
        break missingId;
      }

      id = R.id.img_label_tail;
      ImageView imgLabelTail = (ImageView)AppHelper.findViewByIdRecursive(id, rootView);
      if (imgLabelTail == null) {
        break missingId;
      }

      id = R.id.item_alert;
      // Row containers are cast to RelativeLayout, so changing a row's element type in the layout
      // means changing the field type and this cast together.
      RelativeLayout itemAlert = (RelativeLayout)AppHelper.findViewByIdRecursive(id, rootView);
      if (itemAlert == null) {
        break missingId;
      }

      id = R.id.item_alert_arrow;
      ImageView itemAlertArrow = (ImageView)AppHelper.findViewByIdRecursive(id, rootView);
      if (itemAlertArrow == null) {
        break missingId;
      }

      id = R.id.item_alert_tips;
      TextView itemAlertTips = (TextView)AppHelper.findViewByIdRecursive(id, rootView);
      if (itemAlertTips == null) {
        break missingId;
      }

      id = R.id.item_camera_on_off;
      RelativeLayout itemCameraOnOff = (RelativeLayout)AppHelper.findViewByIdRecursive(id, rootView);
      if (itemCameraOnOff == null) {
        break missingId;
      }

      id = R.id.item_camera_on_off_tips;
      TextView itemCameraOnOffTips = (TextView)AppHelper.findViewByIdRecursive(id, rootView);
      if (itemCameraOnOffTips == null) {
        break missingId;
      }

      id = R.id.item_image;
      RelativeLayout itemImage = (RelativeLayout)AppHelper.findViewByIdRecursive(id, rootView);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.item_image_arrow;
      ImageView itemImageArrow = (ImageView)AppHelper.findViewByIdRecursive(id, rootView);
      if (itemImageArrow == null) {
        break missingId;
      }

      id = R.id.item_image_tips;
      TextView itemImageTips = (TextView)AppHelper.findViewByIdRecursive(id, rootView);
      if (itemImageTips == null) {
        break missingId;
      }

      id = R.id.item_info;
      RelativeLayout itemInfo = (RelativeLayout)AppHelper.findViewByIdRecursive(id, rootView);
      if (itemInfo == null) {
        break missingId;
      }

      id = R.id.item_info_arrow;
      ImageView itemInfoArrow = (ImageView)AppHelper.findViewByIdRecursive(id, rootView);
      if (itemInfoArrow == null) {
        break missingId;
      }

      id = R.id.item_info_tips;
      TextView itemInfoTips = (TextView)AppHelper.findViewByIdRecursive(id, rootView);
      if (itemInfoTips == null) {
        break missingId;
      }

      id = R.id.item_invite;
      RelativeLayout itemInvite = (RelativeLayout)AppHelper.findViewByIdRecursive(id, rootView);
      if (itemInvite == null) {
        break missingId;
      }

      id = R.id.item_invite_arrow;
      ImageView itemInviteArrow = (ImageView)AppHelper.findViewByIdRecursive(id, rootView);
      if (itemInviteArrow == null) {
        break missingId;
      }

      id = R.id.item_invite_tips;
      TextView itemInviteTips = (TextView)AppHelper.findViewByIdRecursive(id, rootView);
      if (itemInviteTips == null) {
        break missingId;
      }

      id = R.id.item_maintenance;
      RelativeLayout itemMaintenance = (RelativeLayout)AppHelper.findViewByIdRecursive(id, rootView);
      if (itemMaintenance == null) {
        break missingId;
      }

      id = R.id.item_maintenance_arrow;
      ImageView itemMaintenanceArrow = (ImageView)AppHelper.findViewByIdRecursive(id, rootView);
      if (itemMaintenanceArrow == null) {
        break missingId;
      }

      id = R.id.item_maintenance_tips;
      TextView itemMaintenanceTips = (TextView)AppHelper.findViewByIdRecursive(id, rootView);
      if (itemMaintenanceTips == null) {
        break missingId;
      }

      id = R.id.item_name;
      RelativeLayout itemName = (RelativeLayout)AppHelper.findViewByIdRecursive(id, rootView);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.item_name_arrow;
      ImageView itemNameArrow = (ImageView)AppHelper.findViewByIdRecursive(id, rootView);
      if (itemNameArrow == null) {
        break missingId;
      }

      // Only the itemName, itemNetwork, itemOnIf and itemTimezone families have a name TextView,
      // while the other families have only arrow and tips. The list of lookups therefore follows
      // the layout rather than one fixed pattern per family.
      id = R.id.item_name_name;
      TextView itemNameName = (TextView)AppHelper.findViewByIdRecursive(id, rootView);
      if (itemNameName == null) {
        break missingId;
      }

      id = R.id.item_name_tips;
      TextView itemNameTips = (TextView)AppHelper.findViewByIdRecursive(id, rootView);
      if (itemNameTips == null) {
        break missingId;
      }

      id = R.id.item_network;
      RelativeLayout itemNetwork = (RelativeLayout)AppHelper.findViewByIdRecursive(id, rootView);
      if (itemNetwork == null) {
        break missingId;
      }

      id = R.id.item_network_arrow;
      ImageView itemNetworkArrow = (ImageView)AppHelper.findViewByIdRecursive(id, rootView);
      if (itemNetworkArrow == null) {
        break missingId;
      }

      id = R.id.item_network_name;
      TextView itemNetworkName = (TextView)AppHelper.findViewByIdRecursive(id, rootView);
      if (itemNetworkName == null) {
        break missingId;
      }

      id = R.id.item_network_tips;
      TextView itemNetworkTips = (TextView)AppHelper.findViewByIdRecursive(id, rootView);
      if (itemNetworkTips == null) {
        break missingId;
      }

      id = R.id.item_on_if;
      RelativeLayout itemOnIf = (RelativeLayout)AppHelper.findViewByIdRecursive(id, rootView);
      if (itemOnIf == null) {
        break missingId;
      }

      id = R.id.item_on_if_arrow;
      ImageView itemOnIfArrow = (ImageView)AppHelper.findViewByIdRecursive(id, rootView);
      if (itemOnIfArrow == null) {
        break missingId;
      }

      id = R.id.item_on_if_name;
      TextView itemOnIfName = (TextView)AppHelper.findViewByIdRecursive(id, rootView);
      if (itemOnIfName == null) {
        break missingId;
      }

      id = R.id.item_on_if_tips;
      TextView itemOnIfTips = (TextView)AppHelper.findViewByIdRecursive(id, rootView);
      if (itemOnIfTips == null) {
        break missingId;
      }

      // item_on_off_arrow has no matching item_on_off row lookup. bind only requires that a view
      // with this id exists and is an ImageView.
      id = R.id.item_on_off_arrow;
      ImageView itemOnOffArrow = (ImageView)AppHelper.findViewByIdRecursive(id, rootView);
      if (itemOnOffArrow == null) {
        break missingId;
      }

      id = R.id.item_tf_storage;
      RelativeLayout itemTfStorage = (RelativeLayout)AppHelper.findViewByIdRecursive(id, rootView);
      if (itemTfStorage == null) {
        break missingId;
      }

      id = R.id.item_tf_storage_arrow;
      ImageView itemTfStorageArrow = (ImageView)AppHelper.findViewByIdRecursive(id, rootView);
      if (itemTfStorageArrow == null) {
        break missingId;
      }

      id = R.id.item_tf_storage_tips;
      TextView itemTfStorageTips = (TextView)AppHelper.findViewByIdRecursive(id, rootView);
      if (itemTfStorageTips == null) {
        break missingId;
      }

      id = R.id.item_timezone;
      RelativeLayout itemTimezone = (RelativeLayout)AppHelper.findViewByIdRecursive(id, rootView);
      if (itemTimezone == null) {
        break missingId;
      }

      id = R.id.item_timezone_arrow;
      ImageView itemTimezoneArrow = (ImageView)AppHelper.findViewByIdRecursive(id, rootView);
      if (itemTimezoneArrow == null) {
        break missingId;
      }

      id = R.id.item_timezone_name;
      TextView itemTimezoneName = (TextView)AppHelper.findViewByIdRecursive(id, rootView);
      if (itemTimezoneName == null) {
        break missingId;
      }

      id = R.id.item_timezone_tips;
      TextView itemTimezoneTips = (TextView)AppHelper.findViewByIdRecursive(id, rootView);
      if (itemTimezoneTips == null) {
        break missingId;
      }

      id = R.id.iv_alert;
      ImageView ivAlert = (ImageView)AppHelper.findViewByIdRecursive(id, rootView);
      if (ivAlert == null) {
        break missingId;
      }

      id = R.id.iv_camera_on_off;
      ImageView ivCameraOnOff = (ImageView)AppHelper.findViewByIdRecursive(id, rootView);
      if (ivCameraOnOff == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = (ImageView)AppHelper.findViewByIdRecursive(id, rootView);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_info;
      ImageView ivInfo = (ImageView)AppHelper.findViewByIdRecursive(id, rootView);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.iv_invite;
      ImageView ivInvite = (ImageView)AppHelper.findViewByIdRecursive(id, rootView);
      if (ivInvite == null) {
        break missingId;
      }

      id = R.id.iv_maintenance;
      ImageView ivMaintenance = (ImageView)AppHelper.findViewByIdRecursive(id, rootView);
      if (ivMaintenance == null) {
        break missingId;
      }

      id = R.id.iv_name;
      ImageView ivName = (ImageView)AppHelper.findViewByIdRecursive(id, rootView);
      if (ivName == null) {
        break missingId;
      }

      id = R.id.iv_network;
      ImageView ivNetwork = (ImageView)AppHelper.findViewByIdRecursive(id, rootView);
      if (ivNetwork == null) {
        break missingId;
      }

      id = R.id.iv_on_if;
      ImageView ivOnIf = (ImageView)AppHelper.findViewByIdRecursive(id, rootView);
      if (ivOnIf == null) {
        break missingId;
      }

      id = R.id.iv_tf_storage;
      ImageView ivTfStorage = (ImageView)AppHelper.findViewByIdRecursive(id, rootView);
      if (ivTfStorage == null) {
        break missingId;
      }

      id = R.id.iv_timezone;
      ImageView ivTimezone = (ImageView)AppHelper.findViewByIdRecursive(id, rootView);
      if (ivTimezone == null) {
        break missingId;
      }

      // lyt_dev_setting_basic is the only ConstraintLayout lookup, so any other container class
      // under this id fails at this cast.
      id = R.id.lyt_dev_setting_basic;
      ConstraintLayout lytDevSettingBasic = (ConstraintLayout)AppHelper.findViewByIdRecursive(id, rootView);
      if (lytDevSettingBasic == null) {
        break missingId;
      }

      id = R.id.tv_alert_state;
      TextView tvAlertState = (TextView)AppHelper.findViewByIdRecursive(id, rootView);
      if (tvAlertState == null) {
        break missingId;
      }

      id = R.id.tv_on_off_state;
      TextView tvOnOffState = (TextView)AppHelper.findViewByIdRecursive(id, rootView);
      if (tvOnOffState == null) {
        break missingId;
      }

      id = R.id.tv_storage_state;
      TextView tvStorageState = (TextView)AppHelper.findViewByIdRecursive(id, rootView);
      if (tvStorageState == null) {
        break missingId;
      }

      id = R.id.txt_dev_basic_settings;
      TextView txtDevBasicSettings = (TextView)AppHelper.findViewByIdRecursive(id, rootView);
      if (txtDevBasicSettings == null) {
        break missingId;
      }

      id = R.id.txt_dev_name;
      TextView txtDevName = (TextView)AppHelper.findViewByIdRecursive(id, rootView);
      if (txtDevName == null) {
        break missingId;
      }

      id = R.id.txt_dev_status;
      TextView txtDevStatus = (TextView)AppHelper.findViewByIdRecursive(id, rootView);
      if (txtDevStatus == null) {
        break missingId;
      }

      id = R.id.view_dot;
      // No cast here, matching the View-typed field, so only a null result fails this step.
      View viewDot = AppHelper.findViewByIdRecursive(id, rootView);
      if (viewDot == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The root cast happens last, so a root
      // that is not a NestedScrollView is reported as ClassCastException, not as a missing id.
      // Argument order must match the constructor's parameter list exactly.
      return new ActivityDeviceSettingBinding((NestedScrollView) rootView, imgDevGateway,
          imgDevSignal, imgLabelTail, itemAlert, itemAlertArrow, itemAlertTips, itemCameraOnOff,
          itemCameraOnOffTips, itemImage, itemImageArrow, itemImageTips, itemInfo, itemInfoArrow,
          itemInfoTips, itemInvite, itemInviteArrow, itemInviteTips, itemMaintenance,
          itemMaintenanceArrow, itemMaintenanceTips, itemName, itemNameArrow, itemNameName,
          itemNameTips, itemNetwork, itemNetworkArrow, itemNetworkName, itemNetworkTips, itemOnIf,
          itemOnIfArrow, itemOnIfName, itemOnIfTips, itemOnOffArrow, itemTfStorage,
          itemTfStorageArrow, itemTfStorageTips, itemTimezone, itemTimezoneArrow, itemTimezoneName,
          itemTimezoneTips, ivAlert, ivCameraOnOff, ivImage, ivInfo, ivInvite, ivMaintenance,
          ivName, ivNetwork, ivOnIf, ivTfStorage, ivTimezone, lytDevSettingBasic, tvAlertState,
          tvOnOffState, tvStorageState, txtDevBasicSettings, txtDevName, txtDevStatus, viewDot);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the layout id, for example ending in id/view_dot when that was the failed lookup. If the id
    // is not a resource known to rootView's resources, this call throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on this path. Callers therefore get either a fully bound instance or an
    // exception, never a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
