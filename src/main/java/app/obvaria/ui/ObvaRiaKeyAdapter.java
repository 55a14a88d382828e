/*
 * Binds one type of lock key into a RecyclerView. A null or empty list collapses to a single
 * placeholder row that offers to create a key. Each real key gets a row with its name, owner,
 * schedule or duress state, and a menu. Clicks go to the LockKeysActivity behind the listener,
 * which owns the action objects, the dialog and the sync state; the adapter only decides which
 * actions to offer.
 */
package app.obvaria.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrifen.home.model.DuressKey;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.model.ObvaRiaKey;
import com.elrifen.home.util.MiscUtils;
import com.elrifen.home.widget.AvatarImageView;
import com.philips.home.R;

import java.util.ArrayList;
import java.util.List;

public final class ObvaRiaKeyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final KeyActionListener listener;
    /**
     * Type printed in the empty-state texts; key rows print each key's own type instead.
     */
    public final byte keyType;
    /**
     * Used for the duress lookup and for the time zone of each schedule.
     */
    public final ObvaRia lock;
    /**
     * Only shows or hides the create button on the empty-state row.
     */
    public final boolean showCreateButton;

    /**
     * Replaced as a whole by the activity; null and empty both mean the placeholder row.
     */
    public List<ObvaRiaKey> keys;

    public ObvaRiaKeyAdapter(Context context, ObvaRia lock, byte keyType, boolean showCreateButton, KeyActionListener listener) {
        this.context = context;
        this.lock = lock;
        this.keyType = keyType;
        this.showCreateButton = showCreateButton;
        this.listener = listener;

        // 初始化
        this.keys = new ArrayList<>();
    }
    
    @Override
    public final int getItemCount() {
        // Returns 1 for a null or empty list so the placeholder is still drawn; for example, 0
        // keys gives 1 row and 3 keys give 3 rows.
        return this.keys == null || this.keys.size() == 0 ? 1 : this.keys.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Every position has the same type: 0 when there is nothing to list, 1 otherwise.
        return this.keys == null || this.keys.size() == 0 ? 0 : 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        switch (type) {
            case 0:
                EmptyKeyViewHolder evh = (EmptyKeyViewHolder) holder;
                evh.tipsView.setText(MiscUtils.getFormattedString(R.string.lock_key_empty_tips_tmpl, ObvaRiaKey.printType(keyType)));
                String tip = MiscUtils.getFormattedString(R.string.lock_key_create_confirm_tips_tmpl,
                        ObvaRiaKey.printType(keyType));
                evh.createTipView.setText(tip);
                evh.createButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // The listener must be a LockKeysActivity; any other KeyActionListener
                        // would fail this cast.
                        LockKeysActivity activity = (LockKeysActivity) ObvaRiaKeyAdapter.this.listener;
                        // A lock that was never synced stores addKeyTask in pendingTask and
                        // calls checkLockKeys; otherwise addKey runs at once.
                        if (activity.needsInitialSync()) {
                            activity.trace("# Never sync before, try to sync from lock first ...");
                            activity.pendingTask = activity.addKeyTask;
                            activity.checkLockKeys();
                        } else {
                            activity.addKey();
                        }
                    }
                });
                evh.createButton.setVisibility(showCreateButton ? View.VISIBLE : View.GONE);
                break;

            case 1:
                final ObvaRiaKey key = keys.get(position);
                final KeyViewHolder vh = (KeyViewHolder) holder;
                // The tag carries the row position to the click handler and is reset on every
                // bind, so a recycled button carries its current row.
                vh.menuButton.setTag(position);
                vh.menuButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        int i = (Integer) v.getTag();
                        LockKeysActivity activity = (LockKeysActivity) listener;
                        // Looks up the key by the tagged index in activity.keys, not in this
                        // adapter's list, so both must hold the same keys in the same order.
                        ObvaRiaKey clickedKey = activity.keys.get(i);
                        DuressKey duressKey = activity.currentLock.getDuressKey(clickedKey.getType(), clickedKey.getIndex());
                        // The shared action list is rebuilt on every click. Duress is offered only
                        // when the lock is remotely reachable, online, and this key is not yet a
                        // duress key. Edit is always offered. Remote is offered only when the lock
                        // is reachable and online. For example, an online key that is already a
                        // duress key gets edit and remote.
                        activity.actionItems.clear();
                        if (!activity.currentLock.isRemoteInaccessible() && activity.currentLock.isOnline() && duressKey == null) {
                            // The same action objects are reused, so each one holds the position
                            // from the most recent click.
                            activity.scheduleItem.tag = i;
                            activity.actionItems.add(activity.scheduleItem);
                        }
                        activity.renameItem.tag = i;
                        activity.actionItems.add(activity.renameItem);
                        if (!activity.currentLock.isRemoteInaccessible() && activity.currentLock.isOnline()) {
                            activity.deleteItem.tag = i;
                            activity.actionItems.add(activity.deleteItem);
                        }
                        activity.actionSheet.show();
                    }
                });

                String name = key.printName();
                vh.titleView.setText(name);

                vh.newBadge.setVisibility(key.isNew() ? View.VISIBLE : View.GONE);

                // A key at index 252 gets a fixed avatar and owner text, a hidden schedule, and an
                // INVISIBLE menu that keeps its space but offers no actions.
                if (key.getIndex() == 252) {
                    //该密码为一次性密码
                    vh.ownerAvatar.setImageResource(R.drawable.icon_pin_disposable);
                    vh.ownerName.setText(R.string.home_lock_setting_pin_keys_onetime_password_fenpei);

                    // Each branch sets schedule and menu visibility itself, because a recycled
                    // holder may still carry another row's settings.
                    vh.scheduleView.setVisibility(View.GONE);
                    vh.menuButton.setVisibility(View.INVISIBLE);
                } else {
                    // Without an alias, the row shows the unassigned icon and text. With one, the
                    // avatar gets a transparent image, setTextShort receives the alias, and the
                    // alias becomes the owner name.
                    if (TextUtils.isEmpty(key.getAlias())) {
                        vh.ownerAvatar.setImageResource(R.drawable.icon_unassigned);
                        vh.ownerName.setText(R.string.lock_key_choice_no_owner);
                    } else {
                        vh.ownerAvatar.setImageResource(R.color.afColorTransparent);
                        vh.ownerAvatar.setTextShort(key.getAlias());
                        vh.ownerName.setText(key.getAlias());
                    }
                    vh.scheduleView.setVisibility(View.VISIBLE);

                    // A key with a duress entry on the lock shows the duress template in the
                    // warning color; other keys show their schedule in the lock's time zone.
                    DuressKey savedKey = lock.getDuressKey(key.getType(), key.getIndex());
                    if (savedKey == null) {
                        String text = key.showSchedule(lock.getExt().getTimeZone());
                        vh.scheduleView.setText(text);
                        vh.scheduleView.setTextColor(MiscUtils.resolveColor(R.color.afTextPrimary));
                    } else {
                        String text = MiscUtils.getFormattedString(R.string.duress_key_tmpl, key.printType());
                        vh.scheduleView.setText(text);
                        vh.scheduleView.setTextColor(MiscUtils.resolveColor(R.color.afColorWarning));
                    }
                    vh.menuButton.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                NetworkErrorViewHolder neVh = (NetworkErrorViewHolder) holder;
                // The retry icon asks the activity to fetch duress keys again; nothing happens
                // when no listener is set.
                neVh.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        KeyActionListener listener = ObvaRiaKeyAdapter.this.listener;
                        if (listener != null) {
                            ((LockKeysActivity) listener).fetchDuressKeys();
                        }
                    }
                });
                break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View v;
        // Type 1 builds a key row and type 2 a network-error row; any other type, including 0,
        // builds the empty-state row.
        switch (viewType) {
            case 1:
                v = LayoutInflater.from(context)
                        .inflate(R.layout.item_kds_lock_key, parent, false);
                holder = new KeyViewHolder(v);
                break;
            case 2:
                v = LayoutInflater.from(context)
                        .inflate(R.layout.item_invalid_network, parent, false);
                holder = new NetworkErrorViewHolder(v);
                break;
            default:
                v = LayoutInflater.from(context)
                        .inflate(R.layout.item_kds_lock_key_empty, parent, false);
                holder = new EmptyKeyViewHolder(v);
                break;
        }
        return holder;
    }

    public static final class NetworkErrorViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;

        public NetworkErrorViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.btn_invalid_network);
        }
    }

    public static final class KeyViewHolder extends RecyclerView.ViewHolder {
        public final ImageView menuButton;
        public final TextView titleView;
        public final TextView newBadge;
        public final AvatarImageView ownerAvatar;
        public final TextView ownerName;
        public final TextView scheduleView;

        public KeyViewHolder(View itemView) {
            super(itemView);
            menuButton = (ImageView) itemView.findViewById(R.id.img_lock_key_menu);
            titleView = (TextView) itemView.findViewById(R.id.txt_lock_key_title);
            newBadge = (TextView) itemView.findViewById(R.id.txt_lock_key_new);
            ownerAvatar = (AvatarImageView) itemView.findViewById(R.id.img_lock_key_owner_avator);
            ownerName = (TextView) itemView.findViewById(R.id.txt_lock_key_owner_name);
            scheduleView = (TextView) itemView.findViewById(R.id.txt_lock_key_schedule);
        }
    }

    public static final class EmptyKeyViewHolder extends RecyclerView.ViewHolder {
        public final TextView tipsView;
        public final TextView createTipView;
        public final Button createButton;

        public EmptyKeyViewHolder(View itemView) {
            super(itemView);
            tipsView = (TextView) itemView.findViewById(R.id.txt_key_empty_tips);
            createTipView = (TextView) itemView.findViewById(R.id.txt_key_empty_create_tip);
            createButton = (Button) itemView.findViewById(R.id.btn_key_empty_create);
        }
    }

    /**
     * Declares no methods; the adapter casts the listener to LockKeysActivity to reach its state.
     */
    public interface KeyActionListener {
    }
}
