/*
 * Binds SharedKey entries into item_member_shared_key rows, each showing the key's state text in
 * its state color along with its schedule. The public mode decides the icon set. In mode 2 the
 * key's own state further chooses between the create icon and the setting icon. Whenever an icon
 * goes from GONE to visible, it first plays the animation from AppUtils.pressAnimation(), so icons that are already
 * showing do not animate again on rebind. Mode is read only while binding, so a change reaches
 * only rows bound afterwards.
 */
package com.elrifen.home.ui.family;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.AppUtils;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elrifen.home.model.SharedKey;
import com.philips.home.R;

import java.util.List;

public final class SharedKeyAdapter extends RecyclerView.Adapter {

    public final Context context;
    /**
     * Held by reference exactly as passed to the constructor. getItemCount returns its size, so
     * the host must notify the adapter after editing it.
     */
    public final List<SharedKey> keys;

    // Display mode: 2 shows setting/create icons, 1 and 3 show the delete icon
    public int mode;

    @Override
    public int getItemCount() {
        return keys.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SharedKeyViewHolder keyViewHolder = (SharedKeyViewHolder) holder;
        SharedKey item = keys.get(position);
        // Row click
        keyViewHolder.rowLayout.setTag(position);
        // The row tag is refreshed and a new listener is attached on every bind, so a recycled row
        // always carries its current position.
        SharedKeyRowClickListener listener = new SharedKeyRowClickListener(this);
        keyViewHolder.rowLayout.setOnClickListener(listener);
        // State
        keyViewHolder.stateView.setText(item.showState());
        keyViewHolder.stateView.setTextColor(item.showStateColor());
        // Dates
        keyViewHolder.scheduleView.setText(item.showSchedule());
        // Icons
        switch (mode) {
            // A mode outside 1 to 3 matches no case and leaves all three icons as the recycled
            // view had them.
            case 1:
            case 3: {
                keyViewHolder.settingIcon.setVisibility(View.GONE);
                keyViewHolder.createIcon.setVisibility(View.GONE);
                // View
                if (keyViewHolder.deleteIcon.getVisibility() == View.GONE) {
                    keyViewHolder.deleteIcon.startAnimation(AppUtils.pressAnimation());
                }
                keyViewHolder.deleteIcon.setVisibility(View.VISIBLE);
                // Click
                keyViewHolder.deleteIcon.setTag(position);
                keyViewHolder.deleteIcon.setOnClickListener(new SharedKeyDeleteClickListener(this));
                break;
            }
            case 2: {
                keyViewHolder.deleteIcon.setVisibility(View.GONE);
                // States 1 and 3 show the create icon with the setting icon hidden. Any other
                // state, for example 2, shows the setting icon with a fresh listener and the
                // current position tag, and hides the create icon.
                int state = item.getState();
                if (state == 1 || state == 3) {
                    // Hide setting
                    keyViewHolder.settingIcon.setVisibility(View.GONE);
                    // View
                    if (keyViewHolder.createIcon.getVisibility() == View.GONE) {
                        keyViewHolder.createIcon.startAnimation(AppUtils.pressAnimation());
                    }
                    keyViewHolder.createIcon.setVisibility(View.VISIBLE);
                }
                else {
                    // View/Click
                    if (keyViewHolder.settingIcon.getVisibility() == View.GONE) {
                        keyViewHolder.settingIcon.startAnimation(AppUtils.pressAnimation());
                    }
                    keyViewHolder.settingIcon.setVisibility(View.VISIBLE);
                    keyViewHolder.settingIcon.setTag(position);
                    keyViewHolder.settingIcon.setOnClickListener(new SharedKeySettingClickListener(this));
                    // Hide create
                    keyViewHolder.createIcon.setVisibility(View.GONE);
                }
                break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View thisView = inflater.inflate(R.layout.item_member_shared_key, parent, false);
        return new SharedKeyViewHolder(thisView);
    }

    /**
     * Starts in mode 2. keys is a raw List, so its elements are only cast to SharedKey when a row
     * is bound.
     */
    public SharedKeyAdapter(Context context, List keys) {
        this.context = context;
        this.mode = 2;
        this.keys = keys;
    }

    /**
     * Finds the row's six child views once per inflated row, so binding avoids repeated lookups.
     */
    public final class SharedKeyViewHolder extends RecyclerView.ViewHolder {

        public final ConstraintLayout rowLayout;
        public final TextView stateView;
        public final TextView scheduleView;
        public final ImageView settingIcon;
        public final ImageView createIcon;
        public final ImageView deleteIcon;

        public SharedKeyViewHolder(View itemView) {
            super(itemView);
            rowLayout = itemView.findViewById(R.id.lyt_member_shared_key);
            stateView = itemView.findViewById(R.id.txt_member_shared_key_state);
            scheduleView = itemView.findViewById(R.id.txt_member_shared_key_schedule);
            settingIcon = itemView.findViewById(R.id.img_member_shared_key_setting);
            createIcon = itemView.findViewById(R.id.img_member_shared_key_create);
            deleteIcon = itemView.findViewById(R.id.img_member_shared_key_delete);
        }

    }

}
