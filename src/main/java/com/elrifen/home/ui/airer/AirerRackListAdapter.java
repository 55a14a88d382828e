/*
 * Supplies the airer rack row for the shared device list. createViewHolder inflates the card
 * layout and caches its views in AirerRackViewHolder. bindViewHolder fills a holder from one
 * device: name, icon, signal, status and task text. The detail flag decides whether the card opens
 * the control screen, is inert, or shows a delete icon that removes the device through
 * AirerRackDeleteClickListener and AirerRackDeleteCallback.
 */
package com.elrifen.home.ui.airer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.elrifen.home.base.BaseTaskObject;
import com.elrifen.home.model.AbstractDevice;
import com.elrifen.home.model.Airer;
import com.philips.home.R;

import app.device.list.DeviceViewDelegate;

public final class AirerRackListAdapter extends BaseTaskObject implements DeviceViewDelegate<Airer, AirerRackListAdapter.AirerRackItemCallback> {

    public static volatile AirerRackListAdapter instance;

    @Override
    public final RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The row is inflated against the parent so its layout params apply, but is not attached,
        // because RecyclerView attaches it itself.
        View view = inflater.inflate(R.layout.item_device_airer_rack, parent, false);
        return new AirerRackViewHolder(view);
    }

    @Override
    public final void bindViewHolder(Context context, RecyclerView.ViewHolder holder,
            AbstractDevice dd, Object gg) {
        Airer device = (Airer) dd;
        AirerRackViewHolder vh = (AirerRackViewHolder) holder;
        // The online state drives the activated look of the icon, name and status, so offline rows
        // are styled differently without disabling them.
        boolean online = device.isOnline();

        vh.iconView.setActivated(online);
        vh.nameView.setText(device.getAlias());
        vh.nameView.setActivated(online);
        vh.signalView.setImageResource(device.showWifiSignal());
        vh.statusView.setText(device.printStatus());
        vh.statusView.setActivated(online);
        vh.taskView.setText(device.printFunctionTask());

        // Rows are recycled, so every branch sets both the card's enabled state and the delete
        // icon's visibility. Flag 2 opens the device, flag 1 is inert, and any other value offers
        // removal.
        switch (device.getDetailFlag()) {
            case 2:
                vh.cardView.setEnabled(true);
                vh.cardView.setOnClickListener(new AirerRackOpenClickListener(context, device));
                vh.deletedView.setVisibility(View.GONE);
                break;

            case 1:
                vh.cardView.setEnabled(false);
                vh.deletedView.setVisibility(View.GONE);
                break;

            default:
                vh.cardView.setEnabled(false);
                vh.deletedView.setVisibility(View.VISIBLE);
                // The listener receives this adapter, the context and the device. It triggers a
                // cloud removal, not a local refresh.
                vh.deletedView.setOnClickListener(new AirerRackDeleteClickListener(this, context, device));
                break;
        }
    }

    /**
     * Looks up each child view once per inflated row, so binding never repeats findViewById.
     */
    public static final class AirerRackViewHolder extends RecyclerView.ViewHolder {

        public final CardView cardView;
        public final ImageView iconView;
        public final TextView nameView;
        public final ImageView signalView;
        public final TextView statusView;
        public final TextView taskView;
        public final ImageView deletedView;

        public AirerRackViewHolder(View item) {
            super(item);

            cardView = (CardView) item.findViewById(R.id.view_device_card);
            iconView = (ImageView) item.findViewById(R.id.img_dev_icon);
            nameView = (TextView) item.findViewById(R.id.txt_dev_name);
            signalView = (ImageView) item.findViewById(R.id.img_dev_signal);
            statusView = (TextView) item.findViewById(R.id.txt_dev_status);
            taskView = (TextView) item.findViewById(R.id.txt_dev_task);
            deletedView = (ImageView) item.findViewById(R.id.img_dev_deleted);
        }

    }

    /**
     * Has no methods. It only fills the callback type parameter of DeviceViewDelegate, and
     * bindViewHolder does not use the passed value.
     */
    public interface AirerRackItemCallback {
    }

}
