/*
 * Runnable that calls postSuccess with no arguments on its FirmwareUpdateTask2 when run; step 2 of
 * that task posts it after a delay.
 */
package app.gateway;

public final class ProbeRunnable implements Runnable
{
    public final FirmwareUpdateTask2 task;

    public ProbeRunnable(FirmwareUpdateTask2 task)
    {
        this.task = task;
    }

    @Override
    public final void run()
    {
        this.task.postSuccess(new Object[0]);
    }
}
