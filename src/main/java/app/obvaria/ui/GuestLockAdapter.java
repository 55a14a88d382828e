/*
 * Binds list rows for locks shared with this user as a guest, reusing the base lock holder and
 * adding a schedule line. A single bindViewHolder picks one of three layouts. Detail flag 1 shows
 * an inert row. Detail flag 2 with share info shows the host's alias and schedule and allows
 * operation only while sharing is enabled. Anything else is shown as a removed share with a delete
 * icon. One lazily created instance serves all callers.
 */
package app.obvaria.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elrifen.home.base.BaseTaskObject;
import com.elrifen.home.model.AbstractDevice;
import com.elrifen.home.model.DeviceShareInfo;
import com.elrifen.home.model.ObvaRia;
import com.philips.home.R;

public final class GuestLockAdapter
    extends LockListItemBase {

  public static final class GuestLockViewHolder extends BaseLockViewHolder {
    public final TextView scheduleText;

    public final ConstraintLayout scheduleLayout;

    public GuestLockViewHolder(View itemView) {
      super(itemView);
      this.scheduleLayout = (ConstraintLayout) itemView.findViewById(R.id.lyt_dev_schedule);
      this.scheduleText = (TextView) itemView.findViewById(R.id.txt_dev_schedule);
    }
  }

  public static volatile GuestLockAdapter instance;

  public static synchronized GuestLockAdapter getInstance() {
    if (instance == null) {
      synchronized (GuestLockAdapter.class) {
        if (instance == null) {
          instance = new GuestLockAdapter();
        }
      }
    }
    return instance;
  }

  @Override
  public final RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent) {
    View itemView = LayoutInflater.from(context)
        .inflate(R.layout.item_device_guest_lock, parent, false);
    return new GuestLockViewHolder(itemView);
  }

  @Override
  public final void bindViewHolder(final Context context, RecyclerView.ViewHolder viewHolder,
                      final AbstractDevice device, Object tag) {
    // The device must be a ObvaRia and the tag an OperationCallback; any other type throws
    // ClassCastException here.
    final ObvaRia lock = (ObvaRia) device;
    final OperationCallback callback = (OperationCallback) tag;

    GuestLockViewHolder holder = (GuestLockViewHolder) viewHolder;
    // Name, status and channel are set for every row first; the branches below may overwrite or
    // hide them.
    holder.nameText.setText(lock.getAlias());
    holder.statusText.setText(lock.printStatus());
    holder.channelIcon.setImageResource(lock.showChannelIcon());
    holder.channelText.setText(lock.printChannelText());
    View operateButton;
    if (lock.getDetailFlag() == 1) {
      holder.channelIcon.setVisibility(View.INVISIBLE);
      holder.channelText.setVisibility(View.INVISIBLE);
      holder.animationView.setVisibility(View.INVISIBLE);
      operateButton = holder.operateButton;
      // Channel 2 selects the wifi variant of the unavailable background; any other channel uses
      // the plain one.
      operateButton.setBackgroundResource((lock.getChannel() == 2) ?
          R.drawable.operating_unavailable_list_wifi : R.drawable.operating_unavailable_list);
      operateButton.setEnabled(false);
      holder.scheduleLayout.setVisibility(View.INVISIBLE);
      holder.deletedIcon.setVisibility(View.GONE);
      // With the card and operate button disabled and the schedule hidden, this row takes no taps.
      holder.cardView.setEnabled(false);
    } else if (lock.getDetailFlag() == 2 &&
        lock.getExt() != null && lock.getExt().getShareInfo() != null) {
      DeviceShareInfo shareInfo = lock.getExt().getShareInfo();
      /* 使用服务端下发的设备别名 */
      holder.nameText.setText(shareInfo.getDevAlias());
      holder.channelIcon.setVisibility(View.VISIBLE);
      holder.channelText.setVisibility(View.VISIBLE);
      holder.scheduleLayout.setVisibility(View.VISIBLE);
      // The schedule text is formatted with the time zone from the lock's extended data.
      holder.scheduleText.setText(shareInfo.showSchedule(lock.getExt().getTimeZone()));
      holder.deletedIcon.setVisibility(View.GONE);
      holder.cardView.setEnabled(true);
      // Taps on the card open the lock detail for this lock.
      holder.cardView.setOnClickListener(new DeleteLockClickListener(this, context, lock));
      if (shareInfo.isEnable()) {
        operateButton = holder.operateButton;
        operateButton.setEnabled(true);
        // The inherited bindButtonState sets the operate button's look before the share option
        // listener is attached.
        bindButtonState(holder, lock);
        operateButton.setOnClickListener(new ShareOptionClickListener(this, context, lock, callback));
      } else {
        // Disabled sharing replaces the status text and leaves the button disabled with the plain
        // unavailable background, whatever the channel.
        holder.statusText.setText(R.string.shared_key_host_disabled);
        operateButton = holder.operateButton;
        // As elsewhere, the waiting task is posted only when the operate button is not already
        // visible.
        if (operateButton.getVisibility() != View.VISIBLE) {
          BaseTaskObject.postTask(holder.waitingTask);
        }
        operateButton.setBackgroundResource(R.drawable.operating_unavailable_list);
        operateButton.setEnabled(false);
      }
    } else {
      // Reached when the detail flag is neither 1 nor 2, or when flag 2 comes without extended
      // data or share info.
      error("Missing share info!!!");
      holder.statusText.setText(R.string.shared_key_host_delete);
      holder.channelIcon.setVisibility(View.INVISIBLE);
      holder.channelText.setVisibility(View.INVISIBLE);
      operateButton = holder.operateButton;
      if (operateButton.getVisibility() != View.VISIBLE) {
        BaseTaskObject.postTask(holder.waitingTask);
      }
      operateButton.setBackgroundResource(
          (lock.getChannel() == 2) ? R.drawable.operating_unavailable_list_wifi :
              R.drawable.operating_unavailable_list);
      operateButton.setEnabled(false);
      holder.scheduleLayout.setVisibility(View.INVISIBLE);
      holder.deletedIcon.setVisibility(View.VISIBLE);
      // Only this branch shows the delete icon and gives it a handler, which removes the share;
      // the other branches set it to GONE.
      holder.deletedIcon.setOnClickListener(new RemoveDeviceClickListener(this, context, lock));
      holder.cardView.setEnabled(false);
    }
  }
}
