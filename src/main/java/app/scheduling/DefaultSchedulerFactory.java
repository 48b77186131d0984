/*
 * Builds a DefaultScheduler from five stored providers. get reads each provider, casts its value
 * to the matching parameter type and passes the values to create, which calls the DefaultScheduler
 * constructor. newInstance only wraps the providers in a new factory and builds no scheduler.
 */
package app.scheduling;

import java.util.concurrent.Executor;

public final  class DefaultSchedulerFactory implements n8.b_2 {
  private final oe.a_2 executorProvider;
  private final oe.a_2 backendRegistryProvider;
  private final oe.a_2 workSchedulerProvider;
  private final oe.a_2 eventStoreProvider;
  private final oe.a_2 uploaderProvider;

  public DefaultSchedulerFactory(
      oe.a_2 executorProvider,
      oe.a_2 backendRegistryProvider,
      oe.a_2 workSchedulerProvider,
      oe.a_2 eventStoreProvider,
      oe.a_2 uploaderProvider) {
    this.executorProvider = executorProvider;
    this.backendRegistryProvider = backendRegistryProvider;
    this.workSchedulerProvider = workSchedulerProvider;
    this.eventStoreProvider = eventStoreProvider;
    this.uploaderProvider = uploaderProvider;
  }

  public static DefaultSchedulerFactory newInstance(
      oe.a_2 executorProvider,
      oe.a_2 backendRegistryProvider,
      oe.a_2 workSchedulerProvider,
      oe.a_2 eventStoreProvider,
      oe.a_2 uploaderProvider) {
    return new DefaultSchedulerFactory(
        executorProvider,
        backendRegistryProvider,
        workSchedulerProvider,
        eventStoreProvider,
        uploaderProvider);
  }

  /**
   * Lets a caller build a scheduler directly when the five collaborators are already at hand,
   * without any providers.
   */
  public static DefaultScheduler create(
      Executor executor,
      m8.d_2 backendRegistry,
      r8.m workScheduler,
      s8.c_2 eventStore,
      t8.a_2 uploader) {
    return new DefaultScheduler(executor, backendRegistry, workScheduler, eventStore, uploader);
  }

  @Override
  public DefaultScheduler get() {
    return create(
        (Executor) executorProvider.get(),
        (m8.d_2) backendRegistryProvider.get(),
        (r8.m) workSchedulerProvider.get(),
        (s8.c_2) eventStoreProvider.get(),
        (t8.a_2) uploaderProvider.get());
  }
}
