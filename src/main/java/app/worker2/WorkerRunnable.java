/*
 * On each run, logs through WorkManager's logger and then flushes the scheduler of the CalendarDateComparator it
 * was built with.
 */
package app.worker2;

import androidx.work.Logger;

public final class WorkerRunnable implements Runnable
{
    public final CalendarDateComparator owner;

    public WorkerRunnable( final CalendarDateComparator owner ) {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        Logger.get().debug(Logger.tagWithPrefix("WorkerRunnable"), "Flushing scheduler");
        owner.scheduler.flush();
    }
}
