/*
 * Shows cloud storage plan orders in a RecyclerView as one flat list of CloudStorageOrderInfo
 * rows: for each order, a head row, one data row per bound device, then a foot row. setData builds
 * that list, getItemViewType picks a holder kind from each row's isHead and isFoot flags, and
 * onBindViewHolder fills the head, device or foot views from the row's status, level and device
 * fields. addItem, removeItem, updateItem and updateTittle change the shared infos list in place
 * and send RecyclerView notify calls, so the list and the views stay in step. Clicks go to the
 * OnItemClickListener set through setListener, and setShowSubscribed changes how expired head rows
 * are drawn.
 */
package net.jalvinex.wansviewplus.main.cloud.adapter;

import app.prisavio.CommonUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.media.session.a_2;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.entity.CloudStorageOrderInfo;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStorageOrderBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary;
import net.jalvinex.wansviewplus.support.utils.GlideLoadUtils;
import net.jalvinex.wansviewplus.support.utils.StringUtil;

/**
 * Rows keep a fixed order per order: the head comes first, then the data rows, then the foot, and
 * all of them carry the order's _id. addItem and removeItem depend on this order to find the head
 * and foot of a section.
 */
public class CloudStorageOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor receives one of these as its type, and only TYPE_BATTERY changes anything:
     * the foot row's tip text.
     */
    public static int TYPE_IPC = 10;
    public static int TYPE_BATTERY = 11;
    /**
     * The constructor always overwrites this default with its type argument.
     */
    private int typeForm = TYPE_IPC;
    private Context context;
    private LayoutInflater inflater;
    private List<CloudStorageOrderInfo> infos;
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder. The three
     * values must stay distinct or rows get the wrong holder.
     */
    private static int TYPE_HEAD = 0;
    private static int TYPE_DATA = 1;
    private static int TYPE_FOOT = 2;
    private OnItemClickListener listener;

    /**
     * Read only when a head row has status "3". Changing it does not redraw anything until rows
     * are bound again.
     */
    private boolean isShowSubscribed = false;

    /**
     * infos is assigned only here and is never replaced, so the null checks elsewhere never
     * succeed in this class.
     */
    public CloudStorageOrderAdapter(Context context, int type) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.infos = new ArrayList<>();
        this.typeForm = type;
    }

    @Override
    public int getItemCount() {
        // The count covers head and foot rows as well as device rows.
        return infos == null ? 0 : infos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // isHead is checked before isFoot, so a row with both flags set is drawn as a head.
        if (this.infos != null) {
            if (this.infos.get(position).isHead) {
                return TYPE_HEAD;
            } else if (this.infos.get(position).isFoot) {
                return TYPE_FOOT;
            } else {
                return TYPE_DATA;
            }
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
        // The view type comes from the same row that onCreateViewHolder used, so the holder casts
        // below match the created holder.
        int viewType = getItemViewType(position);
        CloudStorageOrderInfo cloudStorageOrderInfo = infos.get(position);
        if (viewType == TYPE_HEAD) {
            HeadHolder headHolder = (HeadHolder) viewHolder;
            // Background and plan name are reset to the basic plan first because holders are
            // reused; any level other than "2" or "3" keeps the basic look.
            headHolder.getTitleContent(headHolder).setBackgroundResource(R.drawable.shape_storage_basic);

            // 云存储套餐
            String planName = context.getResources().getString(R.string.cloud_plan_basic);
            headHolder.getPlanNameView(headHolder).setText(planName);

            // 1:basic 2:Advanced 3:Pro
            if (TextUtils.equals(cloudStorageOrderInfo.level, "2")) {
                headHolder.getTitleContent(headHolder).setBackgroundResource(R.drawable.shape_storage_extended);
                planName = context.getResources().getString(R.string.cloud_plan_extended);
                headHolder.getPlanNameView(headHolder).setText(planName);
            } else if (TextUtils.equals(cloudStorageOrderInfo.level, "3")) {
                headHolder.getTitleContent(headHolder).setBackgroundResource(R.drawable.shape_storage_pro);
                planName = context.getResources().getString(R.string.cloud_plan_pro);
                headHolder.getPlanNameView(headHolder).setText(planName);
            }

            // 滚动天数
            String timeNum = String.format(context.getResources().getString(R.string.cloud_storage_rolling_days), cloudStorageOrderInfo.cycleDays);
            String timeX = String.format(context.getResources().getString(R.string.cloud_storage_rolling_days_match), cloudStorageOrderInfo.cycleDays);
            headHolder.getTimeNumView(headHolder).setText(StringUtil.formatRichText(timeNum, timeX, context.getResources().getColor(R.color.white)));

            // 摄像头数量
            String deviceCounts = String.format(context.getResources().getString(R.string.cloud_plan_camera_num), String.valueOf(cloudStorageOrderInfo.deviceNum), String.valueOf(cloudStorageOrderInfo.limitDevices));
            String deviceNum = String.valueOf("x" + cloudStorageOrderInfo.deviceNum);
            headHolder.getDeviceNumView(headHolder).setText(StringUtil.formatRichText(deviceCounts, deviceNum, context.getResources().getColor(R.color.white)));

            // 设置
            headHolder.getSettingIcon(headHolder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onSetting(cloudStorageOrderInfo);
                    }
                }
            });

            // The text starts as "0". The days are milliseconds left divided by 86,400,000, and
            // the division drops the fraction: 3.5 days left is 302,400,000 / 86,400,000 = 3. Less
            // than a day left gives 0, and a past end time gives a negative number, so the "0"
            // text is kept.
            String daysLeft = String.format(context.getResources().getString(R.string.cloud_plan_days_left), "0");
            long days_left = (cloudStorageOrderInfo.validTsEnd - System.currentTimeMillis()) / (24 * 3600 * 1000);
            // 有效剩余时间
            if (days_left > 0) {
                // If formatting throws, the exception is swallowed and the "0" text stays.
                try {
                    daysLeft = String.format(context.getResources().getString(R.string.cloud_plan_days_left), days_left + "");
                } catch (Exception e) {
                }
            }
            /* 剩余天数高亮显示 */
            CharSequence charSequence = daysLeft;
            // The number is highlighted only when it appears in the text. With days_left 0 the "0"
            // text matches. A negative value such as -2 is normally not found, because the text
            // was built with "0", so it is shown plain.
            if (daysLeft.contains(String.valueOf(days_left))) {
                String planDays = days_left + "";
                charSequence = StringUtil.formatRichText(daysLeft, planDays, context.getResources().getColor(R.color.white));
                headHolder.getDaysLeftView(headHolder).setText(charSequence);
            } else {
                headHolder.getDaysLeftView(headHolder).setText(charSequence);
            }

            // Each status branch sets the visibility of every status view because holders are
            // reused. A status other than "1", "2" or "3" leaves these views as the previous bind
            // left them.
            if (TextUtils.equals(cloudStorageOrderInfo.status, "1")) {  // active
                headHolder.getSettingIcon(headHolder).setVisibility(View.VISIBLE);
                headHolder.getUnsubscribedView(headHolder).setVisibility(View.INVISIBLE);
                headHolder.getItemNormal(headHolder).setVisibility(View.VISIBLE);
                headHolder.getItemExpired(headHolder).setVisibility(View.GONE);
                headHolder.getUnsubscribedExpiredView(headHolder).setVisibility(View.GONE);
            } else if (TextUtils.equals(cloudStorageOrderInfo.status, "2")) {  // unsubscribed
                headHolder.getSettingIcon(headHolder).setVisibility(View.VISIBLE);
                headHolder.getUnsubscribedView(headHolder).setVisibility(View.VISIBLE);
                headHolder.getUnsubscribedView(headHolder).setBackground(context.getResources().getDrawable(R.drawable.shape_red_fill));
                headHolder.getUnsubscribedView(headHolder).setText(context.getResources().getString(R.string.cloud_plan_unsubscribed));
                headHolder.getItemNormal(headHolder).setVisibility(View.VISIBLE);
                headHolder.getItemExpired(headHolder).setVisibility(View.GONE);
                headHolder.getUnsubscribedExpiredView(headHolder).setVisibility(View.GONE);
            } else if (TextUtils.equals(cloudStorageOrderInfo.status, "3")) { // expired
                // With isShowSubscribed on, an expired order switches to the expired layout with a
                // resubscribe button. That click looks up infos at the bound position when it
                // fires, while the other handlers use the captured row.
                if (isShowSubscribed) {
                    headHolder.getItemNormal(headHolder).setVisibility(View.GONE);
                    headHolder.getItemExpired(headHolder).setVisibility(View.VISIBLE);
                    headHolder.getUnsubscribedExpiredView(headHolder).setVisibility(View.VISIBLE);

                    // 未订阅
                    headHolder.getUnsubscribedView(headHolder).setVisibility(View.VISIBLE);
                    headHolder.getUnsubscribedExpiredView(headHolder).setBackground(context.getResources().getDrawable(R.drawable.shape_gray_thrid_fill));
                    headHolder.getUnsubscribedExpiredView(headHolder).setText(context.getResources().getString(R.string.cloud_plan_expired));
                    // 重新订阅
                    headHolder.getBtnReSub(headHolder).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onReSubscription(infos.get(position));
                            }
                        }
                    });
                } else {
                    // With isShowSubscribed off, an expired order keeps the normal layout and
                    // reuses the unsubscribed badge with the expired text and a gray background.
                    headHolder.getItemNormal(headHolder).setVisibility(View.VISIBLE);
                    headHolder.getItemExpired(headHolder).setVisibility(View.GONE);
                    headHolder.getUnsubscribedExpiredView(headHolder).setVisibility(View.GONE);
                    headHolder.getUnsubscribedView(headHolder).setVisibility(View.VISIBLE);
                    headHolder.getUnsubscribedView(headHolder).setBackground(context.getResources().getDrawable(R.drawable.shape_gray_thrid_fill));
                    headHolder.getUnsubscribedView(headHolder).setText(context.getResources().getString(R.string.cloud_plan_expired));
                }
                // The head settings icon is hidden for every expired order in both modes.
                headHolder.getSettingIcon(headHolder).setVisibility(View.GONE);
            }
        } else if (viewType == TYPE_FOOT) {
            FootHolder footHolder = (FootHolder) viewHolder;

            // For the IPC form the tip keeps whatever text the foot layout already has.
            if (typeForm == TYPE_BATTERY) {
                footHolder.getAddDeviceTips((FootHolder) viewHolder).setText(context.getString(R.string.cloud_add_battery_device_to_plan));
            }

            // Expired orders hide the add area. Otherwise a tap passes the order _id to onAdd
            // through onAddClicked.
            if (!TextUtils.equals(cloudStorageOrderInfo.status, "3")) {
                footHolder.getContent(footHolder).setVisibility(View.VISIBLE);
                footHolder.getContent(footHolder).setOnClickListener(v -> onAddClick(this, cloudStorageOrderInfo, v));
            } else {
                footHolder.getContent(footHolder).setVisibility(View.GONE);
            }
        } else if (viewType == TYPE_DATA) {
            // Data rows must carry a device. An empty did returns early, so the reused holder
            // keeps whatever it showed last.
            String did = cloudStorageOrderInfo.device.did;
            if (TextUtils.isEmpty(did)) {
                return;
            }
            // When no camera matches the did, the else branch shows the raw did instead of a
            // device name.
            Camera camera = CommonUtils.findCamera(did);
            if (camera != null) {
                StringBuilder preferenceName = new StringBuilder();
                // The path from a_2.realTimePicturePath is built from the app's fileIO, the did and
                // the snapshot file name. A local snapshot is preferred when that file exists, and
                // otherwise the camera's snapshotUrl is loaded.
                String preferencePicturePath = a_2.realTimePicturePath(MainApplication.fileIO, did, preferenceName, "realtime_picture.jpg");
                File deviceSnapFile = new File(preferencePicturePath);
                if (deviceSnapFile.exists()) {
                    GlideLoadUtils.getInstance().glideLoadWithSignature(context, deviceSnapFile, DataHolder.getDeviceIcon((DataHolder) viewHolder));
                } else {
                    GlideLoadUtils.getInstance().glideLoad(context, camera.snapshotUrl, DataHolder.getDeviceIcon((DataHolder) viewHolder));
                }
                DataHolder.getDeviceName((DataHolder) viewHolder).setText(DeviceInfoDictionary.getNameByDevice(camera));

                // For a non-expired order, the text that finally shows is active when the camera
                // is multiple or single and its action-detect config is enabled ("1"), otherwise
                // active when its cloud storage config is enabled, and inactive in every other
                // case.
                if (!TextUtils.equals(cloudStorageOrderInfo.status, "3")) {
                    DataHolder.getDeviceState((DataHolder) viewHolder).setText(R.string.cloud_storage_inactive);
                    if (camera.cloudStorConfig != null && TextUtils.equals(camera.cloudStorConfig.enable, "1")) {
                        DataHolder.getDeviceState((DataHolder) viewHolder).setText(R.string.cloud_storage_active);
                    }
                    DataHolder.getDeviceState((DataHolder) viewHolder).setText(R.string.cloud_storage_inactive);
                    if ((camera.isMultipleCamera() || camera.isSingleCamera())
                            && camera.actionDetectConfig != null
                            && TextUtils.equals(camera.actionDetectConfig.enable, "1")) {
                        DataHolder.getDeviceState((DataHolder) viewHolder).setText(R.string.cloud_storage_active);
                    } else {
                        if (camera.cloudStorConfig != null && TextUtils.equals(camera.cloudStorConfig.enable, "1")) {
                            DataHolder.getDeviceState((DataHolder) viewHolder).setText(R.string.cloud_storage_active);
                        }
                    }
                } else {
                    DataHolder.getDeviceState((DataHolder) viewHolder).setText(R.string.cloud_plan_expired);
                }
            } else {
                // With no camera found, the icon is set only from a local snapshot, because there
                // is no camera to give a URL. Otherwise the icon is cleared.
                StringBuilder preferenceName = new StringBuilder();
                String preferencePicturePath = a_2.realTimePicturePath(MainApplication.fileIO, did, preferenceName, "realtime_picture.jpg");
                File deviceSnapFile = new File(preferencePicturePath);
                if (deviceSnapFile.exists()) {
                    GlideLoadUtils.getInstance().glideLoadWithSignature(context, deviceSnapFile, DataHolder.getDeviceIcon((DataHolder) viewHolder));
                } else {
                    DataHolder.getDeviceIcon((DataHolder) viewHolder).setImageDrawable(null);
                }
                DataHolder.getDeviceName((DataHolder) viewHolder).setText(cloudStorageOrderInfo.device.did);
                if (!TextUtils.equals(cloudStorageOrderInfo.status, "3")) {
                    DataHolder.getDeviceState((DataHolder) viewHolder).setText(R.string.cloud_storage_inactive);
                } else {
                    DataHolder.getDeviceState((DataHolder) viewHolder).setText(R.string.cloud_plan_expired);
                }
            }

            // For expired orders the whole row opens replay. Otherwise the frame opens replay and
            // the rest of the row opens the item's settings.
            if (TextUtils.equals(cloudStorageOrderInfo.status, "3")) {
                DataHolder.getFrameLayout((DataHolder) viewHolder).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onReplay(cloudStorageOrderInfo);
                        }
                    }
                });
                DataHolder.getRootView((DataHolder) viewHolder).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onReplay(cloudStorageOrderInfo);
                        }
                    }
                });
            } else {
                DataHolder.getFrameLayout((DataHolder) viewHolder).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onReplay(cloudStorageOrderInfo);
                        }
                    }
                });
                DataHolder.getRootView((DataHolder) viewHolder).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemSetting(cloudStorageOrderInfo);
                        }
                    }
                });
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type that is not head or foot gets the device row layout.
        RecyclerView.ViewHolder tempHolder;
        if (viewType == TYPE_HEAD) {
            View view = inflater.inflate(R.layout.item_cloud_order_head, parent, false);
            tempHolder = new HeadHolder(view);
        } else if (viewType == TYPE_FOOT) {
            View view = inflater.inflate(R.layout.item_cloud_order_foot, parent, false);
            tempHolder = new FootHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_cloud_order_data, parent, false);
            tempHolder = new DataHolder(view);
        }
        return tempHolder;
    }

    /**
     * Only the first device row matching both the order id and the did is redrawn. The row's data
     * must already have been changed by the caller, since nothing here edits it; a null payload
     * means a full rebind.
     */
    public void updateItem(String orderId, String did) {
        if (infos == null || infos.size() <= 0) return;
        for (int i = 0; i < infos.size(); i++) {
            CloudStorageOrderInfo info = infos.get(i);
            if (!info.isFoot && !info.isHead
                    && TextUtils.equals(orderId, info._id)
                    && TextUtils.equals(info.device.did, did)) {
                notifyItemChanged(i, null);
                return;
            }
        }
    }

    /**
     * Head and foot are found by order id; if an id appears more than once, the last match wins.
     * With no foot found, only the head's count changes and no rows are added.
     */
    public void addItem(String orderId, List<String> dids) {
        if (dids == null || dids.size() == 0) return;
        CloudStorageOrderInfo headInfo = null;
        CloudStorageOrderInfo footInfo = null;
        for (int i = 0; i < infos.size(); i++) {
            CloudStorageOrderInfo info = infos.get(i);
            if (info.isHead && TextUtils.equals(orderId, info._id)) {
                headInfo = info;
            }
            if (info.isFoot && TextUtils.equals(orderId, info._id)) {
                footInfo = info;
            }
        }

        if (headInfo != null) {
            // The head's used count grows by the number of new dids, e.g. 2 bound plus 3 added
            // gives 5.
            headInfo.deviceNum += dids.size();
            notifyItemChanged(infos.indexOf(headInfo));
        }

        if (footInfo != null) {
            List<CloudStorageOrderInfo> needAdd = new ArrayList<>();
            for (int i = 0; i < dids.size(); i++) {
                // Each new device row is built from the foot row's data together with one did.
                CloudStorageOrderInfo orderInfo = new CloudStorageOrderInfo(footInfo, dids.get(i));
                needAdd.add(orderInfo);
            }
            // Inserting at the foot's index pushes the foot down: with the foot at 4 and two dids,
            // the new rows go to 4 and 5 and the foot moves to 6.
            infos.addAll(infos.indexOf(footInfo), needAdd);
            // Both notify ranges are computed from the foot's index after the insert.
            notifyItemRangeInserted(infos.indexOf(footInfo) - 1, needAdd.size());
            notifyItemRangeChanged(infos.indexOf(footInfo) - 1, infos.size() - infos.indexOf(footInfo) + 1);
        }
    }

    public void removeItem(String orderId, String did) {
        if (infos == null || infos.size() <= 0) return;

        // Despite its name this holds an index: the index of the last head seen. Because a
        // section's head comes before its device rows, it points at the head of the row being
        // removed.
        int headCount = 0;
        for (int i = 0; i < infos.size(); i++) {
            if (infos.get(i).isHead) {
                headCount = i;
            }
            CloudStorageOrderInfo info = infos.get(i);
            if (!info.isFoot && !info.isHead
                    && TextUtils.equals(orderId, info._id)
                    && TextUtils.equals(info.device.did, did)) {
                // Only the first matching device row is removed.
                infos.remove(i);
                notifyItemRemoved(i);
                // Rows after the removed one move up by one, so their range is refreshed.
                notifyItemRangeChanged(i, infos.size() - 1 - i);

                // The head sits before the removed row, so its index does not change after the
                // removal. Its count drops by one, e.g. 3 becomes 2.
                CloudStorageOrderInfo headInfo = infos.get(headCount);
                if (headInfo.isHead) {
                    headInfo.deviceNum -= 1;
                }
                notifyItemChanged(headCount);
                return;
            }
        }
    }

    /**
     * Returns null for a position outside the list, because the lookup exception is swallowed.
     */
    public CloudStorageOrderInfo getData(int position) {
        CloudStorageOrderInfo info = null;
        try {
            info = infos.get(position);
        } catch (Exception e) {
        }
        return info;
    }

    /**
     * Every head row whose _id matches is replaced by the given object and redrawn. Device and
     * foot rows of that order keep their old data.
     */
    public void updateTittle(CloudStorageOrderInfo i) {
        if (infos != null && infos.size() > 0) {
            for (int j = 0; j < infos.size(); j++) {
                CloudStorageOrderInfo info = infos.get(j);
                if (info.isHead && TextUtils.equals(info._id, i._id)) {
                    infos.set(j, i);
                    notifyItemChanged(j, null);
                }
            }
        }
    }

    /**
     * Holds the views of one device row. The static getters take the holder as an argument so
     * onBindViewHolder can reach its private fields.
     */
    public class DataHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private ImageView iv_device;
        private TextView tv_device_name;
        private TextView tv_device_state;
        private FrameLayout fl_device;

        /**
         * The constructor is private, so only this adapter's onCreateViewHolder creates these
         * holders.
         */
        private DataHolder(@NonNull View itemView) {
            super(itemView);
            this.rootView = itemView;
            iv_device = itemView.findViewById(R.id.iv_device);
            tv_device_name = itemView.findViewById(R.id.tv_device_name);
            tv_device_state = itemView.findViewById(R.id.tv_device_state);
            fl_device = itemView.findViewById(R.id.fl_device);
        }

        public static ImageView getDeviceIcon(DataHolder holder) {
            return holder.iv_device;
        }

        public static View getRootView(DataHolder holder) {
            return holder.rootView;
        }

        public static TextView getDeviceName(DataHolder holder) {
            return holder.tv_device_name;
        }

        public static TextView getDeviceState(DataHolder holder) {
            return holder.tv_device_state;
        }

        public static FrameLayout getFrameLayout(DataHolder holder) {
            return holder.fl_device;
        }
    }

    /**
     * content is the tappable add area, and add_device_tips is the text replaced for the battery
     * form.
     */
    public class FootHolder extends RecyclerView.ViewHolder {
        private LinearLayout content;
        private TextView add_device_tips;

        private FootHolder(@NonNull View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.content);
            add_device_tips = itemView.findViewById(R.id.tv_add_device_tips);
        }

        public static LinearLayout getContent(FootHolder holder) {
            return holder.content;
        }

        public static TextView getAddDeviceTips(FootHolder holder) {
            return holder.add_device_tips;
        }
    }

    /**
     * Holds the views of one order head. item_normal and item_expired are swapped by status, and
     * tv_unsubscribed serves as the status badge for statuses "2" and "3".
     */
    public class HeadHolder extends RecyclerView.ViewHolder {
        private LinearLayout rl_tittle_content;
        private TextView tv_plan_name;
        private TextView tv_device_num;
        private TextView tv_plan_days_left;
        private TextView tv_unsubscribed;
        private ImageView iv_setting;
        private TextView tv_time_num;
        private LinearLayout item_normal;
        private LinearLayout item_expired;
        private TextView tv_unsubscribed_expired;
        private Button btn_re_sub;

        private HeadHolder(@NonNull View itemView) {
            super(itemView);
            rl_tittle_content = itemView.findViewById(R.id.rl_tittle_content);
            tv_plan_name = itemView.findViewById(R.id.tv_plan_name);
            tv_device_num = itemView.findViewById(R.id.tv_device_num);
            tv_plan_days_left = itemView.findViewById(R.id.tv_plan_days_left);
            tv_unsubscribed = itemView.findViewById(R.id.tv_unsubscribed);
            iv_setting = itemView.findViewById(R.id.iv_setting);
            tv_time_num = itemView.findViewById(R.id.tv_time_num);
            tv_unsubscribed_expired = itemView.findViewById(R.id.tv_unsubscribed_expired);
            item_normal = itemView.findViewById(R.id.item_normal);
            item_expired = itemView.findViewById(R.id.item_expired);
            btn_re_sub = itemView.findViewById(R.id.btn_re_sub);
        }

        public static LinearLayout getTitleContent(HeadHolder holder) {
            return holder.rl_tittle_content;
        }

        public static Button getBtnReSub(HeadHolder holder) {
            return holder.btn_re_sub;
        }

        public static TextView getUnsubscribedExpiredView(HeadHolder holder) {
            return holder.tv_unsubscribed_expired;
        }

        public static TextView getTimeNumView(HeadHolder holder) {
            return holder.tv_time_num;
        }

        public static TextView getUnsubscribedView(HeadHolder holder) {
            return holder.tv_unsubscribed;
        }

        public static ImageView getSettingIcon(HeadHolder holder) {
            return holder.iv_setting;
        }

        public static TextView getPlanNameView(HeadHolder holder) {
            return holder.tv_plan_name;
        }

        public static TextView getDeviceNumView(HeadHolder holder) {
            return holder.tv_device_num;
        }

        public static TextView getDaysLeftView(HeadHolder holder) {
            return holder.tv_plan_days_left;
        }

        public static LinearLayout getItemNormal(HeadHolder holder) {
            return holder.item_normal;
        }

        public static LinearLayout getItemExpired(HeadHolder holder) {
            return holder.item_expired;
        }
    }

    /**
     * Every click handler checks for null when it fires, so passing null stops callbacks without
     * rebinding.
     */
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Takes effect only on expired head rows bound after this call, since no notify is sent here.
     */
    public void setShowSubscribed(boolean showSubscribed) {
        isShowSubscribed = showSubscribed;
    }

    /**
     * onReplay comes from device rows, onAdd from the foot with the order id, onSetting from the
     * head's settings icon, onItemSetting from a device row, and onReSubscription from the expired
     * head's button.
     */
    public interface OnItemClickListener {
        void onReplay(CloudStorageOrderInfo info);

        void onAdd(String orderId);

        void onSetting(CloudStorageOrderInfo info);

        void onItemSetting(CloudStorageOrderInfo info);

        void onReSubscription(CloudStorageOrderInfo info);
    }

    /**
     * Only the order id reaches the listener; the tapped view is not passed on.
     */
    public static void onAddClick(CloudStorageOrderAdapter adapter, CloudStorageOrderInfo info, View view) {
        adapter.onAddClicked(info, view);
    }

    private void onAddClicked(CloudStorageOrderInfo info, View view) {
        if (listener != null) {
            listener.onAdd(info._id);
        }
    }

    /**
     * The old rows are cleared and announced before the new list is built, and the whole new list
     * is then announced as inserted. list and its orders must not be null. An order with no
     * devices still gets a head and a foot, so orders with 2 and 0 devices give 4 + 2 = 6 rows.
     */
    public void setData(CloudStorageOrderBean list) {
        infos.clear();
        notifyDataSetChanged();
        for (CloudStorageOrderBean.CloudStorageOrder order : list.orders) {
            infos.add(CloudStorageOrderInfo.getTittle(order, list.relDids));
            if (order.devices != null && order.devices.size() > 0) {
                for (int j = 0; j < order.devices.size(); j++) {
                    infos.add(CloudStorageOrderInfo.getData(order, order.devices.get(j), list.relDids));
                }
            }
            infos.add(CloudStorageOrderInfo.getFoot(order, list.relDids));
        }
        notifyItemRangeInserted(0, infos.size());
    }
}
