/*
 * Runs background tasks on one process-wide cached thread pool. The pool is created lazily on the
 * first submit, under a lock, and reused afterwards. Idle threads are reused, and new ones are
 * named ThreadPool_0, ThreadPool_1 and so on.
 */
package com.android.dahua.dhplaycomponent.windowcomponent.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;

public class ThreadPoolManager {
	private ThreadPoolManager(){
		
	}
	
	private static abstract class ExecutorHolder {
		static ThreadPoolManager INSTANCE = new ThreadPoolManager();
	}
	
	public static ThreadPoolManager getInstance(){
		return ExecutorHolder.INSTANCE;
	}
	
	private ExecutorService executor;
	private final byte[] lock = new byte[0];
	
	public Future submit(Runnable task) {
		// The lock ensures only one executor is created when several first submit calls race.
		// Later calls find it non-null and skip creation.
		synchronized(lock){
			if (executor == null) {
				executor = Executors.newCachedThreadPool(new ThreadFactory(){
					int threadCount = 0;
					@Override
					public Thread newThread(Runnable r) {
						Thread thread = new Thread(r);
						thread.setName("ThreadPool_" + threadCount++);
						return thread;
					}
					
				});
			}
		}
		// Returns the executor's Future, which callers may use to cancel the task or wait for it.
		return executor.submit(task);
	}
}
