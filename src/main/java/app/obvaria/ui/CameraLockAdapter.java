/*
 * Binds list rows for locks that carry a camera, extending the shared lock list item with a
 * live-view button. The base class drives a row through loading, normal and unavailable states.
 * These overrides add the live button's visibility and icon in each state, pick the operate button
 * background by lock status, and open the settings screen suited to an owned or shared lock. One
 * lazily created instance serves all callers.
 */
package app.obvaria.ui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.elrifen.home.base.BaseTaskObject;
import com.elrifen.home.business.housekeeper.DeviceShareHelper;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.ui.obvaria.ObvaRiaBasicSettingsActivity;
import com.elrifen.home.ui.obvaria.ObvaRiaSettingsActivity;
import com.philips.home.R;

import net.jalvinex.wansviewplus.main.device.videolock.VideoLockPlayActivity;

import pl.droidsonroids.gif.GifImageView;

import app.alfred.ui.WaitingProgressHolder;

public final class CameraLockAdapter
    extends ObvaRiaListItem {

  /**
   * Adds the live button to the common lock row; the instanceof checks below leave the button
   * alone when a row was built with another holder type.
   */
  public static final class CameraLockViewHolder extends LockViewHolder {
    public final GifImageView liveButton;

    public CameraLockViewHolder(View itemView) {
      super(itemView);
      this.liveButton = (GifImageView) itemView.findViewById(R.id.btn_dev_live);
    }

  }

  public static volatile CameraLockAdapter instance;

  /**
   * Creates the adapter on the first call; every later call returns that same object.
   */
  public static synchronized CameraLockAdapter getInstance() {
    if (instance == null) {
      synchronized (CameraLockAdapter.class) {
        if (instance == null) {
          instance = new CameraLockAdapter();
        }
      }
    }
    return instance;
  }

  @Override
  public final RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent) {
    View itemView = LayoutInflater.from(context)
        .inflate(R.layout.item_device_camera_lock, parent, false);
    return new CameraLockViewHolder(itemView);
  }

  @Override
  public final void bindButtonState(BaseLockViewHolder holder, ObvaRia lock) {
    // Status 6 and 7 pick the open and closed variants; any other status shows the wifi one
    switch (lock.getStatus()) {
      case 6: {
        // The holder's waiting task is posted only while the operate button is not visible; a row
        // already showing the button skips it.
        if (holder.operateButton.getVisibility() != View.VISIBLE) {
          BaseTaskObject.postTask(holder.waitingTask);
        }
        holder.operateButton.setBackgroundResource(R.drawable.operating_unavailable_open_list);
        break;
      }
      case 7: {
        if (holder.operateButton.getVisibility() != View.VISIBLE) {
          BaseTaskObject.postTask(holder.waitingTask);
        }
        holder.operateButton.setBackgroundResource(R.drawable.operating_unavailable_close_list);
        break;
      }
      default: {
        if (holder.operateButton.getVisibility() != View.VISIBLE) {
          BaseTaskObject.postTask(holder.waitingTask);
        }
        holder.operateButton.setBackgroundResource(R.drawable.operating_unavailable_list_wifi);
        break;
      }
    }
    // Whatever the status, the operate button always ends up enabled here.
    holder.operateButton.setEnabled(true);
  }

  @Override
  public final void openSettings(Context context, ObvaRia lock) {
    // Settings open only when the detail flag is 2; any other flag logs a warning and no screen
    // starts.
    if (lock.getDetailFlag() != 2) {
      warn("Device did not get the details!");
      return;
    }
    Intent intent;
    // Shared locks get the basic settings screen and owned locks the full one; both receive the
    // lock's device id under the "LockID" extra.
    if (lock.isShared()) {
      intent = new Intent(context, ObvaRiaBasicSettingsActivity.class);
    } else {
      intent = new Intent(context, ObvaRiaSettingsActivity.class);
    }
    intent.putExtra("LockID", lock.getDid());
    context.startActivity(intent);
  }

  @Override
  public final void bindUnavailable(final Context context, LockViewHolder holder, final ObvaRia lock, OperationCallback callback) {
    // The base binding runs first so the shared-lock status text and delete-icon handler set below
    // replace whatever it set.
    super.bindUnavailable(context, holder, lock, callback);
    if (lock.isShared()) {
      holder.statusText.setText(R.string.shared_key_host_delete);
      holder.deletedIcon.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          v.startAnimation(androidx.activity.AppUtils.pressAnimation());
          final WaitingProgressHolder wrapper = new WaitingProgressHolder(context);
          wrapper.showDialog();
          // The progress holder shown just above is passed to the unbind callback together with
          // the context.
          DeviceShareHelper.quitInvitationByDevice(
              lock.getType(),
              lock.getDeviceID(),
              new UnbindDeviceCallback(wrapper, context));
        }
      });
    }
    // INVISIBLE rather than GONE keeps the live button's space, so the row layout does not shift
    // between states.
    if (holder instanceof CameraLockViewHolder) {
      ((CameraLockViewHolder) holder).liveButton.setVisibility(View.INVISIBLE);
    }
  }

  @Override
  public final void bindBasicInfo(Context context, LockViewHolder holder, ObvaRia lock, OperationCallback callback) {
    super.bindBasicInfo(context, holder, lock, callback);
    // Replaces the channel text with the lock's channel status string after the base binding.
    holder.channelText.setText(lock.printChannelStatus());
  }

  @Override
  public final void bindLoading(Context context, LockViewHolder holder, ObvaRia lock, OperationCallback callback) {
    super.bindLoading(context, holder, lock, callback);
    if (holder instanceof CameraLockViewHolder) {
      CameraLockViewHolder item = (CameraLockViewHolder) holder;
      // During loading the live button is shown with the loading image and marked unclickable.
      item.liveButton.setVisibility(View.VISIBLE);
      GifImageView button = item.liveButton;
      button.setImageResource(R.drawable.icon_loading);
      button.setClickable(false);
    }
  }

  @Override
  public final void bindNormal(final Context context, final LockViewHolder holder, final ObvaRia lock, OperationCallback callback) {
    // Status 4 reuses the unavailable layout but then overwrites its status text with the lock's
    // own and hides the delete icon that bindUnavailable may have set up.
    if (lock.getStatus() == 4) {
      bindUnavailable(context, holder, lock, callback);
      holder.statusText.setText(lock.printStatus());
      holder.deletedIcon.setVisibility(View.INVISIBLE);
    } else if (lock.isShared()
        && (lock.getExt() == null || lock.getExt().getShareInfo() == null)) {
      // A shared lock without extended data or share info falls back to the unavailable layout
      // after logging.
      error("Missing share info!!!");
      bindUnavailable(context, holder, lock, callback);
    } else {
      // Only this branch runs the base normal binding and gives the live button a real icon.
      super.bindNormal(context, holder, lock, callback);
      if (holder instanceof CameraLockViewHolder) {
        CameraLockViewHolder item = (CameraLockViewHolder) holder;
        item.liveButton.setVisibility(View.VISIBLE);
        GifImageView button = item.liveButton;
        boolean cameraAvailable = lock.isCameraAvailable();
        if (cameraAvailable) {
          button.setImageResource(R.drawable.ic_live_play);
          button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // The lock's video id is read at click time and handed to the video playback screen.
              v.startAnimation(androidx.activity.AppUtils.pressAnimation());
              String videoID = lock.getVideoID();
              VideoLockPlayActivity.start(context, videoID);
            }
          });
        } else {
          button.setImageResource(R.drawable.ic_live_play_unavailable);
          // Clearing the listener stops a recycled row from still opening the video of a lock it
          // showed before.
          button.setOnClickListener(null);
        }
      }
    }
  }
}
