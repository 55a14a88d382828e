/*
 * Base adapter for the camera list: it keeps the rows in items, holds the views of one row in its
 * ViewHolder, and can drop a device by id. The click listeners in this package read the holder's
 * rootView and cast the adapter to DeviceListAdapter for its context, so any concrete adapter
 * handed to them must also be a DeviceListAdapter.
 */
package app.device.list;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.philips.home.R;

import java.util.ArrayList;

import net.jalvinex.wansviewplus.support.core.device.Camera;

public abstract class CameraListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Raw list whose entries are read as Camera; remove casts every entry it visits, so a
     * non-Camera entry throws ClassCastException there.
     */
    public ArrayList items = new ArrayList();

    /**
     * Inner rather than static, so each holder keeps a reference to its adapter and must be
     * created from an adapter instance, as in adapter.new ViewHolder(view).
     */
    public final class ViewHolder extends RecyclerView.ViewHolder {
        public final View rootView;

        public final ImageView thumbnail;
        public final LinearLayout batteryWifiLayout;
        public final ImageView battery;
        public final ImageView wifi;
        public final TextView title;
        public final TextView statusText;
        public final ImageView play;
        public final ImageView replay;
        public final LinearLayout replayLayout;
        public final ImageView setting;
        public final ImageView delete;
        public final ImageView alert;
        public final FrameLayout alertLayout;
        public final View dot;
        public final View alarmDot;
        public final FrameLayout playLayout;
        public final FrameLayout coverLayout;
        public final FrameLayout shareCoverLayout;
        public final FrameLayout hibernateCoverLayout;
        public final Button hibernateButton;
        public final TextView hibernateHint;
        public final FrameLayout notPairLayout;

        /**
         * Looks up every child view once by id, so binding a row does not search the tree again.
         * An id absent from the layout leaves that field null, and a view of another type throws
         * ClassCastException here.
         */
        public ViewHolder(View view) {
            super(view);
            rootView = view;
            thumbnail = (ImageView) view.findViewById(R.id.iv_thumbnail);
            batteryWifiLayout = (LinearLayout) view.findViewById(R.id.ll_battery_wifi);
            battery = (ImageView) view.findViewById(R.id.iv_battery);
            wifi = (ImageView) view.findViewById(R.id.iv_wifi);
            title = (TextView) view.findViewById(R.id.tv_tittle);
            statusText = (TextView) view.findViewById(R.id.tv_device_status);
            play = (ImageView) view.findViewById(R.id.iv_play);
            replay = (ImageView) view.findViewById(R.id.iv_replay);
            replayLayout = (LinearLayout) view.findViewById(R.id.ll_replay);
            setting = (ImageView) view.findViewById(R.id.iv_setting);
            delete = (ImageView) view.findViewById(R.id.iv_delete);
            alert = (ImageView) view.findViewById(R.id.iv_alert);
            alertLayout = (FrameLayout) view.findViewById(R.id.ll_alert);
            dot = view.findViewById(R.id.view_dot);
            alarmDot = view.findViewById(R.id.alarm_view_dot);
            playLayout = (FrameLayout) view.findViewById(R.id.fl_play);
            coverLayout = (FrameLayout) view.findViewById(R.id.fl_cover);
            shareCoverLayout = (FrameLayout) view.findViewById(R.id.fl_cover_share);
            hibernateCoverLayout = (FrameLayout) view.findViewById(R.id.fl_cover_hibernate);
            hibernateButton = (Button) view.findViewById(R.id.btn_hibernate);
            hibernateHint = (TextView) view.findViewById(R.id.tv_hibernate_hint);
            notPairLayout = (FrameLayout) view.findViewById(R.id.fl_not_pair);
        }
    }

    /**
     * Scans items in order and, for each entry whose deviceId equals the argument, removes it and
     * tells RecyclerView that the row at that index was removed and the rows from there on
     * changed. TextUtils.equals counts two nulls as equal, so a null argument removes entries with
     * a null deviceId.
     */
    public final void remove(String deviceId) {
        for (int index = 0; index < this.items.size(); ++index) {
            Camera device = (Camera) this.items.get(index);
            if (TextUtils.equals(deviceId, device.deviceId)) {
                this.items.remove(index);
                this.notifyItemRemoved(index);
                this.notifyItemRangeChanged(index, this.items.size());
            }
        }
    }
}
