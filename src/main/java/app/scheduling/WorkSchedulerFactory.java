/*
 * Produces the r8.m work scheduler. get reads four providers, casts their values to Context,
 * s8.c_2, SchedulerConfig and u8.a_2, and passes them to workScheduler. That method calls
 * SchedulingModule.workScheduler, which constructs an r8.a_2 from the context, event store and
 * config. The result is routed with a message through n8.d_2.c before being cast to r8.m.
 */
package app.scheduling;

import android.content.Context;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;

public final  class WorkSchedulerFactory implements n8.b_2 {
  private final oe.a_2 contextProvider;
  private final oe.a_2 eventStoreProvider;
  private final oe.a_2 schedulerConfigProvider;
  private final oe.a_2 schedulingConfigProvider;

  public WorkSchedulerFactory(
      oe.a_2 contextProvider,
      oe.a_2 eventStoreProvider,
      oe.a_2 schedulerConfigProvider,
      oe.a_2 schedulingConfigProvider) {
    this.contextProvider = contextProvider;
    this.eventStoreProvider = eventStoreProvider;
    this.schedulerConfigProvider = schedulerConfigProvider;
    this.schedulingConfigProvider = schedulingConfigProvider;
  }

  public static WorkSchedulerFactory create(
      oe.a_2 contextProvider,
      oe.a_2 eventStoreProvider,
      oe.a_2 schedulerConfigProvider,
      oe.a_2 schedulingConfigProvider) {
    return new WorkSchedulerFactory(
        contextProvider, eventStoreProvider, schedulerConfigProvider, schedulingConfigProvider);
  }

  public static r8.m workScheduler(
      Context context, s8.c_2 eventStore, SchedulerConfig config, u8.a_2 clock) {
    return (r8.m) n8.d_2.c(
        SchedulingModule.workScheduler(context, eventStore, config, clock),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public r8.m get() {
    return workScheduler(
        (Context) contextProvider.get(),
        (s8.c_2) eventStoreProvider.get(),
        (SchedulerConfig) schedulerConfigProvider.get(),
        (u8.a_2) schedulingConfigProvider.get());
  }
}
