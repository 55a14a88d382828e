/*
 * Owns the scheduler whose held-back work WorkerRunnable flushes.
 */
package app.worker2;

public final class CalendarDateComparator {
    public final Scheduler scheduler;

    public CalendarDateComparator(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    /**
     * Something that holds work back and hands all of it on when flushed.
     */
    public interface Scheduler {
        void flush();
    }
}
