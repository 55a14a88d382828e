/*
 * Base class for lock rows in the device list. It opens the lock's detail screen behind a set of
 * guards and routes operate taps. It also maps a lock's status and channel to what the row's
 * operate button and Lottie animation show. The view holder keeps four prebuilt tasks that switch
 * between the animation and the button, and bindButtonState hands one of them to postTask rather
 * than editing those views inline. Subclasses supply the concrete holder, and the list owner takes
 * over the actual operation through OperationCallback.
 */
package app.obvaria.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.elrifen.home.base.BaseTask;
import com.elrifen.home.base.BaseTaskObject;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.ui.obvaria.ObvaRiaMainActivity;
import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

import app.alfred.ui.NotifyDialogWrapper;
import app.device.list.DeviceViewDelegate;

public abstract class LockListItemBase extends BaseTaskObject implements DeviceViewDelegate<ObvaRia, LockListItemBase.OperationCallback>
{
    /**
     * Holds the shared row views plus four tasks that are built once per holder and reused on
     * every bind. openTask and closeTask read their repeat count and animation resource from
     * params set just before posting.
     */
    public static abstract class BaseLockViewHolder extends RecyclerView.ViewHolder
    {
        public final CardView cardView;
        public final ImageView deletedIcon;
        public final TextView nameText;
        public final Button operateButton;
        public final TextView statusText;
        public final ImageView channelIcon;
        public final TextView channelText;
        public final LottieAnimationView animationView;
        public final BaseTask<Void> connectingTask;
        public final BaseTask<Integer> openTask;
        public final BaseTask<Integer> closeTask;
        public final BaseTask<Void> waitingTask;

        public BaseLockViewHolder(View itemView)
        {
            super(itemView);

            cardView = itemView.findViewById(R.id.view_device_card);
            nameText = itemView.findViewById(R.id.txt_dev_name);
            operateButton = itemView.findViewById(R.id.btn_dev_operate);
            statusText = itemView.findViewById(R.id.txt_dev_status);
            channelIcon = itemView.findViewById(R.id.img_dev_channel);
            channelText = itemView.findViewById(R.id.txt_dev_channel);
            deletedIcon = itemView.findViewById(R.id.img_dev_deleted);
            animationView = itemView.findViewById(R.id.animation_dev_operate);
            animationView.enableMergePathsForKitKatAndAbove(true);

            // Loops the connection animation indefinitely (repeat count ValueAnimator.INFINITE)
            // and hides the operate button behind it.
            connectingTask = new BaseTask<Void>()
            {
                @Override
                public void taskRun(Void[] params)
                {
                    animationView.setRepeatCount(ValueAnimator.INFINITE);
                    animationView.setAnimation(R.raw.connection_list);
                    animationView.playAnimation();
                    animationView.setVisibility(View.VISIBLE);
                    operateButton.setVisibility(View.INVISIBLE);
                }
            };
            // params[0] is the repeat count and params[1] the raw animation resource.
            // bindButtonState passes -1 for channel 2, which is ValueAnimator.INFINITE and so
            // repeats forever, and 0 for other channels, which plays once.
            openTask = new BaseTask<Integer>()
            {
                @Override
                public void taskRun(Integer[] params)
                {
                    animationView.setRepeatCount(params[0]);
                    animationView.setAnimation(params[1]);
                    animationView.playAnimation();
                    animationView.setVisibility(View.VISIBLE);
                    operateButton.setVisibility(View.INVISIBLE);
                }
            };
            // Uses the same params layout as openTask and is filled by the status 10 branch of
            // bindButtonState.
            closeTask = new BaseTask<Integer>()
            {
                @Override
                public void taskRun(Integer[] params)
                {
                    animationView.setRepeatCount(params[0]);
                    animationView.setAnimation(params[1]);
                    animationView.playAnimation();
                    animationView.setVisibility(View.VISIBLE);
                    operateButton.setVisibility(View.INVISIBLE);
                }
            };
            // Undoes the other three tasks: the button comes back, and the animation is reset to
            // no repeats, cleared and hidden.
            waitingTask = new BaseTask<Void>()
            {
                @Override
                public void taskRun(Void[] params)
                {
                    operateButton.setVisibility(View.VISIBLE);
                    animationView.setRepeatCount(0);
                    animationView.clearAnimation();
                    animationView.setVisibility(View.INVISIBLE);
                }
            };
        }
    }

    /**
     * Three guards each log and return. Details must be ready (flag 2), the lock must not be
     * working, and at least 2000 ms must have passed since the last operation. For example, a tap
     * 1500 ms after an operation is dropped, while one at 2000 ms goes through.
     */
    public final void openLockDetail(Context context, ObvaRia lock)
    {
        if (lock.getDetailFlag() != 2) {
            warn("Device did not get the details!");
            return;
        }
        if (lock.isWorking()) {
            warn("Device is working now!");
            return;
        }
        long diff = lock.sinceLastOperation();
        if (diff < 2000) {
            trace("Just %d milliseconds since the last operate, skip!", diff);
            return;
        }
        Intent intent = new Intent(context, ObvaRiaMainActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets the start succeed when the caller passes a non-Activity
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("LockID", lock.getDid());
        context.startActivity(intent);
    }

    /**
     * Checks run in order. A lock that supports a Wi-Fi module always opens the detail screen
     * instead of operating. A Wi-Fi-accessible lock in status 7 only gets the remote unlock
     * warning dialog. Everything else goes to callback.onOperate, and a null callback makes the
     * tap do nothing.
     */
    public final void handleOperate(Context context, ObvaRia lock, OperationCallback callback)
    {
        if (lock.isSupportWifiModule()) {
            openLockDetail(context, lock);
            return;
        }
        if (lock.isWifiAccessable() && lock.getStatus() == 7) {
            new NotifyDialogWrapper(context, MiscUtils.getStringRes(R.string.lock_app_remote_unlock_warning)).showDialog();
            return;
        }
        if (callback != null) {
            callback.onOperate(lock);
        }
    }

    /**
     * Status 8 posts connectingTask, and 9 and 10 post the open and close animations. Statuses 7
     * and 6 give an enabled button that differs only in its activated flag. Any other status falls
     * back to a channel-dependent look.
     */
    public void bindButtonState(BaseLockViewHolder holder, ObvaRia lock)
    {
        View operateButton;
        switch (lock.getStatus()) {
            case 8:
                postTask(holder.connectingTask);
                break;
            case 10:
                if (lock.getChannel() == 2) {
                    holder.closeTask.setParams(-1, R.raw.close_waiting);
                } else {
                    holder.closeTask.setParams(0, R.raw.close_list);
                }
                postTask(holder.closeTask);
                break;
            case 9:
                if (lock.getChannel() == 2) {
                    holder.openTask.setParams(-1, R.raw.open_waiting);
                } else {
                    holder.openTask.setParams(0, R.raw.open_list);
                }
                postTask(holder.openTask);
                break;
            case 7:
                // waitingTask is posted only when the button is hidden, so a row that already
                // shows its button does not clear the animation again on every rebind.
                if (holder.operateButton.getVisibility() != View.VISIBLE) {
                    postTask(holder.waitingTask);
                }
                operateButton = holder.operateButton;
                operateButton.setBackgroundResource(R.drawable.button_locklist_selector);
                operateButton.setActivated(false);
                operateButton.setEnabled(true);
                break;
            case 6:
                if (holder.operateButton.getVisibility() != View.VISIBLE) {
                    postTask(holder.waitingTask);
                }
                operateButton = holder.operateButton;
                operateButton.setBackgroundResource(R.drawable.button_locklist_selector);
                operateButton.setActivated(true);
                operateButton.setEnabled(true);
                break;
            default:
                if (holder.operateButton.getVisibility() != View.VISIBLE) {
                    postTask(holder.waitingTask);
                }
                operateButton = holder.operateButton;
                // In the fallback, channel 2 disables the button with the Wi-Fi unavailable
                // drawable. Other channels keep it enabled, not activated, with the connection
                // drawable.
                if (lock.getChannel() == 2) {
                    operateButton.setBackgroundResource(R.drawable.operating_unavailable_list_wifi);
                    operateButton.setEnabled(false);
                } else {
                    operateButton.setBackgroundResource(R.drawable.operating_connection_list);
                    operateButton.setActivated(false);
                    operateButton.setEnabled(true);
                }
                break;
        }
    }

    /**
     * Of these three methods, handleOperate calls only onOperate.
     */
    public interface OperationCallback
    {
        boolean isReady();

        void onOperate(ObvaRia lock);

        boolean canOperate(ObvaRia device);
    }
}
