/*
 * Produces a SchedulerConfig. get casts its single provider's value to u8.a_2 and passes it to
 * schedulerConfig. That method calls SchedulingConfigModule.schedulerConfig, routes the result
 * together with a message through n8.d_2.c, and casts what comes back to SchedulerConfig.
 */
package app.scheduling;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;

public final  class SchedulingConfigFactory implements n8.b_2 {
  private final oe.a_2 schedulingConfigProvider;

  public SchedulingConfigFactory(oe.a_2 schedulingConfigProvider) {
    this.schedulingConfigProvider = schedulingConfigProvider;
  }

  public static SchedulerConfig schedulerConfig(u8.a_2 config) {
    return (SchedulerConfig) n8.d_2.c(
        SchedulingConfigModule.schedulerConfig(config),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SchedulingConfigFactory create(oe.a_2 schedulingConfigProvider) {
    return new SchedulingConfigFactory(schedulingConfigProvider);
  }

  @Override
  public SchedulerConfig get() {
    return schedulerConfig((u8.a_2) schedulingConfigProvider.get());
  }
}
