/*
 * Lists scanned BLE locks in a RecyclerView and turns a tap on a lock card into a device-config
 * request. The state of the locks list alone picks the layout: null gives a scanning row (type 0),
 * an empty list gives an empty row (type 1), and a filled list gives one lock card per entry (type
 * 2). onBindViewHolder fills each card and tags it with its position. onClick reads that tag back
 * and looks the lock up in the fragment's scannedLocks list rather than in locks, so the two lists
 * must keep the same order.
 */
package app.binding;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.view.AppHelper;

import com.elrifen.home.model.BleLock;
import com.elrifen.home.model.DeviceConfigRequest;
import com.elrifen.home.model.DeviceType;
import com.elrifen.home.util.MiscUtils;
import com.elrifen.home.util.SnackbarUtils;
import com.google.android.material.snackbar.Snackbar;
import com.philips.home.R;

import java.util.ArrayList;
import java.util.List;

public final class BleLockAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    public final Context context;
    public final OnLockClickListener listener;
    /**
     * A null list selects the scanning placeholder and an empty list selects the empty
     * placeholder; the constructor starts it empty, so a new adapter shows the empty row until the
     * list is replaced or set to null.
     */
    public List<BleLock> locks;

    public BleLockAdapter(Context context, OnLockClickListener listener) {
        this.context = context;
        this.listener = listener;
        locks = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        // With 3 locks this gives 3 rows; when the list is null or empty it gives 1, so the single
        // placeholder row is still drawn.
        return locks != null && locks.size() > 0 ? locks.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (locks == null) {
            return 0;
        } else {
            if (locks.size() > 0) {
                return 2;
            } else {
                return 1;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Types 0 and 1 use static layouts, so only lock cards have anything to bind.
        switch (getItemViewType(position)) {
            case 0:
                break;

            case 1:
                break;

            default:
                LockViewHolder vh = (LockViewHolder) holder;
                BleLock lock = locks.get(position);

                // The position stored as a tag is what onClick casts back to int to find the
                // tapped lock.
                vh.cardView.setTag(position);
                vh.cardView.setOnClickListener(this);
                lock.showModel(vh.iconView);

                // The label prefers the device ID from the attached device record. When there is
                // no record, or its ID is empty, it falls back to the lock's own name.
                String id = lock.getDevice() != null ? lock.getDevice().getDeviceID() : null;
                id = TextUtils.isEmpty(id) ? lock.getName() : id;
                vh.nameView.setText(id);

                vh.modelView.setText(lock.printModel());
                // The status sets the message text, its colour, its alpha and the tail icon
                // together. A rebindable lock bound by others gets the same text as an idle lock,
                // but dimmed to 0.6 alpha.
                switch (lock.getStatus()) {
                    case IDEL:
                        vh.messageView.setText(R.string.add_lock_Pair_lock_can_pair);
                        vh.messageView.setTextColor(MiscUtils.resolveColor(R.color.afBackgroundToolbar));
                        vh.messageView.setAlpha(1.0F);
                        vh.tailIconView.setImageResource(R.drawable.icon_next);
                        break;

                    case BOUND_BY_MYSELF:
                        vh.messageView.setText(R.string.binding_lock_scanning_binded_tips);
                        vh.messageView.setTextColor(MiscUtils.resolveColor(R.color.afColorWarning));
                        vh.messageView.setAlpha(1.0F);
                        vh.tailIconView.setImageResource(R.drawable.warning);
                        break;

                    case BOUND_BY_OTHERS:
                        if (lock.isRebindable()) {
                            vh.messageView.setText(R.string.add_lock_Pair_lock_can_pair);
                            vh.messageView.setTextColor(MiscUtils.resolveColor(R.color.afBackgroundToolbar));
                            vh.messageView.setAlpha(0.6F);
                            vh.tailIconView.setImageResource(R.drawable.icon_next);
                        } else {
                            vh.messageView.setText(R.string.binding_lock_scanning_binded_tips);
                            vh.messageView.setTextColor(MiscUtils.resolveColor(R.color.afColorWarning));
                            vh.messageView.setAlpha(1.0F);
                            vh.tailIconView.setImageResource(R.drawable.warning);
                        }
                        break;

                    default:
                        // For any other status, the model text set just above is replaced with the
                        // unknown-device string.
                        vh.modelView.setText(MiscUtils.getStringRes(R.string.device_unknow));
                        vh.messageView.setText(R.string.add_lock_Pair_lock_failure_info);
                        vh.messageView.setTextColor(MiscUtils.resolveColor(R.color.afColorWarning));
                        vh.messageView.setAlpha(1.0F);
                        vh.tailIconView.setImageResource(R.drawable.warning);
                        break;
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // The listener is cast to BindingLockScanFragment, so any other OnLockClickListener passed
        // to the constructor throws ClassCastException here.
        if (listener != null) {
            int position = (int) view.getTag();
            BindingLockScanFragment fragment = (BindingLockScanFragment) listener;
            // The lookup holds the list's monitor, so other code that synchronizes on bleLockList
            // cannot change it while the lock is read.
            synchronized (fragment.bleLockList) {
                BleLock lock = fragment.bleLockList.get(position);
                // Only a pairable lock that already has a device record starts the config fetch,
                // with the fragment's waiter shown meanwhile. Any other lock just shows its own
                // message in a snackbar.
                if (lock.isPairable() && lock.getDevice() != null) {
                    fragment.wait.showDialog();
                    AppHelper.lockApi.registerLock(
                            new DeviceConfigRequest(lock.getDeviceID(), DeviceType.BLE_LOCK.toValue()),
                            new SdcConfigCallback(fragment, lock));
                } else {
                    SnackbarUtils.showSnackbar(fragment.getView(), lock.getMsg(), Snackbar.LENGTH_LONG);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            // The default label falls through to case 0, so an unexpected view type gets the
            // scanning layout.
            default:
            case 0:
                return new ScanningViewHolder(LayoutInflater.from(context).inflate(R.layout.item_ble_lock_scanning, parent, false));
            case 1:
                return new EmptyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_ble_lock_empty, parent, false));
            case 2:
                return new LockViewHolder(LayoutInflater.from(context).inflate(R.layout.item_ble_lock, parent, false));
        }
    }

    public static final class ScanningViewHolder extends RecyclerView.ViewHolder {
        protected ScanningViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static final class EmptyViewHolder extends RecyclerView.ViewHolder {
        protected EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static final class LockViewHolder extends RecyclerView.ViewHolder {

        public final CardView cardView;
        public final ImageView iconView;
        public final TextView nameView;
        public final TextView modelView;
        public final TextView messageView;
        public final ImageView tailIconView;

        /**
         * Looks up the card's child views once per inflation, so onBindViewHolder can reuse them
         * on every bind.
         */
        public LockViewHolder(View itemView) {
            super(itemView);
            cardView = (CardView) itemView.findViewById(R.id.view_device_card);
            iconView = (ImageView) itemView.findViewById(R.id.img_label_icon);
            nameView = (TextView) itemView.findViewById(R.id.txt_label_name);
            modelView = (TextView) itemView.findViewById(R.id.txt_label_model);
            messageView = (TextView) itemView.findViewById(R.id.txt_label_message);
            tailIconView = (ImageView) itemView.findViewById(R.id.img_label_tail);
        }
    }

    /**
     * Declares no methods; onClick uses it only by casting it to the fragment.
     */
    public interface OnLockClickListener {

    }
}
