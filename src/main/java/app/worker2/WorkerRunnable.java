/*
 * On each run, calls l_2.c().a() and then flushes the scheduler of the CalendarDateComparator it
 * was built with.
 */
package app.worker2;

import androidx.work.l_2;

public final class WorkerRunnable implements Runnable
{
    public final CalendarDateComparator owner;

    public WorkerRunnable( final CalendarDateComparator owner ) {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        l_2.c().a();
        owner.scheduler.flush();
    }
}
