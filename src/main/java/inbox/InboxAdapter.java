/*
 * Renders the inbox from two shared lists: all pending share invitations collapse into one header
 * row at position 0, followed by one row per alarm. When both lists are empty, a single
 * placeholder row is shown. getItemViewType returns 3 for the header, 1 for camera alerts, 2 for
 * other device events and 0 for empty, and both onCreateViewHolder and onBindViewHolder switch on
 * those same codes. Binding looks each alarm's device up in the application device cache or in
 * DeviceRepository and attaches listeners that open the matching detail screen. The lists are read
 * live, so callers change them and then notify the adapter.
 */
package inbox;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elrifen.home.business.housekeeper.DelegatingDeviceManager;
import com.elrifen.home.business.housekeeper.DeviceRepository;
import com.elrifen.home.model.AbstractDevice;
import com.elrifen.home.model.DeviceShareIn;
import com.elrifen.home.model.DeviceType;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.ui.inbox.InboxDetailsActivity;
import com.elrifen.home.util.MiscUtils;
import com.elrifen.library.model.AlarmBean;
import com.philips.home.R;

import java.util.List;

import net.jalvinex.wansviewplus.main.alert.videolock.VLAlertDetailActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary;
import net.jalvinex.wansviewplus.support.utils.DateUtil;
import net.jalvinex.wansviewplus.support.utils.GlideLoadUtils;

public final class InboxAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final List<DeviceShareIn> invitations;
    public final List<AlarmBean> alarms;
    public final DeviceRepository deviceRepo;
    /**
     * Both shared listeners keep no per-row state; each reads its target id from the tag set on
     * the tapped card during binding, so one instance serves every row.
     */
    public final InboxDetailsClickListener inboxDetailsListener = new InboxDetailsClickListener();
    public final VlAlertClickListener vlAlertListener = new VlAlertClickListener();

    public InboxAdapter(final FragmentActivity context, final List<DeviceShareIn> invitations, final List<AlarmBean> alarms) {
        this.context = context;
        this.invitations = invitations;
        this.alarms = alarms;
        this.deviceRepo = DelegatingDeviceManager.getInstance();
    }

    @Override
    public int getItemCount() {
        // Counts one row per alarm plus one for the whole invitation group, and never returns
        // zero: 2 invitations and 3 alarms give 4 rows, and two empty lists give 1 so the
        // placeholder appears.
        int count = alarms.size();
        if (invitations.size() > 0) {
            ++count;
        }

        return count == 0 ? 1 : count;
    }


    @Override
    public int getItemViewType(final int position) {
        final int ids = invitations.size() + alarms.size();
        // With nothing to show, the only row is the placeholder, type 0.
        if (ids == 0) {
            return 0;
        }

        if (invitations.size() > 0) {
            if (position == 0) {
                return 3;
            }
        }

        // Alarm rows shift down by one while the invitation header holds position 0; for example,
        // position 2 with invitations present reads alarms.get(1).
        return alarms.get(position - (invitations.size() > 0 ? 1 : 0)).isCameraAlert() ? 1 : 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the position so the casts below match the holder that
        // onCreateViewHolder built for the same code.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 3:
                InvitationViewHolder invitationViewHolder = (InvitationViewHolder) holder;
                invitationViewHolder.card.setOnClickListener(new InvitationsClickListener(this));
                if (invitations.size() > 0) {
                    // Only the first invitation's creation time appears on the header card,
                    // however many invitations are waiting.
                    final String date = invitations.get(0).printCreateTime();
                    invitationViewHolder.createTime.setText(date);
                }
                break;
            case 1:
                AlarmViewHolder alarmViewHolder = (AlarmViewHolder) holder;
                final AlarmBean alarm = alarms.get(position - (invitations.size() > 0 ? 1 : 0));
                // camera is null when the cache has no entry for alarm.did; both click listeners
                // check for that before navigating.
                Camera camera = MainApplication.getApplication().getDeviceCache().get(alarm.did);

                alarmViewHolder.title.setText(DeviceInfoDictionary.getNameByDevice(camera));
                final String alarmDate = DateUtil.toFormatDate(alarm.ctime);
                alarmViewHolder.date.setText(alarmDate);
                // The unread dot reflects per-device unread state from the alarm count cache, not
                // this single alarm.
                boolean hasUnread = MainApplication.getApplication().getAlarmCountCache().hasUnread(alarm.did);
                if (hasUnread) {
                    alarmViewHolder.unreadDot.setVisibility(View.VISIBLE);
                } else {
                    alarmViewHolder.unreadDot.setVisibility(View.GONE);
                }
                // The first image becomes the thumbnail, so a camera alert must carry at least one
                // image entry.
                final AlarmBean.ItemInfoBean item = alarm.images.get(0);

                GlideLoadUtils.getInstance().glideLoad(context, item.url, alarmViewHolder.thumbnail);

                // The thumbnail and the more area get separate listener instances with identical
                // routing, each capturing this row's camera and alarm.
                alarmViewHolder.thumbnail.setOnClickListener(new AlarmThumbnailClickListener(this, camera, alarmViewHolder, alarm));
                final AlarmCardClickListener alarmCardClickListener = new AlarmCardClickListener(this, camera, alarmViewHolder, alarm);
                alarmViewHolder.moreLayout.setOnClickListener(alarmCardClickListener);
                break;
            case 2:
                DeviceEventViewHolder deviceEventViewHolder = (DeviceEventViewHolder) holder;
                // From here on, position is an index into alarms rather than an adapter position.
                position = position - (invitations.size() > 0 ? 1 : 0);
                // Both values start as null, so a device missing from the repository leaves the
                // card with no name and no click target.
                View.OnClickListener listener = null;
                String deviceName = null;
                deviceEventViewHolder.deviceIcon.setImageDrawable(null);
                try {
                    final String deviceId = alarms.get(position).did;
                    final AbstractDevice device = deviceRepo.findDeviceById(deviceId);
                    if (device == null) {
                        // Throwing jumps to the outer catch, so a missing device skips the icon,
                        // name and tag but still binds the event time below.
                        throw new Exception(MiscUtils.formatWithLocale("Missing local data of \"%s\"!!!", deviceId));
                    } else {
                        device.showIcon(deviceEventViewHolder.deviceIcon);
                        deviceName = device.getAlias();

                        try {
                            // Camera locks are tagged with the lock's video id and open
                            // VLAlertDetailActivity; every other device is tagged with its device
                            // id and opens InboxDetailsActivity. If the cast or the lookup throws,
                            // listener stays null while the icon and name remain set.
                            if (device.getType() == DeviceType.CAMERA_LOCK) {
                                deviceEventViewHolder.card.setTag(((ObvaRia) device).getVideoID());
                                listener = vlAlertListener;
                            } else {
                                deviceEventViewHolder.card.setTag(deviceId);
                                listener = inboxDetailsListener;
                            }
                        } catch (Exception e) {
                            // Ignored.
                        }

                    }
                } catch (Exception e) {
                    // Ignored.
                }

                deviceEventViewHolder.deviceName.setText(deviceName);
                final String deviceEventDate = DateUtil.toFormatDate(alarms.get(position).ctime);
                deviceEventViewHolder.eventTime.setText(deviceEventDate);
                // Passing null removes any listener that a recycled holder still carries from an
                // earlier binding.
                deviceEventViewHolder.card.setOnClickListener(listener);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Each type code inflates its own layout; any other code, including 0, falls to the
        // empty-inbox layout.
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.layout_inbox_alarm, parent, false);
                return new AlarmViewHolder(view);
            case 3:
                view = LayoutInflater.from(context).inflate(R.layout.item_inbox_device_invitation, parent, false);
                return new InvitationViewHolder(view);
            case 2:
                view = LayoutInflater.from(context).inflate(R.layout.item_inbox_device_event, parent, false);
                return new DeviceEventViewHolder(view);
            default:
                view = LayoutInflater.from(context).inflate(R.layout.item_inbox_empty, parent, false);
                return new EmptyInboxViewHolder(view);
        }
    }


    /**
     * Holds the views of one camera alert row; unreadDot also serves as the snackbar anchor in
     * both alarm click listeners.
     */
    public static final class AlarmViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout moreLayout;
        public final ImageView thumbnail;
        public final ImageView unreadDot;
        public final TextView title;
        public final TextView date;


        public AlarmViewHolder(final View view) {
            super(view);

            moreLayout = view.findViewById(R.id.ll_more);
            thumbnail = view.findViewById(R.id.iv_thumbnail);
            unreadDot = view.findViewById(R.id.iv_dot);
            title = view.findViewById(R.id.tv_tittle);
            date = view.findViewById(R.id.tv_date);
        }
    }

    public static final class EmptyInboxViewHolder extends RecyclerView.ViewHolder {
        protected EmptyInboxViewHolder(final View view) {
            super(view);
        }
    }

    public static final class DeviceEventViewHolder extends RecyclerView.ViewHolder {
        public final ImageView deviceIcon;
        public final TextView deviceName;
        public final TextView eventTime;
        public final ConstraintLayout card;

        public DeviceEventViewHolder(@NonNull View itemView) {
            super(itemView);

            deviceIcon = itemView.findViewById(R.id.img_device_icon);
            deviceName = itemView.findViewById(R.id.txt_device_name);
            eventTime = itemView.findViewById(R.id.txt_device_event_time);
            card = itemView.findViewById(R.id.card_device_event);
        }
    }

    /**
     * Looks up the same view ids as DeviceEventViewHolder, but inside the invitation layout.
     */
    public static final class InvitationViewHolder extends RecyclerView.ViewHolder {
        public final TextView createTime;
        public final ConstraintLayout card;

        public InvitationViewHolder(@NonNull View itemView) {
            super(itemView);

            createTime = itemView.findViewById(R.id.txt_device_event_time);
            card = itemView.findViewById(R.id.card_device_event);
        }
    }

    /**
     * Opens inbox details for the device id stored as the card's tag, so that tag must be a
     * String.
     */
    public final class InboxDetailsClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            InboxDetailsActivity.start(context, (String) v.getTag());
        }
    }

    /**
     * Opens the video-lock alert detail for the video id that binding stored as the card's tag.
     */
    public final class VlAlertClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            VLAlertDetailActivity.start(context, (String) v.getTag());
        }
    }
}
