/*
 * Shows one row per owner in a SharedKeyOwnership, with the owner's name, avatar text, and the
 * shared key's state, masked account and schedule. Each bind tags the row and its menu button with
 * the position and attaches new OwnerItemClickListener and OwnerMenuClickListener objects. These
 * read that tag back and reach the data through this adapter's ownership and listener. The menu
 * listener casts the listener to SharedKeysActivity, so that is the host it expects.
 */
package com.elrifen.home.ui.sharedkey;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elrifen.home.model.SharedKey;
import com.elrifen.home.model.SharedKeyOwner;
import com.elrifen.home.model.SharedKeyOwnership;
import com.elrifen.home.util.MiscUtils;
import com.elrifen.home.widget.AvatarImageView;
import com.philips.home.R;

public final class SharedKeyOwnerAdapter extends RecyclerView.Adapter {
    /**
     * Has no methods; it only gives a type to the listener passed in.
     */
    public interface OwnerActionListener {
    }

    public final Context context;
    public final SharedKeyOwnership ownership;
    public final OwnerActionListener listener;

    public SharedKeyOwnerAdapter(Context context, SharedKeyOwnership ownership, OwnerActionListener listener) {
        this.context = context;
        this.ownership = ownership;
        this.listener = listener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_shared_key_owner, parent, false);
        return new OwnerViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        OwnerViewHolder holder = (OwnerViewHolder) viewHolder;
        // Owners are read straight from the ownership on every bind, so position must index its
        // current list; owner and key are used without null checks.
        SharedKeyOwner owner = (SharedKeyOwner) ownership.getOwners().get(position);
        SharedKey key = owner.getSharedKey();
        // The click listeners read this tag back as the position; it is rewritten on every bind
        // because a holder is reused for other rows.
        holder.ownerRow.setTag(position);
        holder.ownerRow.setOnClickListener(new OwnerItemClickListener(this));
        holder.avatarImage.setTextShort(owner.getName());
        holder.nameText.setText(owner.getName());
        holder.stateText.setText(key.showState());
        holder.stateText.setTextColor(key.showStateColor());
        String account = MiscUtils.getFormattedString(
                R.string.shared_key_owner_account_tmpl, key.getMaskUserAccount());
        holder.accountText.setText(account);
        holder.scheduleText.setText(key.showSchedule());
        holder.menuButton.setTag(position);
        holder.menuButton.setOnClickListener(new OwnerMenuClickListener(this));
    }

    @Override
    public final int getItemCount() {
        // Counts the live owner list, so changes to it show only after the adapter is notified.
        return ownership.getOwners().size();
    }

    public final class OwnerViewHolder extends RecyclerView.ViewHolder {
        public final ConstraintLayout ownerRow;
        public final AvatarImageView avatarImage;
        public final TextView nameText;
        public final TextView stateText;
        public final TextView accountText;
        public final TextView scheduleText;
        public final ImageView menuButton;
        /**
         * Looks up every view once per inflated row, so binding only has to set data.
         */
        public OwnerViewHolder(View v) {
            super(v);
            ownerRow = v.findViewById(R.id.lyt_shared_key_owner);
            avatarImage = v.findViewById(R.id.img_shared_key_owner_avator);
            nameText = v.findViewById(R.id.txt_shared_key_owner_name);
            stateText = v.findViewById(R.id.txt_shared_key_state);
            accountText = v.findViewById(R.id.txt_shared_key_owner_account);
            scheduleText = v.findViewById(R.id.txt_shared_key_schedule);
            menuButton = v.findViewById(R.id.img_shared_key_menu);
        }
    }

}
