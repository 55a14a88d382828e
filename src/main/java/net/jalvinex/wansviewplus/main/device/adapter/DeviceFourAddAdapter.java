/*
 * Lists cameras as rows with an icon, display name, series and "ID:" label, and reports the tapped
 * camera's deviceId to an OnItemClickListener. Icon and name come from DeviceInfoDictionary
 * lookups on prodName, deviceMode and the camera itself. setData swaps in the caller's list by
 * reference and refreshes every row.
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

public class DeviceFourAddAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Replaced by reference in setData; a null list makes getItemCount return 0, so nothing is
     * bound.
     */
    private List<Camera> mData;
    private OnItemClickListener listener;

    public DeviceFourAddAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        mData = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Takes the camera by the holder's adapter position. The click listener below captures
        // this camera, so a tap reports the id that was bound.
        final Camera camera = mData.get(viewHolder.getAdapterPosition());
        ((DeviceListHolder) viewHolder).deviceIcon.setImageResource(DeviceInfoDictionary.getIconByType(camera.prodName, camera.deviceMode));
        (((DeviceListHolder) viewHolder)).deviceName.setText(DeviceInfoDictionary.getNameByDevice(camera));
        (((DeviceListHolder) viewHolder)).deviceSeries.setText(TextUtils.isEmpty(camera.prodName) ? camera.deviceMode : camera.prodName);
        (((DeviceListHolder) viewHolder)).deviceId.setText("ID:"+camera.deviceId);
        (((DeviceListHolder) viewHolder)).itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before setListener is called are dropped.
                if (listener != null) {
                    listener.onItemClick(camera.deviceId);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = layoutInflater.inflate(R.layout.item_device_four_add, viewGroup, false);
        return new DeviceListHolder(view);
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later edits to it only show after
     * another notify.
     */
    public void setData(List<Camera> infos) {
        mData = infos;
        notifyDataSetChanged();
    }

    public class DeviceListHolder extends RecyclerView.ViewHolder {

        /**
         * Declared with the same name as RecyclerView.ViewHolder's itemView field, and set to the
         * same root view; it receives the row tap.
         */
        private View itemView;
        private ImageView deviceIcon;
        private TextView deviceName;
        private TextView deviceSeries;
        private TextView deviceId;

        public DeviceListHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            deviceIcon = itemView.findViewById(R.id.iv_device_icon);
            deviceName = itemView.findViewById(R.id.tv_name);
            deviceSeries = itemView.findViewById(R.id.tv_device_series);
            deviceId = itemView.findViewById(R.id.tv_device_id);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String deviceId);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
