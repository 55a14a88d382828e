/*
 * Lists the user's cameras as cards for binding a lock to a gateway, with a separate add card type
 * that starts a scan. A device row shows the alias, the ID and the online state, and greys out
 * offline devices. Its bind button checks that the device is online and that the cached Camera is
 * a ring gateway. It then asks the server to enter pairing mode under a "wait" progress dialog and
 * opens the next add-device step on success. Both the add card and each row's scan button call the
 * host's OnAddGateway.startScan.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.addDevice.AddBStepTipsTowActivity;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.customview.dialog.ProgressDialogManager;
import net.jalvinex.wansviewplus.support.utils.MessageUtil;

import androidx.core.content.ContextCompat;

public class GDeviceListAdapter extends RecyclerView.Adapter {

    private final int Item_Type_Add = 0;
    private final int Item_Type_Date = 1;
    private Context context;
    private LayoutInflater layoutInflater;
    private List<Camera> mData;
    private OnAddGateway onAddGateway;
    private int type;

    public GDeviceListAdapter(Context context, int type) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        mData = new ArrayList<>();
        this.type = type;
    }


    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * The add type is returned only for position == mData.size(). Every other position is a device
     * row, and onCreateViewHolder picks the layout from this value.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == mData.size()) {
            return Item_Type_Add;
        } else {
            return Item_Type_Date;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        // The branch uses the holder's own view type, so each cast matches the holder that
        // onCreateViewHolder created.
        if (viewType == Item_Type_Add) {
            ((GatewayAddHolder) holder).cardView.setOnClickListener(v -> onGatewayCardClick(v));

        } else {
            ((DeviceListHolder) holder).deviceName.setText(mData.get(position).aliasName);
            ((DeviceListHolder) holder).deviceId.setText("ID:" + String.valueOf(mData.get(position).deviceId));
            ((DeviceListHolder) holder).deviceNum.setText(mData.get(position).isOnline() ? context.getString(R.string.home_online) : context.getString(R.string.home_offline));
            ((DeviceListHolder) holder).selectButton.setText(context.getString(R.string.home_device_gateway_bind_lock_to_gateway_button));
            ((DeviceListHolder) holder).selectButton.setOnClickListener(view -> onDeviceItemClick(position, view));
            ((DeviceListHolder) holder).btn_select_add.setOnClickListener(v -> onGatewayScanClick(v));

            // Offline rows get grey text and a disabled-colour button. Nothing in this method sets
            // colours for online rows.
            if (!mData.get(position).isOnline()) {
                ((DeviceListHolder) holder).deviceName.setTextColor(ContextCompat.getColor(context, R.color.afTextGrey));
                ((DeviceListHolder) holder).deviceNum.setTextColor(ContextCompat.getColor(context, R.color.afButtonDisabled));
                ((DeviceListHolder) holder).deviceId.setTextColor(ContextCompat.getColor(context, R.color.afButtonDisabled));
                ((DeviceListHolder) holder).selectButton.setBackgroundColor(ContextCompat.getColor(context, R.color.afButtonDisabled));
            }

        }
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == Item_Type_Add) {
            View add = layoutInflater.inflate(R.layout.item_g_add_list, parent, false);
            return new GatewayAddHolder(add);
        } else {
            View item = layoutInflater.inflate(R.layout.item_g_device_list, parent, false);
            return new DeviceListHolder(item);
        }
    }

    /**
     * Keeps the caller's list reference and redraws every row.
     */
    public void setData(List<Camera> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public class GatewayAddHolder extends RecyclerView.ViewHolder {
        CardView cardView;


        public GatewayAddHolder(View itemView) {
            super(itemView);
            cardView = (CardView) itemView.findViewById(R.id.card_g_add);
        }
    }

    public class DeviceListHolder extends RecyclerView.ViewHolder {

        private ImageView deviceIcon;
        private TextView deviceName;
        private TextView deviceId;
        private Button selectButton;
        private TextView deviceNum;
        private Button btn_select_add;

        public DeviceListHolder(View itemView) {
            super(itemView);
            deviceIcon = (ImageView) itemView.findViewById(R.id.iv_device_icon);
            deviceName = (TextView) itemView.findViewById(R.id.tv_tittle);
            deviceId = (TextView) itemView.findViewById(R.id.tv_device_id);
            selectButton = (Button) itemView.findViewById(R.id.btn_select);
            deviceNum = (TextView) itemView.findViewById(R.id.tv_device_num);
            btn_select_add = (Button) itemView.findViewById(R.id.btn_select_add);
        }
    }

    /**
     * The scan button and the add card share the same startScan callback, and both do nothing when
     * no listener is set.
     */
    private void onGatewayScanClick(View v) {
        if (onAddGateway != null) {
            onAddGateway.startScan();
        }
    }

    private void onGatewayCardClick(View v) {
        if (onAddGateway != null) {
            onAddGateway.startScan();
        }
    }


    /**
     * The online check runs first, so offline devices never reach the gateway lookup or the
     * network call.
     */
    private void onDeviceItemClick( int pos, View view) {
        //判断设备是否在线
        if (!mData.get(pos).isOnline()) {
            MessageUtil.show(context.getString(R.string.add_gateway_offline_check));
            return;
        }

        // The gateway type is read from the application-wide device cache by deviceId, not from
        // the list entry. A device missing from the cache is treated as unsupported.
        Camera camera = MainApplication.getApplication().getDeviceCache().get(mData.get(pos).deviceId);
        if (null != camera && camera.isRingGateway()) {
            pairMode(mData.get(pos).deviceId);
        } else {
            MessageUtil.show(context.getString(R.string.add_gateway_support_ring));
        }
    }

    /**
     * The dialog is shown before the request, and both callbacks dismiss it, so it stays up until
     * either one runs.
     */
    private void pairMode(String deviceID){
        showDialog();
        new DeviceApiUnit(context).pairtMode(deviceID, new OkgoCommonListener<String>() {
            @Override
            public void onSuccess(String response) {
                dismissDialog();
                // Only the exact string "success" moves on to the next step; any other reply shows
                // a generic error. Starting that step casts context to Activity, so the adapter
                // must be built with an Activity.
                if (response.equals("success")){
                    AddBStepTipsTowActivity.start((Activity) context,deviceID);
                } else {
                    MessageUtil.show(context.getString(R.string.common_error));
                }
            }

            @Override
            public void onFail(int code, String error) {
                MessageUtil.show(error);
                dismissDialog();
            }
        });
    }

    /**
     * Both dialog helpers use the singleton manager and the shared "wait" key, which is how
     * dismissDialog finds the dialog that showDialog opened.
     */
    private void showDialog() {
        ProgressDialogManager dialogManager = ProgressDialogManager.getDialogManager();
        dialogManager.showDialog("wait", context);
    }

    /**
     * The null check lets dismissDialog run safely when no "wait" dialog is registered.
     */
    private void dismissDialog() {
        ProgressDialogManager dialogManager = ProgressDialogManager.getDialogManager();
        if (dialogManager.getDialog("wait") != null)
            dialogManager.getDialog("wait").dismiss();
    }

    /**
     * Implemented by the host screen to begin scanning when the user asks to add a gateway.
     */
    public interface OnAddGateway {
        void startScan();
    }

    public void setOnAddGateway(OnAddGateway onAddGateway) {
        this.onAddGateway = onAddGateway;
    }

    /**
     * Target of HotspotItemClickListener.
     */
    public static void onDeviceItemClick(GDeviceListAdapter adapter, int position, View view) {
        adapter.onDeviceItemClick(position, view);
    }
}
