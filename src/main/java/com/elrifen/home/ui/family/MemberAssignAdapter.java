/*
 * RecyclerView adapter that lists family members as assignment candidates, showing a single
 * loading row while members is still null. Rows bind the member's name and avatar. In choice mode
 * a row shows a choice icon, activated at selectedIndex. Otherwise it shows a next arrow, except
 * the row for currentMemberId, which is marked assigned and covered. A tap records selectedIndex
 * and goes to the owning FamilyMemberToAssignActivity, reached by casting the listener; the
 * activity then either refreshes the highlight or calls onMemberSelected.
 */
package com.elrifen.home.ui.family;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elrifen.home.model.FamilyMember;
import com.elrifen.home.widget.AvatarImageView;
import com.philips.home.R;

import java.util.List;

@Deprecated
public final class MemberAssignAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the card, avatar and name views, looked up in the inflated item layout, that both row
     * kinds need.
     */
    public class AssignBaseViewHolder extends RecyclerView.ViewHolder {
        public final CardView cardView;
        public final AvatarImageView avatarView;
        public final TextView nameText;

        public AssignBaseViewHolder(View itemView) {
            super(itemView);
            this.cardView = itemView.findViewById(R.id.view_family_member_card);
            this.avatarView = itemView.findViewById(R.id.img_family_member_avator);
            this.nameText = itemView.findViewById(R.id.txt_family_member_name);
        }
    }

    public final class AssignMemberViewHolder extends AssignBaseViewHolder {

        public final ImageView choiceIcon;

        public final ImageView nextIcon;

        public final TextView assignedText;

        public final ImageView assignedIcon;

        public final ConstraintLayout coverLayout;

        public AssignMemberViewHolder(View itemView) {
            super(itemView);
            // The key-status text in the shared item layout is hidden once, at creation; nothing
            // in this adapter shows it again.
            TextView textView = itemView.findViewById(R.id.txt_family_member_key_status);
            textView.setVisibility(View.GONE);
            this.choiceIcon = itemView.findViewById(R.id.img_family_member_choice);
            this.nextIcon = itemView.findViewById(R.id.img_family_member_next);
            this.assignedText = itemView.findViewById(R.id.txt_family_member_assigned);
            this.assignedIcon = itemView.findViewById(R.id.img_family_member_assigned);
            this.coverLayout = itemView.findViewById(R.id.lyt_family_member_cover);
        }
    }

    public final class AssignLoadingViewHolder extends RecyclerView.ViewHolder {
        protected AssignLoadingViewHolder(View itemView) {
            super(itemView);
        }
    }

    public final Context context;
    public final String currentMemberId;
    /**
     * Null means still loading: getItemCount reports one row and getItemViewType returns 0.
     * Assigning a list does not notify RecyclerView, so the caller must call notifyDataSetChanged
     * afterwards.
     */
    public List<FamilyMember> members;
    public final boolean choiceMode;
    /**
     * Index of the highlighted row in choice mode. It starts at 0, so the first member is
     * preselected, and it is not checked against the bounds of members.
     */
    public int selectedIndex;
    /**
     * Must be a FamilyMemberToAssignActivity, because the click handler casts it to that class.
     */
    public final AssignSelectListener listener;

    public MemberAssignAdapter(Context context, String currentMemberId, boolean choiceMode, AssignSelectListener listener) {
        this.context = context;
        this.currentMemberId = currentMemberId;
        this.members = null;
        this.choiceMode = choiceMode;
        this.selectedIndex = 0;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 1 is a member row and any other type is the loading placeholder; the types
        // come from getItemViewType.
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_family_member_simple, parent, false);
            return new MemberAssignAdapter.AssignMemberViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_empty_loading, parent, false);
            return new MemberAssignAdapter.AssignLoadingViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == 1) {
            FamilyMember member = members.get(position);
            AssignMemberViewHolder viewHolder = (AssignMemberViewHolder) holder;

            // The position is stored as the card's tag so that the click handler reads the index
            // back from the view it was given.
            viewHolder.cardView.setTag(position);
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int index = (int) view.getTag();
                    selectedIndex = index;
                    // The cast throws ClassCastException if the listener is not that activity.
                    // guiding and adapter are read from the activity, not from this adapter's
                    // own fields.
                    FamilyMemberToAssignActivity activity = (FamilyMemberToAssignActivity) MemberAssignAdapter.this.listener;
                    // in choice mode only the highlight changes
                    if (activity.guiding) {
                        activity.adapter.notifyDataSetChanged();
                    } else {
                        activity.returnSelectedOwner(selectedIndex);
                    }
                }
            };
            viewHolder.cardView.setOnClickListener(listener);

            viewHolder.avatarView.setTextShort(member.getName());
            viewHolder.nameText.setText(member.getName());

            // Every visibility is set on each bind because holders are recycled; otherwise a row
            // last used for the current member would keep its assigned marks.
            if (choiceMode) {
                viewHolder.choiceIcon.setVisibility(View.VISIBLE);
                viewHolder.choiceIcon.setActivated(selectedIndex == position);
                viewHolder.nextIcon.setVisibility(View.GONE);
            } else {
                viewHolder.choiceIcon.setVisibility(View.GONE);
                // The current member's row shows the assigned label, icon and cover, then returns
                // early to skip the hides below. In choice mode this check never runs, so no row
                // is marked assigned.
                if (member.getId().equals(currentMemberId)) {
                    viewHolder.nextIcon.setVisibility(View.GONE);
                    viewHolder.assignedText.setVisibility(View.VISIBLE);
                    viewHolder.assignedIcon.setVisibility(View.VISIBLE);
                    viewHolder.coverLayout.setVisibility(View.VISIBLE);
                    return;
                } else {
                    viewHolder.nextIcon.setVisibility(View.VISIBLE);
                }
            }
            viewHolder.assignedText.setVisibility(View.GONE);
            viewHolder.assignedIcon.setVisibility(View.GONE);
            viewHolder.coverLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether members is null, not on the position.
        return (members == null) ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // Shows one placeholder row while loading; an empty, non-null list yields zero rows, so
        // nothing is shown then.
        if (members == null) return 1;
        return members.size();
    }

    public interface AssignSelectListener {
    }
}
