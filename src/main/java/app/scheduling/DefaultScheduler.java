/*
 * Accepts events for a transport context and hands their processing to an injected executor.
 * schedule wraps the arguments in an ExecuteEventTask, submits it and returns, so when the event
 * is handled depends on that executor. The collaborator fields are package-private so that both
 * task classes can read the registry, uploader, event store and work scheduler directly.
 */
package app.scheduling;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public class DefaultScheduler implements Scheduler {
    static final Logger LOGGER = Logger.getLogger(l8.r_2.class.getName());
    private final Executor executor;
    final m8.d_2 backendRegistry;
    final r8.m workScheduler;
    final s8.c_2 eventStore;
    final t8.a_2 uploader;

    public DefaultScheduler(Executor executor, m8.d_2 backendRegistry,
                            r8.m workScheduler, s8.c_2 eventStore, t8.a_2 uploader) {
        this.executor = executor;
        this.backendRegistry = backendRegistry;
        this.workScheduler = workScheduler;
        this.eventStore = eventStore;
        this.uploader = uploader;
    }

    @Override
    public void schedule(l8.m transportContext, l8.h_2 event, j8.g_2 callback) {
        executor.execute(
                ExecuteEventTask.create(
                        this, transportContext, callback, event));
    }
}
