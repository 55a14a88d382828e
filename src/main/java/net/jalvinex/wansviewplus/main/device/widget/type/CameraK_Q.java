/*
 * Binds camera entries to rows of the device list for the type codes in its @DeviceClassify
 * annotation. onBindViewHolder turns each Camera's refreshStatus, onlineStatus, shared and valid
 * flags, cloud-storage state and firmware flag into a thumbnail, labels, overlays and button
 * visibility. It then attaches click listeners that open the detail, playback or settings screens,
 * send a hibernate-config request, or remove a shared device after a confirm dialog. Both network
 * requests show a progress dialog under the LOADING key, dismiss it in both success and failure
 * callbacks, and report results through EventBus events.
 */
package net.jalvinex.wansviewplus.main.device.widget.type;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrifen.home.model.ResponseBean;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.DeviceDetailActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.DeviceSettingActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.DeviceSettingShareActivity;
import net.jalvinex.wansviewplus.main.device.widget.AbsWidgetLifeCycle;
import net.jalvinex.wansviewplus.main.device.widget.DeviceClassify;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener;
import net.jalvinex.wansviewplus.support.core.api.UserApiUnit;
import net.jalvinex.wansviewplus.support.core.bean.CloudStorBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary;
import net.jalvinex.wansviewplus.support.customview.dialog.ConfirmDialog;
import net.jalvinex.wansviewplus.support.customview.dialog.ProgressDialogManager;
import net.jalvinex.wansviewplus.support.event.DeviceDeleteEvent;
import net.jalvinex.wansviewplus.support.event.DeviceOnOffEvent;
import net.jalvinex.wansviewplus.support.event.HomePositionEvent;
import net.jalvinex.wansviewplus.support.utils.GlideLoadUtils;
import net.jalvinex.wansviewplus.support.utils.MessageUtil;
import net.jalvinex.wansviewplus.support.utils.StringUtil;

/**
 * List widget for the camera type codes named in the annotation. It creates and binds one
 * DeviceHolder per row and handles that row's taps itself.
 */
@DeviceClassify(devTypes = {"K3C","Q3S","Y3C","W5C","Y5S","Q5S","W5S"})
public class CameraK_Q extends AbsWidgetLifeCycle<Camera> {

    // Cached from the activity in the constructor, so every row inflates with the same activity
    // context.
    private LayoutInflater inflater;
    // Used as the Glide context, the resource source and the launch context for every screen and
    // dialog this widget opens.
    private Activity mActivity;
    // Key shared by the hibernate and shared-delete requests for showing and dismissing the
    // progress dialog. Both requests use the same key, so they share one dialog slot.
    public static String LOADING = "LOADING";

    // Needs an Activity rather than a plain Context because it starts activities and shows dialogs
    // from click handlers.
    public CameraK_Q(Activity activity){
        inflater = activity.getLayoutInflater();
        mActivity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // The row is inflated with attachToRoot false, because the RecyclerView attaches it
        // itself.
        return new DeviceHolder(inflater.inflate(R.layout.item_device_list,parent,false));
    }

    @Override
    public void onBindViewHolder(Camera data, int position, RecyclerView.ViewHolder holder) {
        // The cast holds only because onCreateViewHolder always returns a DeviceHolder.
        DeviceHolder deviceHolder = (DeviceHolder) holder;
        //deviceName
        DeviceHolder.getTvDeviceName(deviceHolder).setText(DeviceInfoDictionary.getNameByDevice(data));

        //视频缩略图
        File file = new File(MainApplication.fileIO.getRealTimePictureDirectory(data.deviceId) + "realtime_picture.jpg");
        // Thumbnail source in priority order: the locally saved realtime_picture.jpg, then the
        // remote snapshotUrl, then the default icon. For example, a camera with no saved file and
        // an empty snapshotUrl gets ic_device_default. The signature variant is used for the local
        // file, whose path stays the same when its contents change.
        if(file.exists()){
            GlideLoadUtils.getInstance().glideLoadWithSignature(mActivity,file, DeviceHolder.getIvThumbnail(deviceHolder));
        }else{
            // TextUtils.isEmpty treats both null and "" as empty, so a missing URL falls back to
            // the default icon instead of reaching Glide.
            if(android.text.TextUtils.isEmpty(data.snapshotUrl)) {
                GlideLoadUtils.getInstance().glideLoad(mActivity, R.mipmap.ic_device_default, DeviceHolder.getIvThumbnail(deviceHolder));
            }else {
                GlideLoadUtils.getInstance().glideLoad(mActivity, data.snapshotUrl, DeviceHolder.getIvThumbnail(deviceHolder));
            }
        }

        //云存储
       if (data.refreshStatus == 0) {
            // The cloud label is chosen in this order: refreshStatus 0 wins, then shared devices,
            // then devices without cloud service, then the enable flag. Every branch but the
            // subscribe one clears the click listener. Holders are recycled, so a listener from an
            // earlier unsubscribed camera would otherwise stay on this row.
            DeviceHolder.getTvCloud(deviceHolder).setTextColor(mActivity.getResources().getColor(R.color.gray_second));
            DeviceHolder.getTvCloud(deviceHolder).setText(R.string.home_connecting);
            DeviceHolder.getTvCloud(deviceHolder).setOnClickListener(null);
        } else {
            if(data.isShare()) {
                DeviceHolder.getTvCloud(deviceHolder).setTextColor(mActivity.getResources().getColor(R.color.gray_second));
                DeviceHolder.getTvCloud(deviceHolder).setText(R.string.home_shared_camera);
                DeviceHolder.getTvCloud(deviceHolder).setOnClickListener(null);
            } else if (!data.isCloudInService()) {
                DeviceHolder.getTvCloud(deviceHolder).setTextColor(mActivity.getResources().getColor(R.color.gray_second));
                DeviceHolder.getTvCloud(deviceHolder).setText(StringUtil.formatRichText(mActivity.getResources().getString(R.string.home_subscribe_cloud_for_more),
                        mActivity.getResources().getString(R.string.home_cloud_storage), mActivity.getResources().getColor(R.color.colorPrimary)));
                DeviceHolder.getTvCloud(deviceHolder).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The tap is not handled here. It is posted as an event for whatever
                        // screen subscribes to HomePositionEvent.
                        EventBus.getDefault().post(new HomePositionEvent(2));
                    }
                });
            } else {
                // Storage counts as active only when the config exists and enable is non-empty and
                // not "0". For example, enable "1" shows active, while enable "0", an empty enable
                // or a null config all show inactive.
                if(data.cloudStorConfig!=null&&!TextUtils.isEmpty(data.cloudStorConfig.enable)&&!TextUtils.equals(data.cloudStorConfig.enable,"0")) {
                    DeviceHolder.getTvCloud(deviceHolder).setTextColor(mActivity.getResources().getColor(R.color.gray_second));
                    DeviceHolder.getTvCloud(deviceHolder).setText(R.string.home_storage_active);
                    DeviceHolder.getTvCloud(deviceHolder).setOnClickListener(null);
                } else {
                    DeviceHolder.getTvCloud(deviceHolder).setTextColor(mActivity.getResources().getColor(R.color.gray_second));
                    DeviceHolder.getTvCloud(deviceHolder).setText(R.string.home_storage_inactive);
                    DeviceHolder.getTvCloud(deviceHolder).setOnClickListener(null);
                }
            }
        }

        //设备上下线及视频预览按钮
        if (data.isShare() && !data.isVaild()) {//共享
            // A shared camera that is no longer valid shows only the share cover and a deleted
            // status, whatever its refresh or online state.
            DeviceHolder.getFlCover(deviceHolder).setVisibility(View.GONE);
            DeviceHolder.getFlCoverHibernate(deviceHolder).setVisibility(View.GONE);
            DeviceHolder.getFlPlay(deviceHolder).setVisibility(View.GONE);
            DeviceHolder.getFlCoverShare(deviceHolder).setVisibility(View.VISIBLE);

            DeviceHolder.getTvStatus(deviceHolder).setText(mActivity.getResources().getString(R.string.common_deleted));
            DeviceHolder.getTvStatus(deviceHolder).setBackgroundResource(R.drawable.shape_gray_second_fill_t80);

        }else {
            DeviceHolder.getFlCoverShare(deviceHolder).setVisibility(View.GONE);
            // While refreshStatus is 0, the play button and both covers are hidden and the status
            // reads connecting, whatever the online status.
            if (data.refreshStatus == 0) {//刷新中
                DeviceHolder.getFlPlay(deviceHolder).setVisibility(View.GONE);
                DeviceHolder.getFlCover(deviceHolder).setVisibility(View.GONE);
                DeviceHolder.getFlCoverHibernate(deviceHolder).setVisibility(View.GONE);

                DeviceHolder.getTvStatus(deviceHolder).setText(mActivity.getResources().getString(R.string.home_connecting));
                DeviceHolder.getTvStatus(deviceHolder).setBackgroundResource(R.drawable.shape_gray_thrid_fill_t80);

            } else {
                // Each case sets the play, cover and hibernate-cover visibility and the status
                // label together. Values outside these four cases match no branch, so these views
                // keep whatever state they already had.
                switch (data.onlineStatus) {//device online status
                    case 1://offline
                        DeviceHolder.getFlPlay(deviceHolder).setVisibility(View.VISIBLE);
                        DeviceHolder.getIvPlay(deviceHolder).setImageResource(R.mipmap.ic_play_mid);
                        DeviceHolder.getFlCover(deviceHolder).setVisibility(View.GONE);
                        DeviceHolder.getFlCoverHibernate(deviceHolder).setVisibility(View.GONE);

                        DeviceHolder.getTvStatus(deviceHolder).setText(mActivity.getResources().getString(R.string.home_offline));
                        DeviceHolder.getTvStatus(deviceHolder).setBackgroundResource(R.drawable.shape_gray_thrid_fill_t80);
                        break;
                    case 2://online

                        DeviceHolder.getFlPlay(deviceHolder).setVisibility(View.VISIBLE);
                        DeviceHolder.getIvPlay(deviceHolder).setImageResource(R.mipmap.ic_play_color);

                        // Online rows keep the coloured play icon. refreshStatus 1 shows
                        // connecting on a yellow badge, and 2 shows online on a blue one.
                        if (data.refreshStatus == 1) {//connecting
                            DeviceHolder.getFlCover(deviceHolder).setVisibility(View.GONE);
                            DeviceHolder.getFlCoverHibernate(deviceHolder).setVisibility(View.GONE);

                            DeviceHolder.getTvStatus(deviceHolder).setText(mActivity.getResources().getString(R.string.home_connecting));
                            DeviceHolder.getTvStatus(deviceHolder).setBackgroundResource(R.drawable.shape_yellow_first_fill_t80);

                        } else if (data.refreshStatus == 2) {//refresh ok
                            DeviceHolder.getFlCover(deviceHolder).setVisibility(View.GONE);
                            DeviceHolder.getFlCoverHibernate(deviceHolder).setVisibility(View.GONE);

                            DeviceHolder.getTvStatus(deviceHolder).setText(mActivity.getResources().getString(R.string.home_online));
                            DeviceHolder.getTvStatus(deviceHolder).setBackgroundResource(R.drawable.shape_blue_fill_t80);

                        }

                        break;

                    case 4://upgrading
                        DeviceHolder.getFlPlay(deviceHolder).setVisibility(View.GONE);
                        DeviceHolder.getFlCover(deviceHolder).setVisibility(View.VISIBLE);
                        DeviceHolder.getFlCoverHibernate(deviceHolder).setVisibility(View.GONE);

                        DeviceHolder.getTvStatus(deviceHolder).setText(mActivity.getResources().getString(R.string.set_upgrading));
                        DeviceHolder.getTvStatus(deviceHolder).setBackgroundResource(R.drawable.shape_yellow_first_fill_t80);

                        break;

                    // Hibernating rows show the hibernate cover. Only the owner gets the button
                    // that sends the hibernate request; a shared viewer sees a hint instead.
                    case 8://hibernate
                        DeviceHolder.getFlPlay(deviceHolder).setVisibility(View.GONE);
                        DeviceHolder.getFlCover(deviceHolder).setVisibility(View.GONE);
                        DeviceHolder.getFlCoverHibernate(deviceHolder).setVisibility(View.VISIBLE);
                        if(data.isShare()){
                            DeviceHolder.getBtnHibernate(deviceHolder).setVisibility(View.GONE);
                            DeviceHolder.getTvHibernateHint(deviceHolder).setVisibility(View.VISIBLE);
                        }else{
                            DeviceHolder.getBtnHibernate(deviceHolder).setVisibility(View.VISIBLE);
                            DeviceHolder.getTvHibernateHint(deviceHolder).setVisibility(View.GONE);
                        }

                        DeviceHolder.getTvStatus(deviceHolder).setText(mActivity.getResources().getString(R.string.set_off));
                        DeviceHolder.getTvStatus(deviceHolder).setBackgroundResource(R.drawable.shape_gray_second_fill);

                        break;
                }
            }
        }

        //delete vs(ota alert)
        if (data.isShare()) {//共享
            // Shared rows never show replay or the firmware dot. A valid share keeps settings, and
            // an invalid one shows delete in its place.
            DeviceHolder.getIvReplay(deviceHolder).setVisibility(View.GONE);
            DeviceHolder.getViewDot(deviceHolder).setVisibility(View.GONE);

            if(data.isVaild()) {
                DeviceHolder.getIvSetting(deviceHolder).setVisibility(View.VISIBLE);
                DeviceHolder.getIvDelete(deviceHolder).setVisibility(View.GONE);
            }else{
                DeviceHolder.getIvSetting(deviceHolder).setVisibility(View.GONE);
                DeviceHolder.getIvDelete(deviceHolder).setVisibility(View.VISIBLE);
                // The delete listener is set only here. On every other row ivDelete is GONE, so a
                // stale listener cannot be reached.
                DeviceHolder.getIvDelete(deviceHolder).setOnClickListener(view -> onDeleteDialogClick(data, view));
            }
        }else{
            DeviceHolder.getIvReplay(deviceHolder).setVisibility(View.VISIBLE);
            DeviceHolder.getIvSetting(deviceHolder).setVisibility(View.VISIBLE);
            DeviceHolder.getIvDelete(deviceHolder).setVisibility(View.GONE);

            // The red dot flags available firmware only on cameras the user owns.
            if(data.hasFwNewVersion()) {//new version
                DeviceHolder.getViewDot(deviceHolder).setVisibility(View.VISIBLE);
            }else{
                DeviceHolder.getViewDot(deviceHolder).setVisibility(View.GONE);
            }
        }

        //设备按钮色值
        if (data.refreshStatus == 0) {
            // The light icons during refreshStatus 0 match the click handlers below, which ignore
            // replay and settings taps until refreshStatus is 1 or 2.
            DeviceHolder.getIvReplay(deviceHolder).setImageResource(R.mipmap.ic_replay_light);
            DeviceHolder.getIvSetting(deviceHolder).setImageResource(R.mipmap.ic_setting_light);
        } else {
            DeviceHolder.getIvReplay(deviceHolder).setImageResource(R.mipmap.ic_replay_mid);
            DeviceHolder.getIvSetting(deviceHolder).setImageResource(R.mipmap.ic_setting_mid);
        }

        //点击事件
        DeviceHolder.getContent(deviceHolder).setOnClickListener(view -> onDetailClick(data, holder, view));
        // The listeners are rebound on every bind so they capture the current Camera and holder,
        // not those of a recycled row.
        DeviceHolder.getIvReplay(deviceHolder).setOnClickListener(view -> onPlayClick(data, holder, view));
        DeviceHolder.getIvSetting(deviceHolder).setOnClickListener(view -> onSettingClick(data, holder, view));

        // The listener is set on every row, but the button is visible only in the owned hibernate
        // state.
        DeviceHolder.getBtnHibernate(deviceHolder).setOnClickListener(view -> onHibernateClick(data, view));

    }

    // Caches every row view once per holder, so binding does no repeated findViewById lookups. The
    // static getters take the holder explicitly and return these cached views.
    public class DeviceHolder extends RecyclerView.ViewHolder {
        private ImageView iv_thumbnail;
        private TextView tv_deviceName;
        private TextView tv_cloud;
        private TextView tv_status;
        private ImageView iv_play;
        private ImageView iv_replay;
        private ImageView iv_setting;
        private ImageView iv_delete;
        private View view_dot;
        private FrameLayout fl_play;
        private FrameLayout fl_cover;
        private FrameLayout fl_cover_hibernate;
        private FrameLayout fl_cover_share;
        private Button btn_hibernate;
        private TextView tv_hibernate_hint;

        private View content;

        /**
         * The root itemView is kept as content. It receives the detail tap and anchors the
         * updating snackbars.
         */
        public DeviceHolder(View itemView) {
            super(itemView);
            content = itemView;
            iv_thumbnail = itemView.findViewById(R.id.iv_thumbnail);
            // The name label's layout id is tv_tittle, as spelled in the layout.
            tv_deviceName = itemView.findViewById(R.id.tv_tittle);
            tv_cloud = itemView.findViewById(R.id.tv_cloud);
            tv_status = itemView.findViewById(R.id.tv_device_status);
            iv_play = itemView.findViewById(R.id.iv_play);
            iv_replay = itemView.findViewById(R.id.iv_replay);
            iv_setting = itemView.findViewById(R.id.iv_setting);
            iv_delete = itemView.findViewById(R.id.iv_delete);
            view_dot = itemView.findViewById(R.id.view_dot);
            fl_play = itemView.findViewById(R.id.fl_play);
            fl_cover = itemView.findViewById(R.id.fl_cover);
            fl_cover_share = itemView.findViewById(R.id.fl_cover_share);
            fl_cover_hibernate = itemView.findViewById(R.id.fl_cover_hibernate);
            btn_hibernate =  itemView.findViewById(R.id.btn_hibernate);
            tv_hibernate_hint = itemView.findViewById(R.id.tv_hibernate_hint);
        }

        public static View getContent(DeviceHolder holder) {
            return holder.content;
        }

        public static ImageView getIvThumbnail(DeviceHolder holder) {
            return holder.iv_thumbnail;
        }

        public static FrameLayout getFlCover(DeviceHolder holder){
            return  holder.fl_cover;
        }
        public static FrameLayout getFlPlay(DeviceHolder holder){
            return  holder.fl_play;
        }

        public static ImageView getIvPlay(DeviceHolder holder){
            return  holder.iv_play;
        }

        public static TextView getTvDeviceName(DeviceHolder holder) {
            return holder.tv_deviceName;
        }

        public static TextView getTvCloud(DeviceHolder holder) {
            return holder.tv_cloud;
        }

        public static TextView getTvStatus(DeviceHolder holder) {
            return holder.tv_status;
        }

        public static ImageView getIvReplay(DeviceHolder holder) {
            return holder.iv_replay;
        }

        public static ImageView getIvDelete(DeviceHolder holder) {
            return holder.iv_delete;
        }

        public static View getViewDot(DeviceHolder holder) {
            return holder.view_dot;
        }

        public static ImageView getIvSetting(DeviceHolder holder) {
            return holder.iv_setting;
        }

        public static FrameLayout getFlCoverShare(DeviceHolder holder) {
            return holder.fl_cover_share;
        }

        public static FrameLayout getFlCoverHibernate(DeviceHolder holder) {
            return holder.fl_cover_hibernate;
        }
        public static Button getBtnHibernate(DeviceHolder holder) {
            return holder.btn_hibernate;
        }
        public static TextView getTvHibernateHint(DeviceHolder holder) {
            return holder.tv_hibernate_hint;
        }

    }

    // The tapped view is not used; only the device id is needed to build the confirm dialog.
    private void onDeleteDialogClick(Camera data, View view) {
        showDeleteDialog(data.deviceId);
    }

    private void onDetailClick(Camera data, RecyclerView.ViewHolder holder, View view) {
        // Invalid shared rows ignore the tap. This check does not look at refreshStatus, so the
        // detail screen can open while the row still shows connecting.
        if(data.isShare()&&!data.isVaild()){
            return;
        }else{
            // An upgrading camera (onlineStatus 4) shows a snackbar on the row instead of opening
            // detail.
            if(data.onlineStatus==4){
                MessageUtil.snackbar(DeviceHolder.getContent((DeviceHolder) holder), R.string.device_updating_tips);
                return;
            }
            DeviceDetailActivity.start(mActivity, data.deviceId, 0,true);
        }


    }

    private void onPlayClick(Camera data, RecyclerView.ViewHolder holder, View view) {
        // Taps are ignored unless refreshStatus is 1 or 2. An upgrading camera then gets the
        // snackbar, and any other camera opens the detail screen with arguments 1 and false
        // instead of the 0 and true used by a row tap.
        if (data.refreshStatus == 2 || data.refreshStatus == 1) {
            if(data.onlineStatus==4){
                MessageUtil.snackbar(DeviceHolder.getContent((DeviceHolder) holder), R.string.device_updating_tips);
                return;
            }
            DeviceDetailActivity.start(mActivity, data.deviceId, 1,false);
        }
    }

    private void onSettingClick(Camera data, RecyclerView.ViewHolder holder, View view) {
        if (data.refreshStatus == 2 || data.refreshStatus == 1) {
            if(data.onlineStatus==4){
                MessageUtil.snackbar(DeviceHolder.getContent((DeviceHolder) holder), R.string.device_updating_tips);
                return;
            }
            // Shared cameras open the restricted share settings screen, and owned ones open the
            // full settings screen.
            if(data.isShare()){
                DeviceSettingShareActivity.start(mActivity, data.deviceId);
            }else{
                DeviceSettingActivity.start(mActivity, data.deviceId);
            }
        }

    }

    private void onHibernateClick(Camera data, View view) {
        hibernateConfig(data.deviceId);
    }

    // Sends 0 as the hibernate setting. The progress dialog is dismissed in both callbacks, and a
    // failure shows nothing more than that dismissal.
    private void hibernateConfig(String deviceId) {
        ProgressDialogManager.getDialogManager().showDialog(LOADING, mActivity);
        new DeviceApiUnit(mActivity).hibernateConfig(deviceId, 0, new OkgoCommonListener<Object>() {
            @Override
            public void onFail(int errorCode, String errorMsg) {
                ProgressDialogManager.getDialogManager().dimissDialog(LOADING, 0);
            }

            @Override
            public void onSuccess(Object object) {
                ProgressDialogManager.getDialogManager().dimissDialog(LOADING, 0);
                // On success the same 0 is written into the cached Camera, so later reads of
                // hibernateConfig agree with what was just sent.
                Camera camera=MainApplication.getApplication().getDeviceCache().get(deviceId);
                camera.hibernateConfig.enable = 0;
                // The row does not redraw itself here. Screens that subscribe to DeviceOnOffEvent
                // pick up the change for this device.
                EventBus.getDefault().post(new DeviceOnOffEvent(deviceId, 1));
            }
        });
    }

    // The confirm dialog only sends the unbind request when confirm is chosen. Closing it any
    // other way sends nothing.
    private void showDeleteDialog(String deviceId) {
        ConfirmDialog deleteDialog = new ConfirmDialog(mActivity);
        deleteDialog.setTittle(mActivity.getResources().getString(R.string.set_delete_invitation));
        deleteDialog.setDialogClickListener(new ConfirmDialog.OnDialogClickListener() {
            @Override
            public void confirm() {
                onShareDelete(deviceId);
            }
        });
        deleteDialog.show();
    }

    private void onShareDelete(String deviceId){
        ProgressDialogManager.getDialogManager().showDialog(LOADING,mActivity);
        // guestUnbind removes this user's access to the shared camera. On success the row is not
        // removed here; a DeviceDeleteEvent is posted so list owners can drop the device.
        new UserApiUnit(mActivity).guestUnbind(deviceId, new OkgoCommonListener<ResponseBean>() {
            @Override
            public void onSuccess(ResponseBean responseBean) {
                ProgressDialogManager.getDialogManager().dimissDialog(LOADING,0);
                EventBus.getDefault().post(new DeviceDeleteEvent(deviceId));
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                ProgressDialogManager.getDialogManager().dimissDialog(LOADING,0);
            }
        });
    }

    /**
     * Targets of CameraWidgetActionListener, CameraWidgetClickListener and CameraWidgetTapListener.
     */
    public static void detailClick(CameraK_Q widget, Camera data, RecyclerView.ViewHolder holder, View view) {
        widget.onDetailClick(data, holder, view);
    }

    public static void settingClick(CameraK_Q widget, Camera data, RecyclerView.ViewHolder holder, View view) {
        widget.onSettingClick(data, holder, view);
    }

    public static void playClick(CameraK_Q widget, Camera data, RecyclerView.ViewHolder holder, View view) {
        widget.onPlayClick(data, holder, view);
    }
}
