/*
 * Thread pool executor that passes every constructor argument, including the rejection handler, to
 * ThreadPoolExecutor and also stores a pool name. Its per-task hooks are overridden with empty
 * bodies, so tasks run exactly as in the base executor.
 */
package com.quadara.chimed_base.framework.threadpool;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolMonitor extends ThreadPoolExecutor {
	private ConcurrentHashMap<Integer, Long> startTimes = new ConcurrentHashMap<Integer, Long>();
	private static final long EXECUTE_TASK_WARNING_TIME = 3000L;
	private static final int THREAD_ACTIVATION_WARNING_VALUE = 80;
	private String poolName;

	public ThreadPoolMonitor(int corePoolSize, int maximumPoolSize,
			long keepAliveTime, TimeUnit unit,
			BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory,
			String poolName, RejectedExecutionHandler handler) {
		super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue,
				threadFactory, handler);
		this.poolName = poolName;
	}

	/**
	 * Called on worker thread t just before r runs; does nothing here.
	 */
	@Override
	protected void beforeExecute(Thread t, Runnable r) {

	}

	/**
	 * Called after r finishes; t is the throwable that ended the run, or null when it completed
	 * normally.
	 */
	@Override
	protected void afterExecute(Runnable r, Throwable t) {

	}
}
