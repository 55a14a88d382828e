/*
 * Binds received device invitations to rows that show an icon, a device name, the device id and
 * the masked host account. bindItem fills rows that createItemHolder inflated, reading from the
 * items list that GuestDevicesCallback assigns. The display name comes from
 * DelegatingDeviceManager first, then from the camera cache, and last from the raw device id.
 */
package app.invite;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elrifen.home.business.housekeeper.DelegatingDeviceManager;
import com.elrifen.home.model.AbstractDevice;
import com.elrifen.home.model.DeviceShareIn;
import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.device.Camera;

public final class GuestDeviceAdapter extends StateListAdapter<DeviceShareIn> {

    /**
     * Protected, so only this package or subclasses can build it; GuestDevicesFragment does so
     * with its activity.
     */
    protected GuestDeviceAdapter(FragmentActivity activity) {
        super(activity);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        // Any other holder type is skipped, so only guest device rows are filled here.
        if (holder instanceof GuestDeviceViewHolder) {
            GuestDeviceViewHolder viewHolder = (GuestDeviceViewHolder) holder;
            DeviceShareIn share = items.get(position);
            share.showIcon(viewHolder.avatar);

            AbstractDevice device = DelegatingDeviceManager.getInstance()
                    .findDevice(share.getDeviceType(), share.getDeviceID());
            String name;
            if (device == null) {
                // fall back to the camera cache, then to the device id
                Camera camera = MainApplication.getApplication().getDeviceCache().get(share.getDeviceID());
                // Example: if no managed device and no cached camera exists for id X, the name is
                // X, and the name and id lines show the same text.
                name = camera == null ? share.getDeviceID() : camera.getCameraName();
            } else {
                name = device.getAlias();
            }
            viewHolder.name.setText(name);
            viewHolder.deviceId.setText(share.getDeviceID());

            // The host account is masked by printMaskAccount before it is formatted into the host
            // tips string.
            viewHolder.hostAccount.setText(MiscUtils.getFormattedString(
                    R.string.device_invitation_host_tips, share.printMaskAccount()
            ));
        }
    }

    @Override
    public RecyclerView.ViewHolder createItemHolder(ViewGroup parent) {
        return new GuestDeviceViewHolder(
                LayoutInflater.from(context)
                        .inflate(R.layout.item_guest_device, parent, false)
        );
    }

    /**
     * Holds the four row views, looked up once per inflated item_guest_device layout so that
     * bindItem reuses them.
     */
    public static final class GuestDeviceViewHolder extends RecyclerView.ViewHolder {
        public final ImageView avatar;
        public final TextView name;
        public final TextView deviceId;
        public final TextView hostAccount;

        public GuestDeviceViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.img_guest_device_avator);
            name = itemView.findViewById(R.id.txt_guest_device_name);
            deviceId = itemView.findViewById(R.id.txt_guest_device_id);
            hostAccount = itemView.findViewById(R.id.txt_guest_device_host_account);
        }
    }

}
