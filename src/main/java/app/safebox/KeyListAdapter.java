/*
 * Feeds a RecyclerView with one row per key, or with a single placeholder row when the list is
 * null or empty. View type 1 is a key row showing the key's printed name, a menu icon, and an
 * owner avatar and name taken from its alias. View type 0 is the empty row, whose text names the
 * lock type. Tapping a row's menu icon stores the position in the host KeyListActivity's
 * dialogItem and shows its operation dialog.
 */
package app.safebox;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrifen.home.model.ObvaRiaKey;
import com.elrifen.home.util.MiscUtils;
import com.elrifen.home.widget.AvatarImageView;
import com.philips.home.R;

import java.util.List;

public final class KeyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final byte lockType;

    /**
     * This is the list owned by KeyListActivity; changes made to it elsewhere appear once
     * notifyDataSetChanged runs.
     */
    public final List<ObvaRiaKey> keys;

    public final Context context;

    public final KeyItemListener listener;

    public KeyListAdapter(Context context, byte lockType, List<ObvaRiaKey> keys, KeyItemListener listener) {
        this.context = context;

        this.lockType = lockType;
        this.keys = keys;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        // Returns 1 for a null or empty list so that the placeholder appears. For example, 3 keys
        // give 3 rows and 0 keys give 1 row.
        return this.keys == null || keys.size() == 0 ? 1 : keys.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // The type depends only on whether keys is empty, so every position shares the same type.
        return this.keys == null || keys.size() == 0 ? 0 : 1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        // Any view type other than 1 inflates the empty-list layout.
        if (viewType == 1) {
            View keyItem = LayoutInflater.from(context).inflate(R.layout.item_safebox_key, parent, false);
            viewHolder = new KeyViewHolder(keyItem);
        } else {
            View emptyTips = LayoutInflater.from(context).inflate(R.layout.item_safebox_key_empty, parent, false);
            viewHolder = new EmptyViewHolder(emptyTips);
        }

        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 1:
                ObvaRiaKey item = this.keys.get(position);
                KeyViewHolder keyViewHolder = (KeyViewHolder) holder;
                // The position is kept in the icon's tag so the click handler reads it at click
                // time. A recycled holder gets the new position when it is bound again.
                keyViewHolder.menuIcon.setTag(position);

                View.OnClickListener listener = v -> {
                    if (this.listener != null) {
                        int index = (int) v.getTag();

                        // The listener is expected to be the KeyListActivity itself, which passes
                        // this when it creates the adapter; a listener of any other class would
                        // fail this cast.
                        KeyListActivity list = (KeyListActivity) this.listener;
                        list.dialogItem.tag = index;
                        list.operationDialog.show();
                    }
                };
                keyViewHolder.menuIcon.setOnClickListener(listener);

                String typeName = item.printName();
                keyViewHolder.titleText.setText(typeName);

                // A null or empty alias counts as unassigned and shows the default icon with the
                // "no owner" text. Otherwise the avatar background is made transparent and the
                // avatar shows short text from the alias.
                if (TextUtils.isEmpty(item.getAlias())) {
                    keyViewHolder.ownerAvatar.setImageResource(R.drawable.icon_unassigned);
                    keyViewHolder.ownerName.setText(R.string.lock_key_choice_no_owner);
                } else {
                    keyViewHolder.ownerAvatar.setImageResource(R.color.afColorTransparent);
                    keyViewHolder.ownerAvatar.setTextShort(item.getAlias());
                    keyViewHolder.ownerName.setText(item.getAlias());
                }

                break;
            case 0:
                // Formats the lock type's printed name into the empty-list template.
                String type = ObvaRiaKey.printType(lockType);
                String emptyTips = MiscUtils.getFormattedString(R.string.lock_key_empty_tips_tmpl, type);
                EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
                emptyViewHolder.emptyTips.setText(emptyTips);
                break;
        }
    }

    /**
     * Holds the four views of a key row, which are looked up once when the row is inflated.
     */
    public static final class KeyViewHolder extends RecyclerView.ViewHolder {
        public final ImageView menuIcon;
        public final TextView titleText;

        public final AvatarImageView ownerAvatar;
        public final TextView ownerName;

        public KeyViewHolder(View itemView) {
            super(itemView);
            menuIcon = itemView.findViewById(R.id.img_safebox_key_menu);
            titleText = itemView.findViewById(R.id.txt_safebox_key_title);

            ownerAvatar = itemView.findViewById(R.id.img_safebox_key_owner_avator);
            ownerName = itemView.findViewById(R.id.txt_safebox_key_owner_name);
        }
    }

    public static final class EmptyViewHolder extends RecyclerView.ViewHolder {
        public final TextView emptyTips;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            emptyTips = itemView.findViewById(R.id.txt_key_empty_tips);
        }
    }

    /**
     * Declares no methods; the adapter uses it only to reach the host activity.
     */
    public interface KeyItemListener {

    }
}
