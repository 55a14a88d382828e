/*
 * Shows one lock's main control screen: a single action button, a Lottie animation that replaces
 * the button while the lock is connecting, opening or closing, and labels for battery, status and
 * channel. Lock data comes from the hosting LockProvider at attach time. It is later replaced from
 * housekeeperManager whenever an event or lock callback names the same lock. The posted Runnables
 * and BaseTasks share the animating flag: the animation tasks set it, showButtonTask clears it,
 * and a status event that arrives while it is set does not restart an animation. Subclasses supply
 * performLockAction, which the main button and resetTask run.
 */
package app.obvaria.ui;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.elrifen.home.base.BaseTask;
import com.elrifen.home.base.PostEventTask;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.model.ObvaRia;
import com.philips.home.R;

import org.greenrobot.eventbus.ThreadMode;

import app.prisavio.CommonUtils;
import app.alfred.ui.TransparentDialogHolder;
import app.event.DeviceDetailsEvent;
import app.event.DeviceInfoEvent;
import app.event.DeviceSettingsChangedEvent;
import app.event.HomeRefreshEvent;
import app.event.ObvaRiaStatusChangedEvent;
import app.event.ObvaRiaStatusEvent;

public abstract class ObvaRiaMainBaseFragment extends ObvaRiaBaseFragment {
    public static final int DEFAULT_STATE = 0;
    public ObvaRia obvaRia;
    public TransparentDialogHolder progressDialog;
    public LottieAnimationView animationView;
    public ImageView channelIcon;
    public ImageView batteryIcon;
    public TextView statusText;
    public Button actionButton;
    public TextView batteryText;
    public TextView channelText;
    /**
     * Elapsed-realtime milliseconds at which openLock or closeLock last posted an animation;
     * onEvObvaRiaStatusChanged measures from it to keep an animation visible for at least 1.5
     * seconds.
     */
    public long lastActionTime;
    /**
     * True from the moment connectingTask, openLockTask or closeLockTask runs until showButtonTask
     * runs; openConfirmTask leaves it unchanged.
     */
    public boolean animating;

    /**
     * Shows the dialog through wait when it runs.
     */
    public final Runnable hideDelayTask = new Runnable() {
        @Override
        public void run() {
            wait.showDialog();
        }
    };
    /**
     * Used for status 8; loops the connection animation until showButtonTask resets the repeat
     * count and hides the view.
     */
    public final Runnable connectingTask = new Runnable() {
        @Override
        public void run() {
            // Start animation and hide buttons
            animationView.setRepeatCount(Animation.INFINITE);
            animationView.setAnimation(R.raw.connection);
            animationView.playAnimation();
            animationView.setVisibility(View.VISIBLE);
            actionButton.setVisibility(View.INVISIBLE);
            animating = true;
        }
    };
    /**
     * Params are {repeatCount, raw animation resource} and must be set by openLock before posting.
     * For example, on channel 2 they are {-1, open_waiting}; -1 equals Animation.INFINITE, so that
     * animation loops until showButtonTask.
     */
    public final BaseTask<Integer> openLockTask = new BaseTask<Integer>() {
        @Override
        public void taskRun(Integer[] p) {
            // Start animation and hide buttons
            animationView.setRepeatCount(p[0]);
            animationView.setAnimation(p[1].intValue());
            animationView.playAnimation();
            animationView.setVisibility(View.VISIBLE);
            actionButton.setVisibility(View.INVISIBLE);
            animating = true;
        }
    };

    /**
     * Mirrors openLockTask with the close animations; closeLock sets the params before posting.
     */
    public final BaseTask<Integer> closeLockTask = new BaseTask<Integer>() {
        @Override
        public void taskRun(Integer[] p) {
            // Start animation and hide buttons
            animationView.setRepeatCount(p[0]);
            animationView.setAnimation(p[1].intValue());
            animationView.playAnimation();
            animationView.setVisibility(View.VISIBLE);
            actionButton.setVisibility(View.INVISIBLE);
            animating = true;
        }
    };

    /**
     * Resets the repeat count to 0 so a later task that sets none, such as openConfirmTask, does
     * not inherit an infinite loop.
     */
    public final Runnable showButtonTask = new Runnable() {
        @Override
        public void run() {
            // Show buttons and hide animation
            actionButton.setVisibility(View.VISIBLE);
            animationView.setRepeatCount(0);
            animationView.clearAnimation();
            animationView.setVisibility(View.INVISIBLE);
            animating = false;
        }
    };
    /**
     * Sets no repeat count and does not touch animating, so it plays with whatever repeat count
     * the previous task left.
     */
    public final Runnable openConfirmTask = new Runnable() {
        @Override
        public void run() {
            // Show animation and hide buttons
            animationView.setAnimation(R.raw.open_confirm);
            animationView.playAnimation();
            animationView.setVisibility(View.VISIBLE);
            actionButton.setVisibility(View.INVISIBLE);
        }
    };
    /**
     * The button is restored and a status query is booked before performLockAction runs again, so
     * the lock state is re-read 6 seconds later whatever the action does.
     */
    public final Runnable resetTask = new Runnable() {
        @Override
        public void run() {
            showButton();
            // Schedule query lock status after 6 seconds
            scheduleStateQuery(6000);

            performLockAction();
        }
    };

    @Override
    public final void scheduleStateQuery(int delay) {
        startStateQuery(delay, obvaRia);
    }

    public final void showButton() {
        postTask(showButtonTask);
    }

    /**
     * All three listeners hold this fragment, so it needs actionButton and animationView to be
     * bound first.
     */
    public void initButtons() {
        actionButton.setOnClickListener(new MainButtonClickListener(this));
        actionButton.setOnLongClickListener(new ObvaRiaLongClickListener(this));
        actionButton.setOnTouchListener(new ObvaRiaTouchListener(this));

        animationView.enableMergePathsForKitKatAndAbove(true);
    }

    public abstract void performLockAction();

    /**
     * Full redraw with init true, so an animation for status 8, 9 or 10 is restarted even if one
     * is already running.
     */
    public void onUpdateView(ObvaRia lock) {
        batteryIcon.setImageResource(lock.showBatteryViewWhite());
        batteryText.setText(lock.printBattery());

        updateButtonState(lock, true);
        updateStatusLabels(lock);
    }

    /**
     * With init false, which is what status events pass, statuses 8, 9 and 10 are skipped while
     * animating is set; with init true they always post again.
     */
    public void updateButtonState(ObvaRia lock, boolean init) {
        switch (lock.getStatus()) {
            // Status 6 clears the away-mode and inside-lock flags in the local ext data only, then
            // shares the status 7 button layout.
            case 6:
                trace("Now the door lock is opened, we will turn off away-mode and inside lock mode!!!");
                lock.getExt().setAwayMode(false);
                lock.getExt().setInsideLock(false);
                // fall through
            case 7:
                updateButtonForStatus(lock, init);
                break;
            case 8:
                if (!animating || init) {
                    postTask(connectingTask);
                } else {
                    trace("Animation view is working now, skip!");
                }
                break;
            case 9:
                openLock(init);
                break;
            case 10:
                closeLock(init);
                break;
            // Any status not handled above gets the channel-based button.
            default:
                updateButtonForWifi(lock, init);
        }
    }

    public void updateButtonForWifi(ObvaRia lock, boolean init) {
        if (init && actionButton.getVisibility() != View.VISIBLE) {
            showButton();
        }
        // On channel 2 the button is disabled with the unavailable-wifi background; any other
        // channel enables it, not activated.
        if (lock.getChannel() == 2) {
            actionButton.setBackgroundResource(R.drawable.operating_unavailable_wifi);
            actionButton.setEnabled(false);
        } else {
            actionButton.setBackgroundResource(R.drawable.operating_connection);
            actionButton.setEnabled(true);
            actionButton.setActivated(false);
        }
    }

    public void updateButtonForStatus(ObvaRia lock, boolean init) {
        if (init && actionButton.getVisibility() != View.VISIBLE) {
            showButton();
        }
        actionButton.setBackgroundResource(R.drawable.button_lockmain_selector);
        actionButton.setEnabled(true);
        // The selector background shows its activated state only for status 6.
        actionButton.setActivated(lock.getStatus() == 6);
    }

    public void updateStatusLabels(ObvaRia lock) {
        statusText.setText(lock.printStatus());

        channelIcon.setImageResource(lock.showChannelIconWhite());
        channelText.setText(lock.printChannelText());
    }

    public final void openLock(boolean init) {
        // lastActionTime is updated only when the animation is really posted, not when the call is
        // skipped.
        if (animating && !init) {
            trace("Animation view is working now, skip!");
            return;
        }

        if (obvaRia.getChannel() == 2) {
            // Start animation and hide buttons
            openLockTask.setParams(new Integer[]{-1, R.raw.open_waiting});
        } else {
            openLockTask.setParams(new Integer[]{0, R.raw.open});
        }
        postTask(openLockTask);

        lastActionTime = SystemClock.elapsedRealtime();
    }

    public final void closeLock(boolean init) {
        if (animating && !init) {
            trace("Animation view is working now, skip!");
            return;
        }

        if (obvaRia.getChannel() == 2) {
            // Start animation and hide buttons
            closeLockTask.setParams(new Integer[]{-1, R.raw.close_waiting});
        } else {
            closeLockTask.setParams(new Integer[]{0, R.raw.close});
        }
        postTask(closeLockTask);

        lastActionTime = SystemClock.elapsedRealtime();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parent = super.onCreateView(inflater, container, savedInstanceState);
        progressDialog = new TransparentDialogHolder(getActivity());

        EventBus.getDefault().register(this);

        return parent;
    }

    @Override
    public void onMyResume() {
        // Update data before display
        reloadLock();

        // Query device info after a second
        DeviceInfoEvent event = new DeviceInfoEvent(obvaRia.getDeviceID(), obvaRia.getType());
        // The info query is delayed by 1000 ms through a PostEventTask with the event as its only
        // parameter.
        postTask(1000L, new PostEventTask(), new Object[]{event});
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvDeviceGotDetails(DeviceDetailsEvent event) {
        // Matches on device ID, whereas the other events match on DID.
        debug("EvDeviceGotDetails(\"%s\")", event.deviceId);
        String deviceID = obvaRia.getDeviceID();
        if (!TextUtils.equals(event.deviceId, deviceID)) {
            trace("Incoming message not for current device");
            return;
        }

        // Must dismiss dialog now
        wait.dismissDialog();

        if (isViewVisible()) {
            // Update lock
            ObvaRia lock = (ObvaRia) housekeeperManager.findDevice(obvaRia.getType(), event.deviceId);
            // If no local entry exists, the old obvaRia and view stay as they are and no status
            // query is scheduled.
            if (lock == null) {
                error("Missing local data!(\"%s\")", event.deviceId);
                return;
            }
            obvaRia = lock;

            // Update view
            onUpdateView(lock);

            // Schedule query device status
            scheduleStateQuery(500);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvDeviceSettingsChanged(DeviceSettingsChangedEvent event) {
        debug("onEvDeviceSettingsChanged(\"%s\")", event.did);

        // A settings change only reloads and re-queries while visible; events for other DIDs are
        // dropped.
        String deviceID = obvaRia.getDid();
        if (!TextUtils.equals(event.did, deviceID)) {
            trace("Incoming message not for current device");
            return;
        }
        if (isViewVisible()) {
            reloadLock();
            // Schedule query device status
            scheduleStateQuery(500);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvObvaRiaStatusChanged(ObvaRiaStatusEvent event) {
        debug("EvObvaRiaStatusChangedMain(\"%s\", %d)", event.did, event.status);

        String deviceID = obvaRia.getDid();
        if (!TextUtils.equals(event.did, deviceID)) {
            trace("Incoming message not for current device");
            return;
        }

        // Replace with newest data
        String did = obvaRia.getDid();
        // If the lookup fails, the existing obvaRia object is kept and still receives the new
        // status.
        ObvaRia lock = housekeeperManager.getLock(did);
        if (lock == null) {
            error("Missing local data!(\"%s\")", did);
        } else {
            obvaRia = lock;
        }

        obvaRia.setStatus(event.status);

        // Open or close lock
        if (event.status == 6) {
            openLock(false);
        } else {
            closeLock(false);
        }

        // Calculate remain show time
        long showDelay = 1500L - (SystemClock.elapsedRealtime() - lastActionTime);

        // Show buttons again once the animation has run for 1.5 seconds
        if (showDelay > 0) {
            postTaskDelayed(showDelay, showButtonTask);
        } else {
            postTask(showButtonTask);
        }

        batteryIcon.setImageResource(obvaRia.showBatteryViewWhite());
        batteryText.setText(obvaRia.printBattery());
        // Redraws with init false, so a running open, close or connecting animation is not
        // restarted.
        updateButtonState(obvaRia, false);
        updateStatusLabels(obvaRia);
    }

    public final void reloadLock() {
        // Replace with newest data
        String did = obvaRia.getDid();
        // When the manager has no entry, the current obvaRia is kept but the view is still redrawn
        // from it.
        ObvaRia lock = housekeeperManager.getLock(did);

        if (lock == null) {
            error("Missing local data!(\"%s\")", did);
        } else {
            obvaRia = lock;
        }
        onUpdateView(obvaRia);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvRefreshDevices(HomeRefreshEvent event) {
        debug("onEvRefreshDevices(%s)", event.force);
        // A forced refresh only starts a reload of the device list, so the view waits for the
        // non-forced event that follows once the data has changed.
        if (event.force) {
            return;
        }

        // Replace with newest data
        reloadLock();
    }

    @Override
    public final void onMyAttach(final Context context) {
        // The host activity must implement LockProvider; any other context fails here with
        // ClassCastException.
        if (context instanceof LockProvider) {
            obvaRia = ((LockProvider) context).getLock();
        } else {
            throw new ClassCastException(
                    CommonUtils.appendContext(context, new StringBuilder(), " must implement IObvaRiaMain"));
        }
    }

    @Override
    public final void onMyDestroyView() {
        // Passing null removes every pending callback and message on handler, so none of them
        // touch the destroyed views.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onRefresh() {
        postTask(new androidx.appcompat.widget.y0_2(this, 22));
    }

    @Override
    public final void onOperationStart(int status, String msg) {
        // The status is set on the current object before reloadLock replaces obvaRia from the
        // manager and redraws.
        obvaRia.recLastOperation();
        obvaRia.setStatus(status);
        reloadLock();
    }

    @Override
    public final void onOperationError(ObvaRia lock, AlfredError error) {
        String expected = obvaRia.getDid();

        // Validate lock
        String target = lock.getDid();
        // Callbacks for other locks are ignored; only a matching DID triggers a reload.
        if (!TextUtils.equals(target, expected)) {
            return;
        }
        reloadLock();
    }

    @Override
    public final void onLockOpened(ObvaRia lock) {
        String expected = obvaRia.getDid();

        // Validate lock
        String target = lock.getDid();
        if (!TextUtils.equals(target, expected)) {
            return;
        }
        reloadLock();
    }

    @Override
    public final void onStatusUpdate(String msg, int status) {
        // Re-broadcasts the status as a ObvaRiaStatusChangedEvent for the current DID; msg is not
        // used.
        EventBus.getDefault().post(new ObvaRiaStatusChangedEvent(obvaRia.getDid(), status));
    }

    public final boolean isBackBlocked() {
        // Back navigation is refused for as long as the lock reports it is working.
        if (obvaRia.isWorking()) {
            debug("Lock \"%s\" is working now, back is forbidden!", obvaRia.getDeviceID());
            return true;
        }
        return false;
    }

    @Override
    public final void onLockClosed(ObvaRia lock) {
        String expected = obvaRia.getDid();

        // Validate lock
        String target = lock.getDid();
        if (!TextUtils.equals(target, expected)) {
            return;
        }
        reloadLock();
    }

    @Override
    public void onLockDataUpdated(ObvaRia lock) {
        String expected = obvaRia.getDid();

        // Validate lock
        String target = lock.getDid();
        if (!TextUtils.equals(target, expected)) {
            return;
        }
        reloadLock();
    }
}
