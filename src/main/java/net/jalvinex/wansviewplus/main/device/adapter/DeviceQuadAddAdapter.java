/*
 * Lists cameras as rows with an icon, display name, series and "ID:" label, and reports the tapped
 * camera's deviceId to an onItemClickListener. Icon and name come from DeviceInfoDictionary
 * lookups on prodName, deviceMode and the camera. setData replaces the list by reference and
 * refreshes all rows. Rows use item_quad_add_device_list.
 */
package net.jalvinex.wansviewplus.main.device.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary;

public class DeviceQuadAddAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater layoutInflater;
    /**
     * Replaced by reference in setData; null yields a count of 0.
     */
    private List<Camera> mData;
    private onItemClickListener listener;

    public DeviceQuadAddAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context);
        mData = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Takes the camera by the holder's adapter position rather than the position argument.
        final Camera camera = mData.get(viewHolder.getAdapterPosition());
        ((DeviceListHolder) viewHolder).deviceIcon.setImageResource(DeviceInfoDictionary.getIconByType(camera.prodName, camera.deviceMode));
        (((DeviceListHolder) viewHolder)).deviceName.setText(DeviceInfoDictionary.getNameByDevice(camera));
        (((DeviceListHolder) viewHolder)).deviceSeries.setText(TextUtils.isEmpty(camera.prodName) ? camera.deviceMode : camera.prodName);
        (((DeviceListHolder) viewHolder)).deviceId.setText("ID:" + camera.deviceId);

        // The id is copied at bind time, so a tap reports the id of the camera bound to the row,
        // even if that camera object's field changes afterwards.
        final String deviceId = camera.deviceId;
        (((DeviceListHolder) viewHolder)).content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before setListener is called are dropped.
                if (listener != null) {
                    listener.onItemClick(deviceId);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = layoutInflater.inflate(R.layout.item_quad_add_device_list, viewGroup, false);
        return new DeviceListHolder(view);
    }

    /**
     * Keeps the caller's list itself, so later edits to it appear only after another notify.
     */
    public void setData(List<Camera> infos) {
        mData = infos;
        notifyDataSetChanged();
    }

    public class DeviceListHolder extends RecyclerView.ViewHolder {

        private View content;
        private ImageView deviceIcon;
        private TextView deviceName;
        private TextView deviceSeries;
        private TextView deviceId;

        public DeviceListHolder(@NonNull View view) {
            super(view);
            this.content = view;
            deviceIcon = view.findViewById(R.id.iv_device_icon);
            deviceName = view.findViewById(R.id.tv_name);
            deviceId = view.findViewById(R.id.tv_device_id);
            // In this layout the series text is tv_series, not tv_device_series.
            deviceSeries = view.findViewById(R.id.tv_series);
        }
    }

    public interface onItemClickListener {
        void onItemClick(String deviceId);
    }

    public void setListener(onItemClickListener listener) {
        this.listener = listener;
    }
}
