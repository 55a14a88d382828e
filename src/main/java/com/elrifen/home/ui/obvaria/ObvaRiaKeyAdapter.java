/*
 * Lists a lock's key choices in a RecyclerView and lets the user pick keys. The adapter shows one
 * loading row while keyChoices is null, one empty-tips row when it is empty, and one card per
 * choice otherwise. Each card's click listener reads the position from a Bundle stored in the
 * card's tag. Unowned keys toggle at once through toggleListener. Keys owned by someone else go
 * through assignListener, which parks the card in pendingView and opens warningDialog, whose
 * ProxyClickListener later runs toggleListener on that card. Keys owned by the current user are
 * shown disabled under a cover.
 */
package com.elrifen.home.ui.obvaria;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elrifen.home.model.ObvaRiaKey;
import com.elrifen.home.model.KeyChoice;
import com.elrifen.home.model.KeyOwnership;
import com.elrifen.home.model.Owner;
import com.elrifen.home.util.MiscUtils;
import com.elrifen.home.widget.AvatarImageView;
import com.philips.home.R;

import java.util.List;

import app.alfred.ui.AlertDialogWrapper;

@Deprecated
public final class ObvaRiaKeyAdapter
    extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

    /**
     * Declares no methods; both click listeners cast the callback to KeyChoiceFragment to call
     * toggleChoice, so the object passed in must be one.
     */
    public interface KeyChoiceCallback {

    }

    /**
     * Holds the views of one key card; the assigned text, assigned image and cover are shown only
     * for keys owned by the current user.
     */
    public final class ChoiceViewHolder
        extends RecyclerView.ViewHolder
    {
        public final CardView cardView;
        public final AvatarImageView avatarView;
        public final TextView ownerNameView;
        public final ImageView checkView;
        public final TextView assignedText;
        public final ImageView assignedImage;
        public final ConstraintLayout coverLayout;
        public final TextView titleView;

        public ChoiceViewHolder(View view)
        {
            super(view);
            cardView = (CardView)view.findViewById(R.id.view_lock_key_choice_card);
            titleView = (TextView)view.findViewById(R.id.txt_lock_key_choice_title);
            avatarView = (AvatarImageView)view.findViewById(R.id.img_lock_key_owner_avator);
            ownerNameView = (TextView)view.findViewById(R.id.txt_lock_key_owner_name);
            checkView = (ImageView)view.findViewById(R.id.check_lock_key_choice);
            assignedText = (TextView)view.findViewById(R.id.txt_device_choice_assigned);
            assignedImage = (ImageView)view.findViewById(R.id.img_device_choice_assigned);
            coverLayout = (ConstraintLayout)view.findViewById(R.id.lyt_device_choice_cover);
        }
    }


    public final class EmptyViewHolder
        extends RecyclerView.ViewHolder
    {

        public final TextView emptyTipsView;

        public EmptyViewHolder(View view)
        {
            super(view);
            emptyTipsView = (TextView)view.findViewById(R.id.txt_key_empty_tips);
        }
    }



    /**
     * Row with no bound data, used while keyChoices is null.
     */
    public final class LoadingViewHolder
        extends RecyclerView.ViewHolder
    {

        protected LoadingViewHolder(View view) {
            super(view);
        }
    }

    public final AlertDialogWrapper warningDialog;
    public final KeyChoiceCallback callback;
    public final byte keyType;
    public final String currentPid;
    public final String currentName;
    public final Context context;
    /**
     * Gives the owner of each KeyChoice; a null owner or an empty pid marks the key as unassigned.
     */
    public final KeyOwnership ownership;
    /**
     * Starts null, which keeps the list at a single loading row.
     */
    public List<KeyChoice> keyChoices;
    // Card whose choice waits for the warning dialog's confirmation
    public View pendingView;

    public ObvaRiaKeyAdapter(FragmentActivity context, KeyChoiceCallback callback, String currentPid, String currentName, byte keyType, KeyOwnership ownership)
    {

        this.context = context;
        this.callback = callback;
        this.currentPid = currentPid;
        this.currentName = currentName;
        this.keyType = keyType;
        keyChoices = null;
        this.ownership = ownership;
        // The ProxyClickListener handed to the dialog is what completes a choice deferred by
        // assignListener.
        warningDialog = new AlertDialogWrapper(context, MiscUtils.getStringRes(R.string.lock_key_choice_assigned_warning), "", new ProxyClickListener(this), null);
    }

    @Override
    public final int getItemCount()
    {
        // Null and empty lists both yield one row, the loading or empty-tips row; three choices
        // yield 3.
        if(keyChoices == null || keyChoices.size() == 0){
            return 1;
        }else{
            return keyChoices.size();
        }
    }

    @Override
    public final int getItemViewType(int i)
    {
        // Type -1 is loading, 0 is empty and 1 is a key card; the type depends only on the list,
        // so every row of a non-empty list is 1.
        if(keyChoices == null){
            return -1;
        }else{
            if(keyChoices.size() == 0){
                return 0;
            }else{
                return 1;
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder vh, int i)
    {
        if(getItemViewType(i) == -1) {
            return;
        }else if(getItemViewType(i) == 0){
            EmptyViewHolder holder = (EmptyViewHolder)vh;
            // The tips name the key type, printed from keyType.
            holder.emptyTipsView.setText(MiscUtils.getFormattedString(R.string.lock_key_empty_tips_tmpl, new Object[] {
                ObvaRiaKey.printType(keyType)
            }));
        }else{
            KeyChoice keyChoice = keyChoices.get(i);
            Owner owner = ownership.getOwner(keyChoice);
            ChoiceViewHolder holder = (ChoiceViewHolder)vh;
            holder.titleView.setText(keyChoice.printName());
            ImageView checkView = holder.checkView;
            ConstraintLayout coverLayout = holder.coverLayout;
            ImageView assignedImage = holder.assignedImage;
            TextView assignedText = holder.assignedText;
            TextView ownerNameView = holder.ownerNameView;
            AvatarImageView avatarView = holder.avatarView;
            CardView cardView = holder.cardView;
            // Unowned keys: the tag carries only the position, so toggleListener later reads a
            // null owner id.
            if(owner == null || TextUtils.isEmpty(owner.getPid())){
                Bundle bundle = new Bundle();
                bundle.putInt("KeyChoicePos", i);
                cardView.setEnabled(true);
                cardView.setTag(bundle);
                cardView.setOnClickListener(toggleListener);
                checkView.setActivated(keyChoice.isChosen());
                avatarView.setTextShort(null);
                ownerNameView.setText(R.string.lock_key_choice_no_owner);
            }else{
                if(owner.getPid().equals(currentPid)){
                    // Key already assigned to the current user: show it as locked
                    cardView.setEnabled(false);
                    String name = currentName;
                    avatarView.setTextShort(name);
                    ownerNameView.setText(name);
                    assignedText.setVisibility(View.VISIBLE);
                    assignedImage.setVisibility(View.VISIBLE);
                    coverLayout.setVisibility(View.VISIBLE);
                    // Returning here skips the hide steps below, so the overlays stay visible; the
                    // card gets no new tag or listener, and being disabled it takes no clicks.
                    return;
                }else{
                    // Keys owned by someone else carry the position, owner id and owner name, and
                    // route clicks to assignListener.
                    Bundle ownerBundle = new Bundle();
                    ownerBundle.putInt("KeyChoicePos", i);
                    ownerBundle.putString("KeyOwnerID", owner.getPid());
                    ownerBundle.putString("KeyOwnerName", owner.getName());
                    cardView.setEnabled(true);
                    cardView.setTag(ownerBundle);
                    cardView.setOnClickListener(assignListener);
                    checkView.setActivated(keyChoice.isChosen());
                    String ownerName = owner.getName();
                    avatarView.setTextShort(ownerName);
                    ownerNameView.setText(ownerName);
                }
            }
            // Views are recycled, so overlays shown by an earlier bind of a current-user key must
            // be hidden again for every other card.
            assignedText.setVisibility(View.GONE);
            assignedImage.setVisibility(View.GONE);
            coverLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i)
    {
        Context inflaterContext;
        inflaterContext = context;
        if(i == -1){
            View loadingView = LayoutInflater.from(inflaterContext).inflate(R.layout.item_empty_loading, viewgroup, false);
            return new LoadingViewHolder(loadingView);
        }else{
            // Any type other than -1 or 1 inflates the empty layout, so type 0 lands here.
            if(i != 1){
                View emptyView = LayoutInflater.from(inflaterContext).inflate(R.layout.item_kds_lock_key_empty_simple, viewgroup, false);
                return new EmptyViewHolder(emptyView);
            }else{
                View choiceView = LayoutInflater.from(inflaterContext).inflate(R.layout.item_kds_lock_key_choice, viewgroup, false);
                return new ChoiceViewHolder(choiceView);
            }
        }
    }

    public final View.OnClickListener toggleListener = new View.OnClickListener(){

        @Override
        public void onClick(View view) {
            try {
                Bundle bundle = (Bundle) view.getTag();
                // A tag without a position yields -1 and the click is ignored; a missing tag
                // throws and is caught below.
                int i = bundle.getInt("KeyChoicePos", -1);
                if (i == -1) {
                    return;
                }
                // Null for unowned cards, whose bundle has no owner id.
                String ownerId = bundle.getString("KeyOwnerID");
                KeyChoice keyChoice = keyChoices.get(i);

                boolean wasChosen = keyChoice.isChosen();
                boolean chosen = !wasChosen;
                keyChoice.setChosen(chosen);

                View parentView = (View) view.getParent();

                // Searching from the card's parent finds the check image anywhere under that
                // parent.
                ImageView imageView = (ImageView) parentView.findViewById(R.id.check_lock_key_choice);
                boolean activated = !wasChosen;

                // The model flag and the check image are flipped together before the fragment is
                // told, so both show the new state.
                imageView.setActivated(activated);
                KeyChoiceFragment key = (KeyChoiceFragment) callback;
                key.toggleChoice(i, ownerId);
                return;
            } catch (Exception ex) {
                return;
            }
        }
    };



    public final View.OnClickListener assignListener = new View.OnClickListener(){

        @Override
        public void onClick(View view){
            try {
                Bundle bundle = (Bundle) view.getTag();
                int i = bundle.getInt("KeyChoicePos", -1);
                if (i == -1) {
                    return;
                }
                String ownerId = bundle.getString("KeyOwnerID");
                bundle.getString("KeyOwnerName");
                KeyChoice keyChoice = keyChoices.get(i);
                // Unchoosing a key owned by someone else needs no confirmation, so it is undone at
                // once and reported like a toggle.
                if (keyChoice.isChosen()) {
                    keyChoice.setChosen(false);
                    ((ImageView) ((View) view.getParent()).findViewById(R.id.check_lock_key_choice)).setActivated(false);
                    KeyChoiceFragment key = (KeyChoiceFragment) callback;
                    key.toggleChoice(i, ownerId);
                } else {
                    // Choosing a key owned by someone else needs confirmation first
                    pendingView = (View) view.getParent();
                    // The choice stays unchanged until the dialog's listener runs toggleListener
                    // on pendingView.
                    warningDialog.showDialog();
                    return;
                }
            } catch (Exception e) {
                return;
            }
        }
    };

}
