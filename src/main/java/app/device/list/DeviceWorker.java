/*
 * A firmware update worker for one device. start begins the update; the worker reports back to the
 * TaskListener it was made with, which is the DeviceUpdateView showing its progress.
 */
package app.device.list;

public interface DeviceWorker<DEVICE> {

    void start();

    interface TaskListener<DEVICE> {
    }
}
