/*
 * Lists device ids as selectable rows, with at most one selected, and reports which ids are
 * selected. setData turns each id into a CloudDeviceInfo that starts unselected. onBindViewHolder
 * looks the id up in the application's device cache to draw its icon, name, model and id, and
 * greys out offline devices. For online devices it attaches a click handler that flips the
 * selection flags in mInfos and redraws every row, and getSelectedDevices later reads those flags.
 */
package net.jalvinex.wansviewplus.main.cloud.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.entity.CloudDeviceInfo;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary;

public class CloudDeviceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * One entry per device id, holding the id and its selected flag; a row's position is its index
     * in this list.
     */
    private List<CloudDeviceInfo> mInfos;

    public CloudDeviceListAdapter(Context context2) {
        this.context = context2;
        this.mInfos = new ArrayList<>();
    }

    /**
     * Appends to any existing entries instead of replacing them, and reports an insertion at
     * position 0 covering the whole list size; on a fresh adapter, ids a and b make mInfos [a, b]
     * and items 0 to 1 are reported inserted.
     */
    public void setData(List<String> list) {
        for (String next : list) {
            CloudDeviceInfo cloudDeviceInfo = new CloudDeviceInfo();
            cloudDeviceInfo.deviceId = next;
            cloudDeviceInfo.isSelected = false;
            this.mInfos.add(cloudDeviceInfo);
        }
        notifyItemRangeInserted(0, this.mInfos.size());
    }

    /**
     * Returns the selected ids in list order; because a click clears every other flag, the result
     * holds at most one id and is empty when nothing is selected.
     */
    public List<String> getSelectedDevices() {
        ArrayList<String> arrayList = new ArrayList<>();
        for (CloudDeviceInfo next : this.mInfos) {
            if (next.isSelected) {
                arrayList.add(next.deviceId);
            }
        }
        return arrayList;
    }

    @Override
    public int getItemCount() {
        List<CloudDeviceInfo> list = this.mInfos;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new DeviceHolder(LayoutInflater.from(this.context).inflate(R.layout.item_cloud_device, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The id must be present in the device cache, because camera is dereferenced below with no
        // null check.
        Camera camera = MainApplication.getApplication().getDeviceCache().get(this.mInfos.get(position).deviceId);
        DeviceHolder deviceHolder = (DeviceHolder) viewHolder;
        DeviceHolder.getDeviceIconView(deviceHolder).setImageResource(DeviceInfoDictionary.getIconByType(camera.prodName, camera.deviceMode));
        DeviceHolder.getNameView(deviceHolder).setText(DeviceInfoDictionary.getNameByDevice(camera));
        TextView modeView = DeviceHolder.getModeView(deviceHolder);
        String str;
        // Falls back to deviceMode when prodName is null or empty, so a camera with no product
        // name still shows its model.
        if (TextUtils.isEmpty(camera.prodName)) {
            str = camera.deviceMode;
        } else {
            str = camera.prodName;
        }
        modeView.setText(str);
        DeviceHolder.getDeviceIdView(deviceHolder).setText(camera.deviceId);
        // A selected row shows the filled icon and the primary color on its name; the offline
        // branch below then overrides these.
        if (this.mInfos.get(position).isSelected) {
            DeviceHolder.getSelectedIconView(deviceHolder).setImageResource(R.mipmap.ic_selected);
            DeviceHolder.getNameView(deviceHolder).setTextColor(this.context.getResources().getColor(R.color.afColorPrimary));
        } else {
            DeviceHolder.getSelectedIconView(deviceHolder).setImageResource(R.mipmap.ic_unselected);
            DeviceHolder.getNameView(deviceHolder).setTextColor(this.context.getResources().getColor(R.color.gray_first));
        }
        // Offline cameras get a half-transparent icon, the grey unselected icon and muted text
        // colors, and the method clears the row's click listener and returns.
        if (!camera.isOnline()) {
            DeviceHolder.getDeviceIconView(deviceHolder).setAlpha(0.5f);
            DeviceHolder.getSelectedIconView(deviceHolder).setImageResource(R.mipmap.ic_unselected_gray);
            DeviceHolder.getModeView(deviceHolder).setTextColor(this.context.getResources().getColor(R.color.afTextGrey));
            DeviceHolder.getNameView(deviceHolder).setTextColor(this.context.getResources().getColor(R.color.afTextGrey));
            DeviceHolder.getDeviceIdView(deviceHolder).setTextColor(this.context.getResources().getColor(R.color.afButtonDisabled));
            DeviceHolder.getRootView(deviceHolder).setOnClickListener(null);
            return;
        }
        DeviceHolder.getDeviceIconView(deviceHolder).setAlpha(deviceHolder.defaultIconAlpha);
        DeviceHolder.getModeView(deviceHolder).setTextColor(deviceHolder.defaultModeColors);
        DeviceHolder.getDeviceIdView(deviceHolder).setTextColor(deviceHolder.defaultDeviceIdColors);
        // single selection: toggle the tapped device and clear all others
        DeviceHolder.getRootView(deviceHolder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position captured at bind time; e.g. with three rows and row 1
                // selected, a tap on row 2 sets row 2 true and rows 0 and 1 false, and a second
                // tap on row 2 turns it false, leaving none selected.
                for (int i = 0; i < CloudDeviceListAdapter.this.mInfos.size(); i++) {
                    if (i == position) {
                        ((CloudDeviceInfo) CloudDeviceListAdapter.this.mInfos.get(position)).isSelected = !((CloudDeviceInfo) CloudDeviceListAdapter.this.mInfos.get(position)).isSelected;
                    } else {
                        ((CloudDeviceInfo) CloudDeviceListAdapter.this.mInfos.get(i)).isSelected = false;
                    }
                }
                // A full redraw is needed because the flags of other rows may have changed too,
                // not only the tapped one.
                CloudDeviceListAdapter.this.notifyDataSetChanged();
            }
        });
    }

    /**
     * Holds the row's root view, which serves as the click target, plus the icon and text views
     * found once when the row is inflated.
     */
    public class DeviceHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private ImageView iv_device;
        private ImageView iv_selected;
        private TextView tv_deviceId;
        private TextView tv_mode;
        private TextView tv_name;
        private float defaultIconAlpha;
        private ColorStateList defaultModeColors;
        private ColorStateList defaultDeviceIdColors;

        private DeviceHolder(View view) {
            super(view);
            this.rootView = view;
            this.iv_device = (ImageView) view.findViewById(R.id.iv_device);
            this.iv_selected = (ImageView) this.rootView.findViewById(R.id.iv_selected);
            this.tv_mode = (TextView) this.rootView.findViewById(R.id.tv_mode);
            this.tv_name = (TextView) this.rootView.findViewById(R.id.tv_name);
            this.tv_deviceId = (TextView) this.rootView.findViewById(R.id.tv_deviceId);
            this.defaultIconAlpha = this.iv_device.getAlpha();
            this.defaultModeColors = this.tv_mode.getTextColors();
            this.defaultDeviceIdColors = this.tv_deviceId.getTextColors();
        }

        static ImageView getDeviceIconView(DeviceHolder deviceHolder) {
            return deviceHolder.iv_device;
        }

        static TextView getDeviceIdView(DeviceHolder deviceHolder) {
            return deviceHolder.tv_deviceId;
        }

        static TextView getModeView(DeviceHolder deviceHolder) {
            return deviceHolder.tv_mode;
        }

        static TextView getNameView(DeviceHolder deviceHolder) {
            return deviceHolder.tv_name;
        }

        static View getRootView(DeviceHolder deviceHolder) {
            return deviceHolder.rootView;
        }

        static ImageView getSelectedIconView(DeviceHolder deviceHolder) {
            return deviceHolder.iv_selected;
        }
    }
}
