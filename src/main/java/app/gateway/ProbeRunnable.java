/*
 * Runnable that calls postSuccess with no arguments on its GatewayUpdateTask when run; step 2 of
 * that task posts it after a delay.
 */
package app.gateway;

public final class ProbeRunnable implements Runnable
{
    public final GatewayUpdateTask task;

    public ProbeRunnable(GatewayUpdateTask task)
    {
        this.task = task;
    }

    @Override
    public final void run()
    {
        this.task.postSuccess(new Object[0]);
    }
}
