/*
 * Lists the gateways that can take a device. Each row shows the gateway's name and state and one
 * action button: in edit mode the button removes the gateway; otherwise an offline gateway offers
 * reconfiguration (as does a tap on its row), a gateway holding the device offers to release it,
 * and any other gateway offers to take it. The clicks go to the listener through the
 * GatewayItem*Listener classes.
 */
package app.gateway;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrifen.home.model.DeviceBean;
import com.elrifen.home.model.Gateway;
import com.philips.home.R;

import java.util.List;

public final class SubdeviceListAdapter extends RecyclerView.Adapter<SubdeviceListAdapter.GatewayViewHolder> {

    public final Context context;
    public final AdapterListener listener;
    public final DeviceBean device;
    public final List<Gateway> gateways;
    public boolean editMode;

    public SubdeviceListAdapter(Context context, AdapterListener listener, DeviceBean device, List<Gateway> gateways) {
        this.context = context;
        this.listener = listener;
        this.device = device;
        this.gateways = gateways;
    }

    @Override
    public final GatewayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GatewayViewHolder(LayoutInflater.from(context).inflate(R.layout.item_subdevice_gateway, parent, false));
    }

    @Override
    public final void onBindViewHolder(GatewayViewHolder holder, int position) {
        Gateway gateway = gateways.get(position);
        holder.nameText.setText(TextUtils.isEmpty(gateway.getAlias()) ? gateway.getDeviceID() : gateway.getAlias());
        boolean assigned = gateway.getSlavesID().contains(device.getDeviceID());
        holder.stateText.setText(!gateway.isOnline() ? R.string.subdevice_gateway_offline
                : assigned ? R.string.subdevice_gateway_assigned : R.string.subdevice_gateway_online);
        holder.itemView.setOnClickListener(null);
        if (editMode) {
            holder.actionButton.setText(R.string.subdevice_gateway_remove);
            holder.actionButton.setOnClickListener(new GatewayItemClickListener(this, position, 2));
        } else if (!gateway.isOnline()) {
            holder.actionButton.setText(R.string.subdevice_gateway_reconfigure);
            holder.actionButton.setOnClickListener(new GatewayItemClickListener(this, position, 0));
            holder.itemView.setOnClickListener(new GatewayItemSelectListener(this, position, 0));
        } else if (assigned) {
            holder.actionButton.setText(R.string.subdevice_gateway_release);
            holder.actionButton.setOnClickListener(new GatewayItemActionListener(this, position, 1));
        } else {
            holder.actionButton.setText(R.string.subdevice_gateway_assign);
            holder.actionButton.setOnClickListener(new GatewayItemActionListener(this, position, 0));
        }
    }

    @Override
    public final int getItemCount() {
        return gateways.size();
    }

    /**
     * Marks the fragment that receives the row actions.
     */
    public interface AdapterListener {
    }

    public static final class GatewayViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameText;
        public final TextView stateText;
        public final Button actionButton;

        public GatewayViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.txt_subdevice_gateway_name);
            stateText = itemView.findViewById(R.id.txt_subdevice_gateway_state);
            actionButton = itemView.findViewById(R.id.btn_subdevice_gateway_action);
        }
    }
}
