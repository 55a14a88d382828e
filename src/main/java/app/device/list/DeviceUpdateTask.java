/*
 * Drives a firmware update and its progress display: start resets progress, posts tickTask and
 * calls runUpdate; success calls moveToNextStep; failure cancels posted tasks and reports the
 * error. Whenever the listener is non-null it is cast to DeviceUpdateView, whose progress bar,
 * text and dialog are updated from here.
 */
package app.device.list;

import com.elrifen.home.base.BaseTaskProcessor;
import com.elrifen.home.base.BaseTaskObject;
import com.elrifen.home.model.AbstractDevice;
import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

public abstract class DeviceUpdateTask<DEVICE> extends BaseTaskProcessor
        implements DeviceWorker<DEVICE> {

    public final DEVICE device;
    public final DeviceWorker.TaskListener<DEVICE> listener;
    public int progress;

    // Advances the shown progress by one each second while the update runs
    public final Runnable tickTask = new Runnable() {
        @Override
        public final void run() {
            // Example: from 98 the tick shows 99 and reposts; from 99 progress becomes 100 but is
            // neither shown nor reposted, so ticking stops.
            int tmp = progress;
            DeviceUpdateTask.this.progress = ++tmp;
            if (DeviceUpdateTask.this.progress < 100) {
                DeviceUpdateTask.this.setProgress(tmp);
                BaseTaskObject.postTask(1000, this);
            }
        }
    };

    // Fills the progress up to 100 in quick steps, then reports success
    public final Runnable finishTask = new Runnable() {
        @Override
        public final void run() {
            // Steps by 8 every 100 ms from wherever progress stands; from 80 it shows 88 and 96,
            // then 104 reaches the end and success is reported instead of being shown.
            int tmp = DeviceUpdateTask.this.progress + 8;
            DeviceUpdateTask.this.progress = tmp;
            if (tmp >= 100) {
                if (DeviceUpdateTask.this.listener != null) {
                    DeviceUpdateView view = (DeviceUpdateView) DeviceUpdateTask.this.listener;
                    AbstractDevice device = (AbstractDevice) DeviceUpdateTask.this.device;
                    view.trace("# Update %s %s success!", device.getType().name(), device.getDeviceID());
                    view.dismissDialog();
                    if (view.listener != null) {
                        // 处理成功
                        view.listener.onUpdateRequested(device);
                    }
                }
            } else {
                DeviceUpdateTask.this.setProgress(tmp);
                BaseTaskObject.postTask(100L, this);
            }
        }
    };

    public DeviceUpdateTask(DEVICE device, DeviceWorker.TaskListener<DEVICE> listener) {
        this.device = device;
        this.listener = listener;
    }

    public final void setProgress(int progress) {
        if (this.listener != null) {
            DeviceUpdateView view = (DeviceUpdateView) this.listener;
            // Values are clamped to 0 through 100 before the bar and the text template are
            // updated; with no listener nothing happens.
            if (progress < 0) progress = 0;
            if (progress > 100) progress = 100;
            view.progressBar.setProgress(progress);
            view.progressText.setText(MiscUtils.getFormattedString(R.string.ble_update_progress_tmpl, progress));
        }
    }

    public final void onUpdateFailed(String errorMsg) {
        // Pending ticks are removed first, so no later tick redraws progress on the dismissed
        // dialog.
        BaseTaskObject.removePostTasks();
        this.stop();
        if (this.listener != null) {
            DeviceUpdateView view = (DeviceUpdateView) this.listener;
            AbstractDevice device = (AbstractDevice) this.device;
            view.warn("# Update %s %s failed!(%s)", device.getType().name(), device.getDeviceID(), errorMsg);
            view.dismissDialog();
            if (view.listener != null) {
                // 处理失败
                view.listener.onUpdateFailed(device, errorMsg);
            }
        }
    }

    /**
     * Runs the update steps from step 1.
     */
    public void runUpdate() {
        this.startProcessor();
    }

    /**
     * Starts the one-second progress ticks.
     */
    public final void notifyStarted() {
        BaseTaskObject.postTask(this.tickTask);
    }

    @Override
    public void start() {
        this.progress = 0;
        // tickTask is posted before runUpdate is called, so ticking is already queued even if the
        // update reports back at once.
        BaseTaskObject.postTask(this.tickTask);
        this.runUpdate();
    }

    @Override
    public final void onProcessSuccess() {
        // 处理成功!
        this.moveToNextStep();
    }

    @Override
    public final void onProcessError(int code, Object... args) {
        // 处理失败原因
        String errorMsg = (String) args[0];
        this.onUpdateFailed(errorMsg);
    }
}
