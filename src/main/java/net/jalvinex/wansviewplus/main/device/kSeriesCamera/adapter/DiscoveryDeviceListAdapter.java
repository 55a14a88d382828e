/*
 * Shows devices found by a discovery search as rows with an icon, a name and an ID. Tapping a
 * row's select button starts the cable-binding flow for that device. setData swaps in the caller's
 * list and redraws every row. The isBind flag given at construction is passed unchanged to
 * AddDeviceCableWaitingActivity.startBind along with the chosen device.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.cable.AddDeviceCableWaitingActivity;
import net.jalvinex.wansviewplus.support.core.bean.DeviceSearchBean;
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary;

public class DiscoveryDeviceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater layoutInflater;

    private List<DeviceSearchBean> mData;

    private Context context;

    private boolean isBind;

    public DiscoveryDeviceListAdapter(Context context,boolean isBind) {
        this.context = context;
        this.isBind = isBind;
        layoutInflater = LayoutInflater.from(context);

        mData = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        // setData may be given null, which shows an empty list.
        return mData == null ? 0 : mData.size();
    }

    public void setData(List<DeviceSearchBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final int finalPosition = position;

        // The icon lookup below uses the raw product name and model, not the extended display
        // name.
        String productName = mData.get(finalPosition).szProductName;
        // Only the exact, case-sensitive names Wansview and Jalvinex get the model appended after a
        // space, so a Wansview row with model X reads "Wansview X". Other names show as they are.
        if (TextUtils.equals("Wansview",productName) || TextUtils.equals("Jalvinex",productName)){
            productName = productName+" "+mData.get(finalPosition).deviceModel;
        }
        ((DeviceListHolder) holder).deviceName.setText(productName);
        ((DeviceListHolder) holder).deviceIcon.setImageResource(DeviceInfoDictionary.getIconByType(mData.get(finalPosition).szProductName,mData.get(finalPosition).deviceModel));
        ((DeviceListHolder) holder).deviceId.setText("ID:"+mData.get(finalPosition).getDeviceID());
        ((DeviceListHolder) holder).selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The device is read from mData when the button is tapped, using the index
                // captured at bind time.
                AddDeviceCableWaitingActivity.startBind(context,mData.get(finalPosition),isBind);
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses one layout, and viewType is ignored since the list has only one kind of
        // item.
        View view = layoutInflater.inflate(R.layout.item_discovery_device_list, parent, false);
        return new DeviceListHolder(view);
    }

    public class DeviceListHolder extends RecyclerView.ViewHolder {

        private ImageView deviceIcon;
        private TextView deviceName;
        private TextView deviceId;
        private Button selectButton;

        public DeviceListHolder(View itemView) {
            super(itemView);
            deviceIcon = itemView.findViewById(R.id.iv_device_icon);
            deviceName = itemView.findViewById(R.id.tv_tittle);
            deviceId = itemView.findViewById(R.id.tv_device_id);
            selectButton = itemView.findViewById(R.id.btn_select);
        }
    }
}
