/*
 * Binds a lock row that adds record, share and setting buttons to the base row. bindViewHolder
 * always writes name, status and channel text, then picks one of three states from the detail
 * flag. In the loading state every control shows a loading icon and is disabled. In the
 * unavailable state the side buttons are hidden and a delete icon removes the device. In the
 * normal state every button is wired to its listener and the card is enabled. Settings and invite
 * share the 2000 ms throttle used for the detail screen, and the side buttons may be absent from a
 * layout, so each use checks them for null.
 */
package app.obvaria.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.alfred.ui.WaitingProgressHolder;
import app.ui.view.AppHelper;

import com.elrifen.home.model.AbstractDevice;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.ui.obvaria.ObvaRiaBasicSettingsActivity;
import com.elrifen.home.ui.obvaria.ObvaRiaSettingsActivity;
import com.elrifen.home.ui.share.InviteMemberActivity;
import com.philips.home.R;

import pl.droidsonroids.gif.GifImageView;

public abstract class ObvaRiaListItem extends LockListItemBase
{
    /**
     * Adds the three side buttons on top of the base views; each is null when the inflated layout
     * lacks its id.
     */
    public static abstract class LockViewHolder extends BaseLockViewHolder
    {
        public final GifImageView recordButton;
        public final GifImageView shareButton;
        public final GifImageView settingButton;

        public LockViewHolder(View itemView)
        {
            super(itemView);

            recordButton = itemView.findViewById(R.id.btn_dev_record);
            shareButton = itemView.findViewById(R.id.btn_dev_share);
            settingButton = itemView.findViewById(R.id.btn_dev_setting);
        }
    }

    /**
     * Calls within 2000 ms of the last operation are rejected. Otherwise the basic settings screen
     * opens when the ext needs compatibility and the full one opens when it does not, and both
     * receive the did under LockID.
     */
    public void openSettings(Context context, ObvaRia lock)
    {
        long diff = lock.sinceLastOperation();
        if (diff < 2000) {
            trace("Just %d milliseconds since the last operate, skip!", diff);
            return;
        }
        Intent intent;
        if (lock.getExt().needCompatible()) {
            intent = new Intent(context, ObvaRiaBasicSettingsActivity.class);
        } else {
            intent = new Intent(context, ObvaRiaSettingsActivity.class);
        }
        intent.putExtra("LockID", lock.getDid());
        context.startActivity(intent);
    }

    public void openInvite(Context context, ObvaRia lock)
    {
        long diff = lock.sinceLastOperation();
        if (diff < 2000) {
            trace("Just %d milliseconds since the last operate, skip!", diff);
            return;
        }
        // The context must be an Activity or the cast throws ClassCastException. The invite screen
        // gets the type and device ID, not the did that the other screens use.
        InviteMemberActivity.start((Activity) context, lock.getType(), lock.getDeviceID());
    }

    /**
     * Used for rows whose detail flag is neither 1 nor 2. The operate button is disabled with a
     * channel-dependent unavailable drawable and the side buttons are hidden. With the card
     * disabled, the delete icon is the only clickable part left.
     */
    public void bindUnavailable(Context context, LockViewHolder holder, ObvaRia lock, OperationCallback callback)
    {
        holder.channelIcon.setVisibility(View.INVISIBLE);
        holder.channelText.setVisibility(View.INVISIBLE);

        View operateButton = holder.operateButton;
        // Posting waitingTask clears any animation left from an earlier bind of this recycled
        // holder before the button is disabled.
        if (operateButton.getVisibility() != View.VISIBLE) {
            postTask(holder.waitingTask);
        }
        if (lock.getChannel() == 2) {
            operateButton.setBackgroundResource(R.drawable.operating_unavailable_list_wifi);
        } else {
            operateButton.setBackgroundResource(R.drawable.operating_unavailable_list);
        }
        operateButton.setEnabled(false);

        View recordButton = holder.recordButton;
        if (recordButton != null) {
            recordButton.setVisibility(View.INVISIBLE);
        }
        View shareButton = holder.shareButton;
        if (shareButton != null) {
            shareButton.setVisibility(View.INVISIBLE);
        }
        View settingButton = holder.settingButton;
        if (settingButton != null) {
            settingButton.setVisibility(View.INVISIBLE);
        }

        ImageView deletedIcon = holder.deletedIcon;
        deletedIcon.setVisibility(View.VISIBLE);
        deletedIcon.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                v.startAnimation(androidx.activity.AppUtils.pressAnimation());
                // A live BLE link is dropped before the delete request is sent.
                if (lock.isBleConnected()) {
                    lock.bleDisconnected();
                }
                // The dialog is passed to LockUpdateCallback along with the context; nothing in
                // this method dismisses it.
                WaitingProgressHolder progressHolder = new WaitingProgressHolder(context);
                progressHolder.showDialog();
                AppHelper.deviceApi.unbindDevice(lock.getDeviceID(), lock.getType(), null,
                        new LockUpdateCallback(progressHolder, context));
            }
        });

        // A disabled card does not fire the click listener left from an earlier normal bind, so
        // the row cannot reach openLockDetail while unavailable.
        holder.cardView.setEnabled(false);
    }

    public void bindBasicInfo(Context context, LockViewHolder holder, ObvaRia lock, OperationCallback callback)
    {
        holder.nameText.setText(lock.getAlias());

        // Status and channel text are written for every state, including loading and unavailable,
        // where the channel views are then hidden.
        holder.statusText.setText(lock.printStatus());
        holder.channelIcon.setImageResource(lock.showChannelIcon());
        holder.channelText.setText(lock.printChannelText());
    }

    public void bindLoading(Context context, LockViewHolder holder, ObvaRia lock, OperationCallback callback)
    {
        holder.channelIcon.setVisibility(View.INVISIBLE);
        holder.channelText.setVisibility(View.INVISIBLE);
        // The animation is hidden directly instead of through waitingTask, so the operate button's
        // visibility is left unchanged.
        holder.animationView.setVisibility(View.INVISIBLE);

        View operateButton = holder.operateButton;
        if (lock.getChannel() == 2) {
            operateButton.setBackgroundResource(R.drawable.operating_unavailable_list_wifi);
        } else {
            operateButton.setBackgroundResource(R.drawable.operating_unavailable_list);
        }
        operateButton.setEnabled(false);

        // Side buttons stay visible but show the loading icon and ignore taps until bindNormal
        // restores their icons and clickability.
        GifImageView recordButton = holder.recordButton;
        if (recordButton != null) {
            recordButton.setVisibility(View.VISIBLE);
            recordButton.setImageResource(R.drawable.icon_loading);
            recordButton.setClickable(false);
        }
        GifImageView shareButton = holder.shareButton;
        if (shareButton != null) {
            shareButton.setVisibility(View.VISIBLE);
            shareButton.setImageResource(R.drawable.icon_loading);
            shareButton.setClickable(false);
        }
        GifImageView settingButton = holder.settingButton;
        if (settingButton != null) {
            settingButton.setVisibility(View.VISIBLE);
            settingButton.setImageResource(R.drawable.icon_loading);
            settingButton.setClickable(false);
        }

        holder.deletedIcon.setVisibility(View.INVISIBLE);

        holder.cardView.setEnabled(false);
    }

    public void bindNormal(Context context, LockViewHolder holder, ObvaRia lock, OperationCallback callback)
    {
        holder.nameText.setText(lock.getAlias());

        holder.channelIcon.setVisibility(View.VISIBLE);
        holder.channelText.setVisibility(View.VISIBLE);

        // The button state is applied before the listeners are attached. All listeners are rebuilt
        // on each bind, so they hold the current lock and callback, not those of a recycled row.
        bindButtonState(holder, lock);
        View operateButton = holder.operateButton;
        operateButton.setOnClickListener(new OperateClickListener(this, context, lock, callback));
        operateButton.setOnLongClickListener(new LockLongClickListener(this, context, lock, callback));
        operateButton.setOnTouchListener(new LockTouchListener(callback, lock));

        GifImageView recordButton = holder.recordButton;
        if (recordButton != null) {
            recordButton.setVisibility(View.VISIBLE);
            recordButton.setImageResource(R.drawable.icon_message);
            recordButton.setClickable(true);
            recordButton.setOnClickListener(new RecordsThrottleClickListener(this, context, lock));
        }
        GifImageView shareButton = holder.shareButton;
        if (shareButton != null) {
            // The share button is GONE rather than INVISIBLE when sharing is unsupported, so it
            // takes no space in the row.
            shareButton.setVisibility(lock.isSupportShareDevice() ? View.VISIBLE : View.GONE);
            shareButton.setImageResource(R.drawable.icon_share);
            shareButton.setClickable(true);
            shareButton.setOnClickListener(new ShowLockClickListener(this, context, lock));
        }
        GifImageView settingButton = holder.settingButton;
        if (settingButton != null) {
            settingButton.setVisibility(View.VISIBLE);
            settingButton.setImageResource(R.drawable.icon_setting);
            settingButton.setClickable(true);
            settingButton.setOnClickListener(new LockActionClickListener(this, context, lock));
        }

        holder.deletedIcon.setVisibility(View.INVISIBLE);

        CardView cardView = holder.cardView;
        // Re-enables the card that the loading and unavailable binds disabled; a tap goes through
        // openLockDetail and its guards.
        cardView.setEnabled(true);
        cardView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                openLockDetail(context, lock);
            }
        });
    }

    @Override
    public void bindViewHolder(Context context, RecyclerView.ViewHolder holder, AbstractDevice device, Object obj)
    {
        // These casts require a ObvaRia, an OperationCallback (or null) and a LockViewHolder; any
        // other type throws ClassCastException.
        ObvaRia lock = (ObvaRia) device;
        OperationCallback callback = (OperationCallback) obj;
        LockViewHolder castHolder = (LockViewHolder) holder;
        bindBasicInfo(context, castHolder, lock, callback);
        // Detail flag 1: details are being loaded, 2: details are ready
        if (lock.getDetailFlag() == 1) {
            bindLoading(context, castHolder, lock, callback);
        } else if (lock.getDetailFlag() != 2) {
            bindUnavailable(context, castHolder, lock, callback);
        } else {
            bindNormal(context, castHolder, lock, callback);
        }
    }
}
