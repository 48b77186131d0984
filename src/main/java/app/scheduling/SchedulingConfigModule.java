/*
 * Holds the static method that yields a SchedulerConfig from a u8.a_2 by calling
 * SchedulerConfig.f.
 */
package app.scheduling;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;

public abstract class SchedulingConfigModule {


    static SchedulerConfig schedulerConfig(u8.a_2 config) {
        return SchedulerConfig.f(config);
    }

    public SchedulingConfigModule() {
    }
}
