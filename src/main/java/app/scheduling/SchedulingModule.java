package app.scheduling;

import android.content.Context;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;

/**
 * Holds no state. WorkSchedulerFactory calls the static workScheduler method directly.
 */
public abstract class SchedulingModule {

    /**
     * Creates the work scheduler for the given event store and scheduler config.
     */
    static r8.m workScheduler(
            Context context,
            s8.c_2 eventStore,
            SchedulerConfig config,
            u8.a_2 clock) {
        return new r8.a_2(context, eventStore, config);
    }

    public SchedulingModule() {
    }
}
