/*
 * Adapts the shared lock list item for owned BLE locks (DeviceViewer's HOST_BLE_LOCK). It
 * inflates the host lock card, picks the operate button drawable from the lock status, adds a
 * channel status line and sends invites to the temporary key screen. The ObvaRiaListItem base calls these overrides while binding;
 * bindNormal diverts status 4 to the unavailable binding instead of the base one.
 */
package app.obvaria.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrifen.home.base.BaseTaskObject;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.ui.obvaria.ObvaRiaTemporaryKeyActivity;
import com.philips.home.R;

public final class HostBleLockAdapter extends ObvaRiaListItem
{
  @SuppressLint("StaticFieldLeak")
  public static volatile HostBleLockAdapter instance;

  @Override
  @NonNull
  public RecyclerView.ViewHolder createViewHolder(@NonNull final Context context,
                                                              @NonNull final ViewGroup parent)
  {
    return new HostLockViewHolder(LayoutInflater.from(context).inflate(R.layout.item_device_host_lock, parent, false));
  }

  @Override
  public void bindButtonState(@NonNull final BaseLockViewHolder holder, @NonNull final ObvaRia lock)
  {
    // The branches differ only in the drawable: 7 gives the close one, 6 the open one and any
    // other status the wifi one. Each posts the holder's waitingTask while the operate button is
    // not visible.
    switch (lock.getStatus())
    {
      case 7:
        if (holder.operateButton.getVisibility() != View.VISIBLE)
        {
          BaseTaskObject.postTask(holder.waitingTask);
        }
        holder.operateButton.setBackgroundResource(R.drawable.operating_unavailable_close_list);
        break;
      case 6:
        if (holder.operateButton.getVisibility() != View.VISIBLE)
        {
          BaseTaskObject.postTask(holder.waitingTask);
        }
        holder.operateButton.setBackgroundResource(R.drawable.operating_unavailable_open_list);
        break;
      default:
        if (holder.operateButton.getVisibility() != View.VISIBLE)
        {
          BaseTaskObject.postTask(holder.waitingTask);
        }
        holder.operateButton.setBackgroundResource(R.drawable.operating_unavailable_list_wifi);
        break;
    }

    // Operation
    holder.operateButton.setEnabled(true);
  }

  @Override
  public void openInvite(@NonNull final Context context,
                            @NonNull final ObvaRia lock)
  {
    Intent intent = new Intent(context, ObvaRiaTemporaryKeyActivity.class);
    intent.putExtra("LockID", lock.getDid());
    context.startActivity(intent);
  }

  @Override
  public void bindBasicInfo(@NonNull final Context context,
                               @NonNull final LockViewHolder holder,
                               @NonNull final ObvaRia lock,
                               @NonNull final OperationCallback listener)
  {
    // The base fills the common fields first; the channel text is then set to the lock's channel
    // status.
    super.bindBasicInfo(context, holder, lock, listener);
    holder.channelText.setText(lock.printChannelStatus());
  }

  @Override
  public void bindNormal(@NonNull final Context context,
                            @NonNull final LockViewHolder holder,
                            @NonNull final ObvaRia lock,
                            @NonNull final OperationCallback listener)
  {
    if (lock.getStatus() == 4)
    {
      bindUnavailable(context, holder, lock, listener);

      // Runs after bindUnavailable, so the deleted icon stays hidden for status 4; INVISIBLE keeps
      // its space in the layout.
      holder.deletedIcon.setVisibility(View.INVISIBLE);
    }
    else
    {
      super.bindNormal(context, holder, lock, listener);
    }
  }

  public static final class HostLockViewHolder extends LockViewHolder
  {
    protected HostLockViewHolder(final View view)
    {
      super(view);
    }
  }
}
