/*
 * Renders one home-list card per battery camera for the device types listed in the annotation, and
 * routes taps on the card to play, replay, settings or guest-unbind flows. The constructor keeps
 * the Activity and builds an inflater from it. onCreateViewHolder inflates the card into a
 * B2Holder, and onBindViewHolder fills that holder from a Camera each time the list binds a row.
 * Every bind installs fresh click lambdas that capture the current Camera, so a recycled holder
 * acts on its latest data. Deleting an expired share goes from showDeleteDialog to onShareDelete,
 * which shows a progress dialog keyed by LOADING and dismisses it whatever the server answers.
 */
package net.jalvinex.wansviewplus.main.device.widget.type;

import org.greenrobot.eventbus.EventBus;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.elrifen.home.model.ResponseBean;

import java.io.File;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.BatteryPlayActivity;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.setting.BatteryCameraSettingActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.DeviceSettingShareActivity;
import net.jalvinex.wansviewplus.main.device.widget.AbsWidgetLifeCycle;
import net.jalvinex.wansviewplus.main.device.widget.DeviceClassify;
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener;
import net.jalvinex.wansviewplus.support.core.api.UserApiUnit;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary;
import net.jalvinex.wansviewplus.support.customview.dialog.ConfirmDialog;
import net.jalvinex.wansviewplus.support.customview.dialog.ProgressDialogManager;
import net.jalvinex.wansviewplus.support.event.DeviceDeleteEvent;
import net.jalvinex.wansviewplus.support.event.HomePositionEvent;
import net.jalvinex.wansviewplus.support.utils.GlideLoadUtils;
import net.jalvinex.wansviewplus.support.utils.MessageUtil;
import net.jalvinex.wansviewplus.support.utils.StringUtil;

/**
 * Ties this widget class to the device type strings "B2C" and "B3C" through DeviceClassify.
 */
@DeviceClassify(devTypes = {"B2C", "B3C"})
public class CameraB2 extends AbsWidgetLifeCycle<Camera> {
    // The same key is passed to showDialog and to both dimissDialog calls in onShareDelete.
    public static String LOADING = "LOADING";

    // Created once in the constructor from activity and reused for every inflate.
    private LayoutInflater inflater;
    // Context for resources, image loading, dialogs and every activity the click handlers start;
    // set once in the constructor.
    private Activity activity;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflated with attachToRoot false because RecyclerView attaches item views itself. The
        // parent is passed only so the card root's layout params apply.
        B2Holder holder = new B2Holder(inflater.inflate(R.layout.item_battery_2_list, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(Camera data, int position, RecyclerView.ViewHolder holder1) {
        // The cast holds because onCreateViewHolder only ever creates B2Holder.
        B2Holder holder = (B2Holder) holder1;
        holder.title.setText(DeviceInfoDictionary.getNameByDevice(data));
        // path of the locally cached realtime snapshot of this device
        StringBuilder builder = new StringBuilder();
        String path = android.support.v4.media.session.a_2.realTimePicturePath(MainApplication.fileIO, data.deviceId, builder,
                "/realtime_picture.jpg");
        File file = new File(path);
        // Image source priority is the local snapshot file if it exists, then the default device
        // icon when snapshotUrl is null or empty, then the remote snapshotUrl.
        if (file.exists()) {
            GlideLoadUtils.getInstance().glideLoadWithSignature(activity, file, holder.iv_thumbnail);
        } else if (TextUtils.isEmpty(data.snapshotUrl)) {
            GlideLoadUtils.getInstance().glideLoad(activity, R.mipmap.ic_device_default, holder.iv_thumbnail);
        } else {
            GlideLoadUtils.getInstance().glideLoad(activity, data.snapshotUrl, holder.iv_thumbnail);
        }
        // The cloud line is chosen in order, so refreshStatus 0 wins over sharing and sharing wins
        // over subscription state. Only the not-subscribed case gets a click handler; every other
        // branch clears it, so a recycled view keeps no old listener.
        if (data.refreshStatus == 0) {
            holder.tv_cloud.setTextColor(activity.getResources().getColor(R.color.gray_second));
            holder.tv_cloud.setText(R.string.home_connecting);
            holder.tv_cloud.setOnClickListener(null);
        } else if (data.isShare()) {
            holder.tv_cloud.setTextColor(activity.getResources().getColor(R.color.gray_second));
            holder.tv_cloud.setText(R.string.home_shared_camera);
            holder.tv_cloud.setOnClickListener(null);
        } else if (!data.isCloudInService()) {
            holder.tv_cloud.setTextColor(activity.getResources().getColor(R.color.gray_second));
            holder.tv_cloud.setText(StringUtil.formatRichText(activity.getResources().getString(R.string.home_subscribe_cloud_for_more), activity.getResources().getString(R.string.home_cloud_storage), activity.getResources().getColor(R.color.colorPrimary)));
            holder.tv_cloud.setOnClickListener(v -> dispatchHomePosition(v));
        } else {
            // Storage counts as active only when cloudStorConfig exists and enable is neither
            // empty nor "0". For example "1" shows active, while a null config, "" or "0" show
            // inactive.
            if (data.cloudStorConfig != null && !TextUtils.isEmpty(data.cloudStorConfig.enable)
                    && !TextUtils.equals(data.cloudStorConfig.enable, "0")) {
                holder.tv_cloud.setTextColor(activity.getResources().getColor(R.color.gray_second));
                holder.tv_cloud.setText(R.string.home_storage_active);
            } else {
                holder.tv_cloud.setTextColor(activity.getResources().getColor(R.color.gray_second));
                holder.tv_cloud.setText(R.string.home_storage_inactive);
            }
            holder.tv_cloud.setOnClickListener(null);
        }
        // A shared device that fails isVaild is shown as deleted, with every overlay hidden.
        // Otherwise the status badge follows refreshStatus first, then onlineStatus.
        if (data.isShare() && !data.isVaild()) {
            holder.fl_cover.setVisibility(View.GONE);
            holder.fl_cover_share.setVisibility(View.GONE);
            holder.fl_play.setVisibility(View.GONE);
            holder.status.setText(activity.getResources().getString(R.string.common_deleted));
            holder.status.setBackgroundResource(R.drawable.shape_gray_second_fill_t80);
        } else {
            // fl_cover_share is hidden on both paths, so this method never shows it.
            holder.fl_cover_share.setVisibility(View.GONE);
            // refreshStatus 0 takes precedence here, so a device still refreshing shows connecting
            // whatever its onlineStatus is.
            if (data.refreshStatus == 0) {
                holder.fl_play.setVisibility(View.GONE);
                holder.fl_cover.setVisibility(View.GONE);
                holder.status.setText(activity.getResources().getString(R.string.home_connecting));
                holder.status.setBackgroundResource(R.drawable.shape_gray_thrid_fill_t80);
            } else if (data.onlineStatus == 1) {
                //off-line
                holder.fl_play.setVisibility(View.VISIBLE);
                holder.fl_cover.setVisibility(View.GONE);
                holder.status.setText(activity.getResources().getString(R.string.home_offline));
                holder.status.setBackgroundResource(R.drawable.shape_gray_thrid_fill_t80);
            } else if (data.onlineStatus == 2) {
                holder.fl_play.setVisibility(View.VISIBLE);
                switch (data.refreshStatus) {
                    case 1:
                        holder.fl_cover.setVisibility(View.GONE);
                        holder.status.setText(activity.getResources().getString(R.string.home_connecting));
                        holder.status.setBackgroundResource(R.drawable.shape_yellow_first_fill_t80);
                        break;
                    case 2:
                        holder.fl_cover.setVisibility(View.GONE);
                        holder.status.setText(activity.getResources().getString(R.string.home_online));
                        holder.status.setBackgroundResource(R.drawable.shape_blue_fill_t80);
                        break;
                }
            } else if (data.onlineStatus == 4) {
                holder.fl_play.setVisibility(View.GONE);
                holder.fl_cover.setVisibility(View.VISIBLE);
                holder.status.setText(activity.getResources().getString(R.string.set_upgrading));
                holder.status.setBackgroundResource(R.drawable.shape_yellow_first_fill_t80);
            }
        }


        // Shared devices never show replay or the update dot. A valid share keeps the settings
        // icon; an invalid one swaps it for a delete icon whose tap opens the confirm dialog.
        // Owned devices show settings, and show the dot only when hasFwNewVersion is true.
        if (data.isShare()) {
            holder.imageReplay.setVisibility(View.GONE);
            holder.view_dot.setVisibility(View.GONE);
            if (data.isVaild()) {
                holder.imageSetting.setVisibility(View.VISIBLE);
                holder.imageDelete.setVisibility(View.GONE);
            } else {
                holder.imageSetting.setVisibility(View.GONE);
                holder.imageDelete.setVisibility(View.VISIBLE);
                holder.imageDelete.setOnClickListener(v -> dispatchShowDeleteDialog(data, v));
            }
        } else {
            holder.imageReplay.setVisibility(View.GONE);
            holder.imageSetting.setVisibility(View.VISIBLE);
            holder.imageDelete.setVisibility(View.GONE);
            if (data.hasFwNewVersion()) {
                holder.view_dot.setVisibility(View.VISIBLE);
            } else {
                holder.view_dot.setVisibility(View.GONE);
            }
        }
        // Hides fl_play whenever refreshStatus is 0, whichever branch above set it.
        if (data.refreshStatus == 0) {
            holder.fl_play.setVisibility(View.GONE);
            holder.imageReplay.setImageResource(R.mipmap.ic_record_light);
            holder.imageSetting.setImageResource(R.mipmap.ic_setting_light);
        } else {
            holder.imageReplay.setImageResource(R.mipmap.ic_replay_mid);
            holder.imageSetting.setImageResource(R.mipmap.ic_setting_mid);
        }
        int wifiSignal = data.getWifiSignal();
        int battery = data.getBatteryQuantity();
        // Shared devices always get the full-signal and full-battery icons whatever the reported
        // values are, and the charging animation is hidden.
        if (data.isShare()) {
            holder.wifiSignal.setImageResource(R.mipmap.ic_wifi_signal_3);
            holder.batteryView.setImageResource(R.mipmap.ic_battery_5);
            holder.lav_charging.setVisibility(View.GONE);
        } else {
            // Signal buckets: above 66 gives three bars, 34 to 66 gives two, and 33 or less gives
            // one, negatives included. For example 50 gives ic_wifi_signal_2.
            if (wifiSignal > 66) {
                holder.wifiSignal.setImageResource(R.mipmap.ic_wifi_signal_3);
            } else if (wifiSignal > 33) {
                holder.wifiSignal.setImageResource(R.mipmap.ic_wifi_signal_2);
            } else {
                holder.wifiSignal.setImageResource(R.mipmap.ic_wifi_signal_1);
            }
            // While charging, the static battery icon is replaced by the lav_charging animation.
            // Otherwise the level is bucketed with strict greater-than, so exactly 90 gives
            // ic_battery_4 and exactly 20 gives ic_battery_1.
            if (!data.isCharging()) {
                holder.batteryView.setVisibility(View.VISIBLE);
                holder.lav_charging.setVisibility(View.GONE);
                if (battery > 90) {
                    holder.batteryView.setImageResource(R.mipmap.ic_battery_5);
                } else if (battery > 70) {
                    holder.batteryView.setImageResource(R.mipmap.ic_battery_4);
                } else if (battery > 40) {
                    holder.batteryView.setImageResource(R.mipmap.ic_battery_3);
                } else if (battery > 20) {
                    holder.batteryView.setImageResource(R.mipmap.ic_battery_2);
                } else {
                    holder.batteryView.setImageResource(R.mipmap.ic_battery_1);
                }
            } else {
                holder.batteryView.setVisibility(View.GONE);
                holder.lav_charging.setVisibility(View.VISIBLE);
            }
        }
        // Runs last, so these are the icons the replay and settings images keep: light when
        // refreshStatus is 0, mid otherwise.
        if (data.refreshStatus == 0) {
            holder.imageReplay.setImageResource(R.mipmap.ic_replay_light);
            holder.imageSetting.setImageResource(R.mipmap.ic_setting_light);
        } else {
            holder.imageReplay.setImageResource(R.mipmap.ic_replay_mid);
            holder.imageSetting.setImageResource(R.mipmap.ic_setting_mid);
        }
        // Listeners are reattached on every bind so the lambdas capture the Camera bound now. The
        // card and the replay icon both start BatteryPlayActivity, the replay one with the extra
        // arguments 1 and false.
        holder.mRootView.setOnClickListener(v -> dispatchPlayClick(data, holder, v));
        holder.imageReplay.setOnClickListener(v -> dispatchReplayClick(data, holder, v));
        holder.flSetting.setOnClickListener(v -> dispatchSettingClick(data, holder, v));
    }

    // Forwards only deviceId, which the dialog's confirm callback keeps for the unbind request.
    private void dispatchShowDeleteDialog(Camera data, View v) {
        showDeleteDialog(data.deviceId);
    }

    // Taps on an invalid share do nothing. An upgrading device (onlineStatus 4), shared or not,
    // gets a snackbar. Every other state, including offline or still connecting, starts
    // BatteryPlayActivity.
    private void dispatchPlayClick(Camera data, B2Holder holder, View v) {
        if (data.isShare()) {
            if (!data.isVaild()) {  //过期邀请码点击无效
                return;
            } else {
                if (data.onlineStatus == 4) {
                    MessageUtil.snackbar(holder.mRootView, R.string.device_updating_tips);
                    return;
                }
            }
        } else {
            //设备升级中
            if (data.onlineStatus == 4) {
                MessageUtil.snackbar(holder.mRootView, R.string.device_updating_tips);
                return;
            }
        }
        BatteryPlayActivity.start(activity, data.deviceId);
    }

    // Unlike the card tap, replay requires refreshStatus 1 or 2, so taps at 0 or any other value
    // are ignored without feedback. Upgrading devices then get the snackbar.
    private void dispatchReplayClick(Camera data, B2Holder holder, View v) {
        if (data.refreshStatus != 2 && data.refreshStatus != 1) {
            return;
        }
        if (data.onlineStatus == 4) {   //升级中的设备
            MessageUtil.snackbar(holder.mRootView, R.string.device_updating_tips);
            return;
        }
        BatteryPlayActivity.start(activity, data.deviceId, 1, false);
    }

    // Gated the same way as replay. After the gate, shared devices open the share settings screen
    // and owned ones open the battery camera settings with the flag true.
    private void dispatchSettingClick(Camera data, B2Holder holder, View v) {
        if (data.refreshStatus != 2 && data.refreshStatus != 1) {
            return;
        }
        if (data.onlineStatus == 4) {   //升级中的设备
            MessageUtil.snackbar(holder.mRootView, R.string.device_updating_tips);
            return;
        }
        if (data.isShare())     //分享设备
            DeviceSettingShareActivity.start(activity, data.deviceId);
        else {                  //非分享设备
            BatteryCameraSettingActivity.start(activity, data.deviceId, true);
        }
    }

    // Reached from the subscribe-cloud text. It passes a HomePositionEvent built with 2 to
    // EventBus.getDefault().post and reads no instance state, so it can be static.
    private static void dispatchHomePosition(View v){
        EventBus.getDefault().post(new HomePositionEvent(2));

    }

    // Holds the card's views. Each field carries a BindView id, and the constructor passes
    // itemView and the holder to ButterKnife.bind. CameraB2$B2Holder_ViewBinding assigns these same
    // fields with the same ids, so renaming one means changing both.
    public class B2Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.cd_root_view)
        CardView mRootView;
        @BindView(R.id.fl_setting)
        FrameLayout flSetting;
        @BindView(R.id.tv_tittle)
        TextView title;
        @BindView(R.id.tv_device_status)
        TextView status;
        @BindView(R.id.iv_setting)
        ImageView imageSetting;
        @BindView(R.id.iv_delete)
        ImageView imageDelete;
        @BindView(R.id.iv_replay)
        ImageView imageReplay;
        /**
         * Declared as plain View, so any view type with this id fits the layout.
         */
        @BindView(R.id.view_dot)
        View view_dot;
        @BindView(R.id.iv_battery_capacity)
        ImageView batteryView;
        @BindView(R.id.iv_wifi_signal)
        ImageView wifiSignal;
        @BindView(R.id.tv_cloud)
        TextView tv_cloud;
        @BindView(R.id.fl_cover)
        FrameLayout fl_cover;
        @BindView(R.id.fl_cover_share)
        FrameLayout fl_cover_share;
        @BindView(R.id.lav_charging)
        LottieAnimationView lav_charging;
        @BindView(R.id.iv_thumbnail)
        ImageView iv_thumbnail;
        @BindView(R.id.fl_play)
        FrameLayout fl_play;

        public B2Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    // The inflater is built here, before RecyclerView can call onCreateViewHolder.
    public CameraB2(Activity mActivity) {
        this.activity = mActivity;
        inflater = LayoutInflater.from(activity);
    }

    // The confirm callback captures id, so confirming unbinds the device the dialog was opened
    // for, even if the row has been rebound since.
    private void showDeleteDialog(String id) {
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setTittle(activity.getResources().getString(R.string.set_delete_invitation));
        dialog.setDialogClickListener(() -> dispatchShareDeleteConfirm(id));
        dialog.show();
    }

    private void dispatchShareDeleteConfirm(String deviceId) {
        //guset delete
        onShareDelete(deviceId);
    }

    /****************************************** 删除分享的设备 *****************************************/
    private void onShareDelete(String deviceId) {
        // The progress dialog is shown before the request and dismissed with the same key on both
        // success and failure, so it never stays up after a reply.
        ProgressDialogManager.getDialogManager().showDialog(LOADING, activity);
        new UserApiUnit(activity).guestUnbind(deviceId, new OkgoCommonListener<ResponseBean>() {
            @Override
            public void onSuccess(ResponseBean t) {
                ProgressDialogManager.getDialogManager().dimissDialog(LOADING, 0);
                // On success a DeviceDeleteEvent carrying the id is passed to EventBus.getDefault().post; this
                // widget does not remove the row itself.
                EventBus.getDefault()
                        .post(new DeviceDeleteEvent(deviceId));

            }

            @Override
            public void onFail(int code, String msg) {
                // A failed request only closes the progress dialog: the device stays and no
                // message is shown.
                ProgressDialogManager.getDialogManager().dimissDialog(LOADING, 0);
            }
        });
    }

    /**
     * Targets of CameraWidgetActionListener, CameraWidgetClickListener and CameraWidgetTapListener.
     */
    public static void dispatchReplayClick(CameraB2 widget, Camera data, B2Holder holder, View v) {
        widget.dispatchReplayClick(data, holder, v);
    }

    public static void dispatchPlayClick(CameraB2 widget, Camera data, B2Holder holder, View v) {
        widget.dispatchPlayClick(data, holder, v);
    }

    public static void dispatchSettingClick(CameraB2 widget, Camera data, B2Holder holder, View v) {
        widget.dispatchSettingClick(data, holder, v);
    }
}
