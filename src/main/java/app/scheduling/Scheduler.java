package app.scheduling;

/**
 * Implementations may return before delivery. DefaultScheduler only hands the work to an executor.
 */
public interface Scheduler {

    /**
     * Schedules the event to be delivered to the backend of the given transport context.
     */
    void schedule(l8.m transportContext, l8.h_2 event, j8.g_2 callback);
}
