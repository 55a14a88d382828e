/*
 * RecyclerView adapter that lists family members for sharing the lock identified by lockId,
 * showing one loading row while members is null. Each row shows the member's name and, if the
 * member holds a shared key for that lock, the key's state text and colour. State 2 shows the
 * cover and hides the arrow. A tap looks up the member's key through the owning
 * FamilyMemberToShareActivity, obtained by casting the listener. Depending on lock type and key
 * state, it then creates a key, opens SharedKeyScheduleActivity, enqueues a grant, or shares the
 * key through SharedKeyUtils.
 */
package com.elrifen.home.ui.family;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.device.list.SharedKeyInviteCallback;
import app.obvaria.AddSharedKeyTask;
import app.obvaria.DeviceOperation;
import app.obvaria.DeviceTaskContract;
import app.obvaria.GrantSharedKeyTask;

import com.elrifen.home.model.DeviceType;
import com.elrifen.home.model.FamilyMember;
import com.elrifen.home.model.Schedule;
import com.elrifen.home.model.SharedKey;
import com.elrifen.home.ui.sharedkey.SharedKeyScheduleActivity;
import com.elrifen.home.util.SharedKeyUtils;
import com.elrifen.home.widget.AvatarImageView;
import com.philips.home.R;

import java.util.List;
import java.util.Map;

@Deprecated
public final class MemberShareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface ShareSelectListener {
    }

    public class ShareBaseViewHolder extends RecyclerView.ViewHolder {
        public final CardView cardView;
        public final AvatarImageView avatarView;
        public final TextView nameText;

        public ShareBaseViewHolder(View itemView) {
            super(itemView);
            this.cardView = itemView.findViewById(R.id.view_family_member_card);
            this.avatarView = itemView.findViewById(R.id.img_family_member_avator);
            this.nameText = itemView.findViewById(R.id.txt_family_member_name);
        }
    }

    /**
     * Hides the choice icon and both assigned markers once, at creation; only the status text,
     * arrow and cover change on each bind.
     */
    public final class ShareMemberViewHolder extends ShareBaseViewHolder {

        public final TextView statusText;

        public final ImageView nextIcon;

        public final ConstraintLayout coverLayout;

        public ShareMemberViewHolder(View itemView) {
            super(itemView);
            this.statusText = itemView.findViewById(R.id.txt_family_member_key_status);
            ImageView choiceIcon = itemView.findViewById(R.id.img_family_member_choice);
            choiceIcon.setVisibility(View.GONE);
            this.nextIcon = itemView.findViewById(R.id.img_family_member_next);
            TextView assignedText = itemView.findViewById(R.id.txt_family_member_assigned);
            assignedText.setVisibility(View.GONE);
            ImageView assignedIcon = itemView.findViewById(R.id.img_family_member_assigned);
            assignedIcon.setVisibility(View.GONE);
            this.coverLayout = itemView.findViewById(R.id.lyt_family_member_cover);
        }
    }

    public final class ShareLoadingViewHolder extends RecyclerView.ViewHolder {
        protected ShareLoadingViewHolder(View itemView) {
            super(itemView);
        }
    }

    public final Context context;
    public final String lockId;
    /**
     * Null means loading; member rows appear only after the caller sets this list and notifies the
     * adapter.
     */
    public List<FamilyMember> members;
    /**
     * Must be a FamilyMemberToShareActivity: the click handler casts it and reads members, lock,
     * waitingDialog and the key fields from it.
     */
    public final ShareSelectListener listener;

    public MemberShareAdapter(Context context, String lockId, ShareSelectListener listener) {
        this.context = context;
        this.lockId = lockId;
        this.members = null;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_family_member_simple, parent, false);
            return new MemberShareAdapter.ShareMemberViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_empty_loading, parent, false);
            return new MemberShareAdapter.ShareLoadingViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == 1) {
            FamilyMember member = members.get(position);
            ShareMemberViewHolder viewHolder = (ShareMemberViewHolder) holder;

            viewHolder.cardView.setTag(position);
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The member is taken from activity.members at the tagged index, not from this
                    // adapter's list, so the two lists must hold the same members in the same
                    // order.
                    int index = (int) view.getTag();
                    FamilyMemberToShareActivity activity = (FamilyMemberToShareActivity) MemberShareAdapter.this.listener;
                    FamilyMember member = activity.members.get(index);
                    // The lookup here uses activity.lock.getDid(), while binding uses lockId; the
                    // status shown and the action taken agree only when these name the same lock.
                    SharedKey key = member.pickSharedKeyWithDID(activity.lock.getDid());
                    if (key == null) {
                        if (activity.lock.getType() == DeviceType.CAMERA_LOCK) {
                            // camera locks create the shared key directly with a default schedule
                            activity.selectedMember = member;
                            // The default schedule is built from the lock's ext time zone, so
                            // getExt() must be non-null for camera locks.
                            Schedule schedule = new Schedule(activity.lock.getExt().getTimeZone());
                            // sharedKey and sharing are reset before the request, so values
                            // from an earlier invite are not read back as this one's.
                            activity.sharedKey = null;
                            activity.sharing = false;
                            // The parameters merge the lock alias, member name, schedule and
                            // auto-unlock flag into the map returned by convertAlias; a later
                            // putAll overwrites any key already present.
                            Map<String, Object> params = SharedKey.convertAlias(activity.lock.getAlias());
                            params.putAll(SharedKey.convertPname(member.getName()));
                            params.putAll(SharedKey.convertSchedule(schedule));
                            params.putAll(SharedKey.convertAutoUnlockEnable(activity.lock.isAutoUnlockEnable()));
                            activity.waitingDialog.showDialog();
                            DeviceTaskContract server = activity.lock.callServer();
                            Object[] args = {member.getId(), params};
                            DeviceOperation operation = (DeviceOperation) server;
                            // The args array carries the member id and the parameter map to
                            // AddSharedKeyTask; SharedKeyInviteCallback then receives the outcome.
                            operation.prepareTask(new AddSharedKeyTask(operation), args);
                            operation.startTask(new SharedKeyInviteCallback(activity));
                        } else {
                            // Other lock types clear selectedMember and hand scheduling to
                            // SharedKeyScheduleActivity with request code 10005, passing the
                            // LockID and PersonId extras.
                            activity.selectedMember = null;
                            Intent intent = new Intent(activity, SharedKeyScheduleActivity.class);
                            intent.putExtra("LockID", activity.lock.getDid());
                            intent.putExtra("PersonId", member.getId());
                            activity.startActivityForResult(intent, 10005);
                        }
                    } else {
                        // State 0 shares the existing key through SharedKeyUtils. States 1 and 3
                        // start GrantSharedKeyTask with the key id and member id and report to
                        // ShareCloudCallback. Any other nonzero state, such as 2, does nothing on
                        // tap.
                        int state = key.getState();
                        if (state != 0) {
                            if (state == 1 || state == 3) {
                                activity.waitingDialog.showDialog();
                                DeviceTaskContract server = activity.lock.callServer();
                                String[] args = {key.getKid(), member.getId()};
                                DeviceOperation operation = (DeviceOperation) server;
                                operation.prepareTask(new GrantSharedKeyTask(operation), args);
                                operation.startTask(new ShareCloudCallback(activity));
                            }
                        } else {
                            SharedKeyUtils.share(activity, key);
                        }
                    }
                }
            };
            viewHolder.cardView.setOnClickListener(listener);

            viewHolder.avatarView.setTextShort(member.getName());
            viewHolder.nameText.setText(member.getName());

            // The arrow and cover are reset on every bind, before the state check, because holders
            // are recycled.
            viewHolder.nextIcon.setVisibility(View.VISIBLE);
            viewHolder.coverLayout.setVisibility(View.GONE);

            SharedKey shared = member.pickSharedKeyWithDID(lockId);
            if (shared != null) {
                viewHolder.statusText.setText(shared.showState());
                viewHolder.statusText.setTextColor(shared.showStateColor());
                viewHolder.statusText.setVisibility(View.VISIBLE);
                // State 2 hides the arrow and shows the cover; every other state keeps the arrow
                // visible.
                if (shared.getState() == 2) {
                    viewHolder.nextIcon.setVisibility(View.GONE);
                    viewHolder.coverLayout.setVisibility(View.VISIBLE);
                }
            } else
                viewHolder.statusText.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether members is null, not on the position.
        return (members == null) ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // Shows one placeholder row while members is null, and no rows at all for an empty list.
        if (members == null) return 1;
        return members.size();
    }
}
