/*
 * ExecuteEventTask hands this unit of work to the scheduler's uploader. Its execute method first
 * passes the context and the backend-processed event to eventStore.n, then calls workScheduler.a
 * with the same context and 1. Both collaborators are read from the DefaultScheduler at execute
 * time.
 */
package app.scheduling;

final class BackendExecuteTask implements t8.a_2.a_3 {

    private final DefaultScheduler scheduler;

    private final l8.m transportContext;

    private final l8.h_2 event;

    private BackendExecuteTask(
            DefaultScheduler scheduler,
            l8.m transportContext,
            l8.h_2 event) {
        this.scheduler = scheduler;
        this.transportContext = transportContext;
        this.event = event;
    }

    public static t8.a_2.a_3 create(
            DefaultScheduler scheduler,
            l8.m transportContext,
            l8.h_2 event) {
        return new BackendExecuteTask(scheduler, transportContext, event);
    }

    @Override
    public Object execute() {
        scheduler.eventStore.n(transportContext, event);
        scheduler.workScheduler.a(transportContext, 1);
        // There is no value to pass back, so execute yields null after both calls return.
        return null;
    }
}
