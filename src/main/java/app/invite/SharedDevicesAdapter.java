/*
 * Binds outgoing share sets to clickable cards that show the device icon, name, id and a count of
 * valid shares. Icon and name come from the managed device when DelegatingDeviceManager has one.
 * Otherwise the card uses the device-type icon and the cached camera name, or the raw id. Each
 * card stores its position as a tag and reports clicks through SharedDeviceListener.
 */
package app.invite;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elrifen.home.business.housekeeper.DelegatingDeviceManager;
import com.elrifen.home.model.AbstractDevice;
import com.elrifen.home.model.DeviceShareOutSet;
import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.device.Camera;

public final class SharedDevicesAdapter extends StateListAdapter<DeviceShareOutSet> {

    /**
     * May be null, in which case card clicks are ignored.
     */
    public final SharedDeviceListener listener;

    public SharedDevicesAdapter(FragmentActivity activity, SharedDeviceListener listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SharedDeviceViewHolder) {
            SharedDeviceViewHolder viewHolder = (SharedDeviceViewHolder) holder;
            DeviceShareOutSet outSet = items.get(position);

            AbstractDevice device = DelegatingDeviceManager.getInstance()
                    .findDevice(outSet.getDeviceType(), outSet.getDeviceID());
            // avatar
            if (device == null) {
                // With no managed device, the type-level icon is drawn, with null passed as its
                // second argument.
                outSet.getDeviceType().showIcon(viewHolder.avatar, null);
                Camera s = MainApplication.getApplication().getDeviceCache().get(outSet.getDeviceID());
                // Example: for id X with no cached camera, X appears as both the name and the id.
                viewHolder.name.setText(s == null ? outSet.getDeviceID() : s.getCameraName());
            } else {
                device.showIcon(viewHolder.avatar);
                viewHolder.name.setText(device.getAlias());
            }
            // id
            viewHolder.deviceId.setText(outSet.getDeviceID());
            // members
            viewHolder.members.setText(MiscUtils.getFormattedString(
                    outSet.validShares() < 2 ? R.string.device_sharing_device_tips_1 : R.string.device_sharing_device_tips_2,
                    outSet.validShares()
            ));
            // click card
            viewHolder.card.setTag(position);
            // The tag is rewritten on every bind, so a recycled card reports its current row
            // position, not the one it was first bound to.
            viewHolder.card.setOnClickListener(v -> {
                // The tag is read back as an Integer because setTag boxed the int position.
                if (listener != null) listener.onSharedDeviceItemClick((Integer) v.getTag());
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder createItemHolder(ViewGroup parent) {
        return new SharedDeviceViewHolder(
                LayoutInflater.from(context)
                        .inflate(R.layout.item_sharing_device, parent, false)
        );
    }

    /**
     * Holds the card and its four child views, looked up once per inflated item_sharing_device
     * layout.
     */
    public static final class SharedDeviceViewHolder extends RecyclerView.ViewHolder {
        public final ConstraintLayout card;
        public final ImageView avatar;
        public final TextView name;
        public final TextView deviceId;
        public final TextView members;

        public SharedDeviceViewHolder(View itemView) {
            super(itemView);
            card = itemView.findViewById(R.id.card_sharing_device);
            avatar = itemView.findViewById(R.id.img_sharing_device_avator);
            name = itemView.findViewById(R.id.txt_sharing_device_name);
            deviceId = itemView.findViewById(R.id.txt_sharing_device_id);
            members = itemView.findViewById(R.id.txt_sharing_device_members);
        }
    }

    /**
     * Implemented by the owner to learn which row position was tapped.
     */
    public interface SharedDeviceListener {
        void onSharedDeviceItemClick(int position);
    }
}
