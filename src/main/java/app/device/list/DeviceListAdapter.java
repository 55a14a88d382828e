/*
 * Feeds a RecyclerView with the device list. Cameras copied from the application's device cache
 * come first, followed by the entries of the static DeviceViewer.items list. When both lists are
 * empty, a single add-device placeholder row stands in. getItemViewType encodes each row kind as a
 * negative marker or an extra item's type ordinal; onCreateViewHolder turns that code into the
 * matching holder, and onBindViewHolder recomputes it to pick its binding branch. Camera rows are
 * rebuilt in full on every bind from the camera's sharing, pairing, online and refresh state,
 * while extra rows bind themselves.
 */
package app.device.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elrifen.home.business.housekeeper.DeviceViewer;
import com.philips.home.R;

import java.io.File;
import java.util.ArrayList;

import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary;
import net.jalvinex.wansviewplus.support.utils.GlideLoadUtils;

public final class DeviceListAdapter extends CameraListAdapter {
    /**
     * Activity given at construction; used to inflate rows, resolve strings, colors and drawables,
     * and as the Glide load context.
     */
    public final Context context;
    /**
     * Passed unchanged to each extra DeviceViewer item's bind, so those rows report through it
     * rather than through this adapter.
     */
    public final DeviceViewer.Listener listener;

    public DeviceListAdapter(FragmentActivity activity, DeviceViewer.Listener deviceSelfListener) {
        this.context = activity;
        this.listener = deviceSelfListener;
        // Copies the cache's current list into a new ArrayList, so later changes in the cache are
        // not seen here until items is replaced; the camera branch of onBindViewHolder casts these
        // elements to Camera.
        this.items = new ArrayList<>(MainApplication.getApplication().getDeviceCache().getSupperRingAllDevices());
    }

    @Override
    public final int getItemCount() {
        // Both lists are read on every call; DeviceViewer.items is static, so its size is shared
        // by every adapter instance.
        int c = items.size() + DeviceViewer.items.size();
        // Reporting 1 when both lists are empty leaves room for the placeholder row, which
        // getItemViewType marks as -1.
        return c == 0 ? 1 : c;
    }

    // -1: empty placeholder, -2: camera, otherwise the ordinal of the extra device's type
    @Override
    public final int getItemViewType(int pos) {
        int deviceCount = items.size();
        int addCount = DeviceViewer.items.size();

        // Matches the count of 1 from getItemCount: with no devices at all, position 0 is the
        // placeholder.
        if (deviceCount + addCount == 0) {
            return -1;
        }

        // Cameras occupy positions 0 to deviceCount-1, ahead of the extra items; enum ordinals are
        // never negative, so they cannot clash with -1 or -2.
        if (pos < deviceCount) {
            return -2;
        }

        // Rebases the position to an index into DeviceViewer.items; with 3 cameras and 2 extras,
        // position 4 becomes index 1 and yields that item's type ordinal.
        pos -= deviceCount;
        return DeviceViewer.items.get(pos).type.ordinal();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context ctx = this.context;
        RecyclerView.ViewHolder holder;
        // These branches must stay in step with the casts in onBindViewHolder: -2 gets a
        // CameraListAdapter.ViewHolder and -1 an AddDeviceViewHolder.
        if (viewType == -2) {
            View view = LayoutInflater.from(ctx).inflate(R.layout.item_device_list, parent, false);
            holder = new CameraListAdapter.ViewHolder(view);
        } else if (viewType == -1) {
            View view = LayoutInflater.from(ctx).inflate(R.layout.item_device_empty, parent, false);
            holder = new AddDeviceViewHolder(view);
        } else {
            // Maps the ordinal from getItemViewType back to its type, which builds the holder for
            // that kind of extra row.
            DeviceViewer.Type type = DeviceViewer.Type.valueFrom(viewType);
            holder = type.getViewItem().createViewHolder(ctx, parent);
        }
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder_, int pos) {
        // Recomputed from the position to choose the branch; it equals the type RecyclerView used
        // to pick this holder, which is what makes the casts below hold.
        int vt = getItemViewType(pos);
        Context ctx = this.context;
        if (vt == -2) {
            CameraListAdapter.ViewHolder holder = (CameraListAdapter.ViewHolder) holder_;
            Camera camera = (Camera) this.items.get(pos);
            // Only a camera that is neither a gateway nor flagged notPair gets the full status
            // row; the else branch draws a fixed offline-looking ring row with a not-paired panel.
            if (!camera.isGateway() && !camera.notPair) {
                // Every visibility is set explicitly on each bind because holders are recycled and
                // would otherwise keep another camera's state.
                holder.notPairLayout.setVisibility(View.GONE);
                holder.alertLayout.setVisibility(View.VISIBLE);
                String name = DeviceInfoDictionary.getNameByDevice(camera);
                holder.title.setText(name);
                // path of the device's cached realtime picture
                StringBuilder path = new StringBuilder();
                String picturePath = android.support.v4.media.session.a_2.realTimePicturePath(MainApplication.fileIO, camera.deviceId,
                        path, "realtime_picture.jpg");
                File picFile = new File(picturePath);
                // Thumbnail preference: the locally stored picture if its file exists, else the
                // camera's snapshotUrl, else the default device icon when that URL is null or
                // empty.
                if (picFile.exists()) {
                    GlideLoadUtils.getInstance().glideLoadWithSignature(ctx, picFile, holder.thumbnail);
                } else {
                    if (TextUtils.isEmpty(camera.snapshotUrl)) {
                        GlideLoadUtils.getInstance().glideLoad(ctx, R.mipmap.ic_device_default, holder.thumbnail);
                    } else {
                        GlideLoadUtils.getInstance().glideLoad(ctx, camera.snapshotUrl, holder.thumbnail);
                    }
                }
                // The alarm dot follows the alarm count cache for this deviceId.
                boolean unRead = MainApplication.getApplication().getAlarmCountCache().hasUnread(camera.deviceId);
                View dot = holder.alarmDot;

                if (unRead) {
                    dot.setVisibility(View.VISIBLE);
                } else {
                    dot.setVisibility(View.GONE);
                }

                boolean share = camera.isShare();
                View hibernateButton = holder.hibernateButton;
                TextView state = holder.statusText;
                View cover = holder.coverLayout;
                ImageView delete = holder.delete;
                View shared = holder.shareCoverLayout;
                View sleep = holder.hibernateCoverLayout;
                ImageView setting = holder.setting;
                View replayLayout = holder.replayLayout;
                View dot3 = holder.dot;
                View record = holder.playLayout;
                // A shared camera that fails isVaild takes precedence over all other status
                // handling: only the shared cover and the deleted label are shown.
                if (share && !camera.isVaild()) {
                    cover.setVisibility(View.GONE);
                    sleep.setVisibility(View.GONE);
                    record.setVisibility(View.GONE);
                    shared.setVisibility(View.VISIBLE);
                    state.setTextColor(ctx.getResources().getColor(R.color.afTextBlackSecondary));
                    state.setText(ctx.getResources().getString(R.string.common_deleted));
                    state.setBackgroundResource(R.drawable.shape_gray_second_fill_t80);
                } else {
                    shared.setVisibility(View.GONE);
                    // refreshStatus 0 shows the connecting label whatever onlineStatus is.
                    if (camera.refreshStatus == 0) {
                        record.setVisibility(View.GONE);
                        cover.setVisibility(View.GONE);
                        sleep.setVisibility(View.GONE);
                        state.setTextColor(ctx.getResources().getColor(R.color.afTextBlackSecondary));
                        state.setText(ctx.getResources().getString(R.string.home_connecting));
                        state.setBackgroundResource(R.drawable.shape_gray_thrid_fill_t80);
                    } else {
                        // Checks run in order: 1, 2 and 4 match onlineStatus directly, and only
                        // other values reach the IPC and doorbell sleep checks.
                        int deviceStatus = camera.onlineStatus;
                        ImageView play = holder.play;
                        if (deviceStatus == 1) {
                            // offline
                            record.setVisibility(View.VISIBLE);
                            play.setImageResource(R.mipmap.ic_play_mid);
                            cover.setVisibility(View.GONE);
                            sleep.setVisibility(View.GONE);
                            state.setTextColor(ctx.getResources().getColor(R.color.afTextBlackSecondary));
                            state.setText(ctx.getResources().getString(R.string.home_offline));
                            state.setBackgroundResource(R.drawable.shape_gray_thrid_fill_t80);
                        } else if (deviceStatus == 2) {
                            // online
                            record.setVisibility(View.VISIBLE);
                            play.setImageResource(R.mipmap.ic_play_color);

                            // Online rows distinguish refreshStatus 1, shown as connecting in the
                            // warning color, from 2, shown as online.
                            if (camera.refreshStatus == 1) {
                                cover.setVisibility(View.GONE);
                                sleep.setVisibility(View.GONE);
                                state.setTextColor(ctx.getResources().getColor(R.color.afColorWarning));
                                state.setText(ctx.getResources().getString(R.string.home_connecting));
                                state.setBackgroundResource(R.drawable.shape_yellow_first_fill_t80);
                            } else if (camera.refreshStatus == 2) {
                                cover.setVisibility(View.GONE);
                                sleep.setVisibility(View.GONE);
                                state.setTextColor(ctx.getResources().getColor(R.color.afBackgroundToolbar));
                                state.setText(ctx.getResources().getString(R.string.home_online));
                                state.setBackgroundResource(R.drawable.shape_blue_fill_t80);
                            }
                        } else if (deviceStatus == 4) {
                            // onlineStatus 4 raises the cover layout with the upgrading label and
                            // hides the play area.
                            cover.setVisibility(View.VISIBLE);
                            sleep.setVisibility(View.GONE);
                            record.setVisibility(View.GONE);
                            state.setTextColor(ctx.getResources().getColor(R.color.afColorWarning));
                            state.setText(ctx.getResources().getString(R.string.set_upgrading));
                            state.setBackgroundResource(R.drawable.shape_yellow_first_fill_t80);
                        } else if (camera.isIPCSleep()) {
                            // IPC sleep
                            record.setVisibility(View.GONE);
                            cover.setVisibility(View.GONE);
                            sleep.setVisibility(View.VISIBLE);
                            View hibernateHint = holder.hibernateHint;
                            // A shared sleeping camera shows a hint instead of the hibernate
                            // button, so only non-shared cameras get the button; its listener is
                            // attached further down.
                            if (camera.isShare()) {
                                hibernateButton.setVisibility(View.GONE);
                                hibernateHint.setVisibility(View.VISIBLE);
                            } else {
                                hibernateButton.setVisibility(View.VISIBLE);
                                hibernateHint.setVisibility(View.GONE);
                            }
                            state.setTextColor(ctx.getResources().getColor(R.color.afTextBlackSecondary));
                            state.setText(ctx.getResources().getString(R.string.set_off));
                            state.setBackgroundResource(R.drawable.shape_gray_second_fill);
                        } else if (camera.isDoorBellSleep()) {
                            // DoorBell sleep
                            record.setVisibility(View.VISIBLE);
                            play.setImageResource(R.mipmap.ic_play_mid);
                            cover.setVisibility(View.GONE);
                            sleep.setVisibility(View.GONE);
                            state.setTextColor(ctx.getResources().getColor(R.color.afTextBlackSecondary));
                            state.setText(ctx.getResources().getString(R.string.home_sleep));
                            state.setBackgroundResource(R.drawable.shape_gray_second_fill);
                        }
                    }
                }
                // Shared cameras never show replay or the firmware dot; an invalid shared camera
                // swaps the alert and settings controls for a delete button wired to this camera.
                if (camera.isShare()) {
                    replayLayout.setVisibility(View.GONE);
                    dot3.setVisibility(View.GONE);
                    if (camera.isVaild()) {
                        holder.alertLayout.setVisibility(View.VISIBLE);
                        setting.setVisibility(View.VISIBLE);
                        delete.setVisibility(View.GONE);
                    } else {
                        holder.alertLayout.setVisibility(View.GONE);
                        setting.setVisibility(View.GONE);
                        delete.setVisibility(View.VISIBLE);
                        delete.setOnClickListener(new ActionClickListener(0, this, camera));
                    }
                } else {
                    replayLayout.setVisibility(View.VISIBLE);
                    setting.setVisibility(View.VISIBLE);
                    delete.setVisibility(View.GONE);
                    // For owned cameras, the dot marks available firmware.
                    if (camera.hasFwNewVersion()) {
                        dot3.setVisibility(View.VISIBLE);
                    } else {
                        dot3.setVisibility(View.GONE);
                    }
                }
                int stateRefresh = camera.refreshStatus;
                ImageView replay = holder.replay;
                replay.setImageResource(R.mipmap.ic_replay_light);
                ImageView setting2 = holder.setting;
                // The settings icon is faded while refreshStatus is 0, matching the connecting
                // label set above.
                if (stateRefresh == 0) {
                    setting2.setImageResource(R.drawable.icon_setting_fade);
                } else {
                    setting2.setImageResource(R.drawable.icon_setting);
                }
                // Battery and Wi-Fi indicators apply only to single- or multiple-camera devices;
                // all other devices hide the whole layout.
                if (camera.isSingleCamera() || camera.isMultipleCamera()) {
                    View batteryWifiLayout = holder.batteryWifiLayout;
                    batteryWifiLayout.setVisibility(View.VISIBLE);
                    ImageView battery = holder.battery;
                    battery.setVisibility(View.VISIBLE);
                    ImageView wifi = holder.wifi;
                    wifi.setVisibility(View.VISIBLE);

                    int rssi = camera.getWifiSignal();
                    int quantity = camera.getBatteryQuantity();
                    // Signal buckets: above 66 gives three bars, 34 to 66 gives two, and 33 or
                    // less gives one; for example, exactly 66 gives icon_signal_2.
                    if (rssi > 66) {
                        wifi.setImageResource(R.drawable.icon_signal_3);
                    } else if (rssi > 33) {
                        wifi.setImageResource(R.drawable.icon_signal_2);
                    } else {
                        wifi.setImageResource(R.drawable.icon_signal_1);
                    }

                    battery.setVisibility(View.VISIBLE);
                    // Thresholds are strictly greater: 95 gives level 5, exactly 90 gives level 4,
                    // 41 gives level 3, and 20 or below gives level 1.
                    if (quantity > 90) {
                        battery.setImageResource(R.mipmap.ic_battery_5);
                    } else if (quantity > 70) {
                        battery.setImageResource(R.mipmap.ic_battery_4);
                    } else if (quantity > 40) {
                        battery.setImageResource(R.mipmap.ic_battery_3);
                    } else if (quantity > 20) {
                        battery.setImageResource(R.mipmap.ic_battery_2);
                    } else {
                        battery.setImageResource(R.mipmap.ic_battery_1);
                    }
                } else {
                    ImageView battery2 = holder.battery;
                    battery2.setVisibility(View.GONE);
                    ImageView wifi2 = holder.wifi;
                    wifi2.setVisibility(View.GONE);
                    View layout = holder.batteryWifiLayout;
                    layout.setVisibility(View.GONE);
                }
                // New listeners bound to this camera replace those from the holder's previous use,
                // since setOnClickListener keeps only the latest one.
                CameraItemClickListener itemClickListener = new CameraItemClickListener(this, camera, holder);
                holder.itemView.setOnClickListener(itemClickListener);
                replay.setOnClickListener(new AlertItemClickListener(this, camera, holder, 0));
                setting.setOnClickListener(new CameraStatusClickListener(this, camera, holder, 0));
                CameraAlertClickListener alertClickListener = new CameraAlertClickListener(0, this, camera);
                holder.alert.setOnClickListener(alertClickListener);
                CameraHibernateClickListener hibernateClickListener = new CameraHibernateClickListener(0, this, camera);
                hibernateButton.setOnClickListener(hibernateClickListener);
            } else {
                // Gateway or notPair rows always look offline and carry the generic ring title and
                // default icon; both the not-paired panel and the settings button route to
                // battery-setting listeners for this camera.
                View record2 = holder.playLayout;
                record2.setVisibility(View.VISIBLE);
                ImageView play2 = holder.play;
                play2.setImageResource(R.mipmap.ic_play_mid);

                View cover = holder.coverLayout;
                cover.setVisibility(View.GONE);
                View sleep2 = holder.hibernateCoverLayout;
                sleep2.setVisibility(View.GONE);
                holder.shareCoverLayout.setVisibility(View.GONE);
                holder.alarmDot.setVisibility(View.GONE);
                holder.batteryWifiLayout.setVisibility(View.GONE);

                TextView state2 = holder.statusText;
                state2.setTextColor(ctx.getResources().getColor(R.color.afTextBlackSecondary));
                state2.setText(ctx.getResources().getString(R.string.home_offline));
                state2.setBackgroundResource(R.drawable.shape_gray_thrid_fill_t80);

                View alertLayout = holder.alertLayout;
                alertLayout.setVisibility(View.GONE);
                View replayLayout = holder.replayLayout;
                replayLayout.setVisibility(View.GONE);
                ImageView delete = holder.delete;
                delete.setVisibility(View.GONE);
                View dot3 = holder.dot;
                dot3.setVisibility(View.GONE);

                ImageView setting3 = holder.setting;
                setting3.setVisibility(View.VISIBLE);

                View notPairLayout = holder.notPairLayout;
                notPairLayout.setVisibility(View.VISIBLE);
                TextView text = holder.title;
                String name = ctx.getString(R.string.common_ring);
                text.setText(name);
                GlideLoadUtils.getInstance().glideLoad(ctx, R.mipmap.ic_device_default, holder.thumbnail);
                CameraBatterySettingClickListener notPairClickListener = new CameraBatterySettingClickListener(this, camera);
                notPairLayout.setOnClickListener(notPairClickListener);
                CameraBatterySettingOnClickListener settingClickListener = new CameraBatterySettingOnClickListener(this, camera);
                setting3.setOnClickListener(settingClickListener);
                holder.itemView.setOnClickListener(null);
            }
        } else if (vt == -1) {
            ((AddDeviceViewHolder) holder_).addButton.setOnClickListener(new AddDeviceClickListener(this));
        } else {
            // Extra rows start right after the cameras, so the index is the offset past items; the
            // item binds itself using the adapter's listener.
            int index = pos - items.size();
            DeviceViewer.items.get(index).bind(ctx, holder_, this.listener);
        }
    }

    /**
     * Holder for the empty placeholder row; the add button is looked up once per holder, and
     * onBindViewHolder attaches its click listener on each bind.
     */
    public static final class AddDeviceViewHolder extends RecyclerView.ViewHolder {
        public final Button addButton;

        public AddDeviceViewHolder(View itemView) {
            super(itemView);
            this.addButton = (Button) itemView.findViewById(R.id.btn_add_device);
        }
    }

}
