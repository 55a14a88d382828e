/*
 * Renders a Camera as a list item for a device that cannot be shown normally, and lets the user
 * remove it. Binding picks one of two looks from conType and conStatus: a thumbnail, device name
 * and share cover, or a default image with the unknown-device label. Tapping the delete icon opens
 * a confirmation dialog. Confirming sends an owner unbind when conType is 0 and a guest unbind
 * otherwise. Both requests show a progress dialog under the LOADING key, dismiss it on success or
 * failure, and post a DeviceDeleteEvent with the device id only on success.
 */
package net.jalvinex.wansviewplus.main.device.widget.type;

import org.greenrobot.eventbus.EventBus;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrifen.home.model.ResponseBean;

import java.io.File;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.widget.AbsWidgetLifeCycle;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener;
import net.jalvinex.wansviewplus.support.core.api.UserApiUnit;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary;
import net.jalvinex.wansviewplus.support.customview.dialog.ConfirmDialog;
import net.jalvinex.wansviewplus.support.customview.dialog.ProgressDialogManager;
import net.jalvinex.wansviewplus.support.event.DeviceDeleteEvent;
import net.jalvinex.wansviewplus.support.utils.FirebaseAnalyticsUtil;
import net.jalvinex.wansviewplus.support.utils.GlideLoadUtils;

public class UnknowWidget extends AbsWidgetLifeCycle<Camera> {

    /**
     * Serves as the context for inflation, Glide loads, dialogs, analytics and both API units.
     */
    private Activity mActivity;
    private LayoutInflater inflater;
    /**
     * The same key both shows and dismisses the progress dialog, and both delete paths share it.
     * The field is static and not final, so reassigning it changes the key for every instance.
     */
    public static String LOADING = "LOADING";

    public UnknowWidget(Activity activity) {
        this.mActivity = activity;
        this.inflater = mActivity.getLayoutInflater();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflates with attachToRoot false, because RecyclerView attaches item views itself.
        return new UnknowHolder(inflater.inflate(R.layout.item_device_unknow, parent,false));
    }

    @Override
    public void onBindViewHolder(final Camera camera, int position, RecyclerView.ViewHolder holder) {
        // Only the pair conType 1 and conStatus 0 takes this branch. For example, conType 0, or
        // conType 1 with conStatus 1, shows the unknown-device label instead.
        if (camera.conType == 1 && camera.conStatus == 0){
            ((UnknowHolder)holder).getThumbnail().setImageResource(R.mipmap.ic_device_default);
            // The file name is appended straight to the directory string with no separator added,
            // so the directory value must already end with one.
            File sourceFile = new File(MainApplication.fileIO.getRealTimePictureDirectory(camera.deviceId) + "realtime_picture.jpg");
            // When no picture has been saved for this device id, the default image is loaded
            // through Glide instead.
            if (sourceFile.exists()) {
                GlideLoadUtils.getInstance().glideLoadWithSignature(mActivity, sourceFile, ((UnknowHolder) holder).getThumbnail());
            } else {
                GlideLoadUtils.getInstance().glideLoad(mActivity, R.mipmap.ic_device_default, ((UnknowHolder) holder).getThumbnail());
            }
            ((UnknowHolder) holder).getNameText().setText(DeviceInfoDictionary.getNameByDevice(camera));
            ((UnknowHolder)holder).getCoverShare().setVisibility(View.VISIBLE);
        }else {
            ((UnknowHolder)holder).getThumbnail().setImageResource(R.mipmap.ic_device_default);
            ((UnknowHolder) holder).getNameText().setText(R.string.device_unknow);
            ((UnknowHolder)holder).getCoverShare().setVisibility(View.GONE);
        }
        ((UnknowHolder)holder).getDeleteIcon().setOnClickListener(v -> onDeleteClick(camera, v));
    }

    /**
     * Nothing is deleted directly; the request is only sent after the user confirms.
     */
    private void onDeleteClick(Camera camera, View v){
        showDeleteDialog(camera);
    }

    /**
     * Records one delete in analytics before the request. On failure only the progress dialog is
     * dismissed, so no event is posted and the item stays in the list.
     */
    private void onDelete(String deviceId){
        FirebaseAnalyticsUtil.getInstance(mActivity).logEventIntValue(FirebaseAnalyticsUtil.KEY_SET_CAMERA_DELETE_NUM,1);
        ProgressDialogManager.getDialogManager().showDialog(LOADING, mActivity);
        // Unbinds this device id with the fixed arguments 0 and an empty array; the progress
        // dialog stays up until a callback arrives.
        new DeviceApiUnit(mActivity).unBind(deviceId, 0, new String[]{}, new OkgoCommonListener<Object>(){

            @Override
            public void onFail(int code, String Msg) {
                ProgressDialogManager.getDialogManager().dimissDialog(LOADING, 0);
            }

            @Override
            public void onSuccess(Object o) {
                ProgressDialogManager.getDialogManager().dimissDialog(LOADING, 0);

                /**
                 * 只关心设备id，其他无所谓
                 */
                EventBus.getDefault().post(new DeviceDeleteEvent(deviceId));
            }
        });
    }

    /**
     * 分享设备的fav删除，调guest删除
     */
    private void onShareDelete(String deviceId){
        // Unlike onDelete, this path logs no analytics event. A failed request again only
        // dismisses the dialog.
        ProgressDialogManager.getDialogManager().showDialog(LOADING, mActivity);
        new UserApiUnit(mActivity).guestUnbind(deviceId, new OkgoCommonListener<ResponseBean>(){
            @Override
            public void onSuccess(ResponseBean response) {
                ProgressDialogManager.getDialogManager().dimissDialog(LOADING, 0);

                /**
                 * 只关心设备id，其他无所谓
                 */
                EventBus.getDefault().post(new DeviceDeleteEvent(deviceId));
            }

            @Override
            public void onFail(int errno, String errmsg) {
                ProgressDialogManager.getDialogManager().dimissDialog(LOADING, 0);
            }
        });
    }

    /**
     * The choice depends only on conType. Zero takes the owner unbind, and any other value takes
     * the guest unbind, including values other than 1 that never show the share cover.
     */
    private void showDeleteDialog(final Camera camera){

        ConfirmDialog dialog = new ConfirmDialog(mActivity);
        dialog.setTittle(mActivity.getResources().getString(R.string.set_unbind_confirm));
        dialog.setDialogClickListener(new ConfirmDialog.OnDialogClickListener() {
            @Override
            public void confirm() {
                if(camera.conType == 0) {
                    onDelete(camera.deviceId);
                }else{
                    onShareDelete(camera.deviceId);
                }
            }
        });
        dialog.show();
    }

    /**
     * Looks up its four views once per holder, so each bind can reuse them without searching the
     * layout again.
     */
    public class UnknowHolder extends RecyclerView.ViewHolder {
        private ImageView iv_thumbnail;
        private FrameLayout fl_cover_share;
        private ImageView iv_delete;
        private TextView tv_name;

        public UnknowHolder(View itemView) {
            super(itemView);
            iv_thumbnail = itemView.findViewById(R.id.iv_thumbnail);
            fl_cover_share = itemView.findViewById(R.id.fl_cover_share);
            iv_delete = itemView.findViewById(R.id.iv_delete);
            tv_name = itemView.findViewById(R.id.tv_name);
        }

        public ImageView getDeleteIcon() {
            return iv_delete;
        }

        public ImageView getThumbnail() {
            return iv_thumbnail;
        }

        public TextView getNameText() {
            return tv_name;
        }

        public FrameLayout getCoverShare() {
            return fl_cover_share;
        }
    }
}
