/*
 * Binds a list of FamilyKey entries into RecyclerView rows, inflating one item_member_key row per
 * key that shows the key's printed name and schedule. The public mode field picks which action
 * icon each row shows. The lock passed in decides whether the timer icon may appear. Each bind
 * attaches fresh row and icon listeners built with this adapter, so those listeners can reach
 * mode, keys and obvaRia through it. Mode is read only in onBindViewHolder, so a new mode shows
 * only on rows bound after the change.
 */
package com.elrifen.home.ui.family;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elrifen.home.model.FamilyKey;
import com.elrifen.home.model.ObvaRia;
import com.philips.home.R;

import java.util.List;

public final class MemberKeyAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final ObvaRia obvaRia;
    /**
     * Holds the caller's list by reference, with no copy, and getItemCount returns its size, so
     * the host must notify the adapter after it changes the list.
     */
    public final List<FamilyKey> keys;

    // Display mode: 2 shows the timer icon, 1 and 3 show the unassign icon
    public int mode;

    @Override
    public int getItemCount() {
        return keys.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MemberKeyViewHolder memberKeyViewHolder = (MemberKeyViewHolder) holder;
        FamilyKey key = keys.get(position);
        // Row click
        memberKeyViewHolder.rowLayout.setTag(position);
        // The row's tag is reset to the current position and a new listener is attached on every
        // bind, so a recycled row never keeps its previous position.
        MemberKeyRowClickListener rowClickListener = new MemberKeyRowClickListener(this);
        memberKeyViewHolder.rowLayout.setOnClickListener(rowClickListener);
        // Title, schedule
        String title = key.printName();
        memberKeyViewHolder.titleView.setText(title);
        memberKeyViewHolder.scheduleView.setText(key.showSchedule());
        // Icons: timer, unassign
        switch (mode) {
            case 2: {
                memberKeyViewHolder.timerIcon.setTag(position);
                MemberKeyPauseClickListener pauseClickListener = new MemberKeyPauseClickListener(this);
                memberKeyViewHolder.timerIcon.setOnClickListener(pauseClickListener);
                // Visibility is set in both branches because a recycled holder may still carry
                // GONE from a bind made while the lock was remote-inaccessible.
                if (obvaRia.isRemoteInaccessible()) {
                    memberKeyViewHolder.timerIcon.setVisibility(View.GONE);
                }
                else {
                    memberKeyViewHolder.timerIcon.setVisibility(View.VISIBLE);
                }
                memberKeyViewHolder.unassignIcon.setVisibility(View.GONE);
                break;
            }
            // Modes 1 and 3 share one branch. Any mode other than 1, 2 or 3 matches no case, so
            // both icons keep whatever visibility the recycled view already had.
            case 1:
            case 3: {
                memberKeyViewHolder.timerIcon.setVisibility(View.GONE);
                memberKeyViewHolder.unassignIcon.setVisibility(View.VISIBLE);
                memberKeyViewHolder.unassignIcon.setTag(position);
                MemberKeyDeleteClickListener minusClickListener = new MemberKeyDeleteClickListener(this);
                memberKeyViewHolder.unassignIcon.setOnClickListener(minusClickListener);
                break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params and leaves attaching to the RecyclerView.
        View thisView = inflater.inflate(R.layout.item_member_key, parent, false);
        return new MemberKeyViewHolder(thisView);
    }

    /**
     * Mode starts at 2. keys arrives as a raw List, so its elements are only cast to FamilyKey
     * when a row is bound.
     */
    public MemberKeyAdapter(Context context, List keys, ObvaRia obvaRia) {
        this.context = context;
        this.mode = 2;
        this.keys = keys;
        this.obvaRia = obvaRia;
    }

    /**
     * Looks up the row's five child views once per inflated row, so binding never calls
     * findViewById again.
     */
    public final class MemberKeyViewHolder extends RecyclerView.ViewHolder {

        public final ConstraintLayout rowLayout;
        public final TextView titleView;
        public final TextView scheduleView;
        public final ImageView timerIcon;
        public final ImageView unassignIcon;

        public MemberKeyViewHolder(View itemView) {
            super(itemView);
            rowLayout = itemView.findViewById(R.id.lyt_member_key);
            titleView = itemView.findViewById(R.id.txt_member_key_title);
            scheduleView = itemView.findViewById(R.id.txt_member_key_schedule);
            timerIcon = itemView.findViewById(R.id.img_member_key_timer);
            unassignIcon = itemView.findViewById(R.id.img_member_key_unassign);
        }

    }

}
