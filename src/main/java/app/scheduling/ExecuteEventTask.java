/*
 * DefaultScheduler submits one of these Runnables to its executor for each scheduled event. It
 * looks up the backend by transportContext.b() and lets that backend transform the event. It then
 * queues a BackendExecuteTask carrying the result on the uploader and reports to the callback:
 * null on success, the exception otherwise.
 */
package app.scheduling;

final class ExecuteEventTask implements Runnable {

    private final DefaultScheduler scheduler;

    private final l8.m transportContext;

    private final j8.g_2 callback;

    private final l8.h_2 event;

    private ExecuteEventTask(DefaultScheduler scheduler,
                             l8.m transportContext,
                             j8.g_2 callback,
                             l8.h_2 event) {
        this.scheduler = scheduler;
        this.transportContext = transportContext;
        this.callback = callback;
        this.event = event;
    }

    public static Runnable create(
            DefaultScheduler scheduler,
            l8.m transportContext,
            j8.g_2 callback,
            l8.h_2 event) {
        return new ExecuteEventTask(scheduler, transportContext, callback, event);
    }

    @Override
    public void run() {
        try {
            m8.k_2 backend = scheduler.backendRegistry.get(transportContext.b());
            // With no registered backend, the event is dropped. A warning is logged, and the
            // callback receives an IllegalArgumentException whose message names the backend.
            if (backend == null) {
                String errorMsg =
                        String.format("Transport backend '%s' is not registered", transportContext.b());
                DefaultScheduler.LOGGER.warning(errorMsg);
                callback.a(new IllegalArgumentException(errorMsg));
                return;
            }
            // 对事件进行处理
            l8.h_2 decorated = backend.a(event);

            scheduler.uploader.a(BackendExecuteTask.create(scheduler, transportContext, decorated));
            // Reached only if uploader.a returned normally. Any exception from the lookup, the
            // transform or the queueing goes to the catch block instead.
            callback.a(null);
        } catch (Exception ex) {
            DefaultScheduler.LOGGER.warning("Error scheduling event " + ex.getMessage());
            callback.a(ex);
        }
    }
}
