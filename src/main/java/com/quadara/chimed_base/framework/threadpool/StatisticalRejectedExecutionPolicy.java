/*
 * Rejection handler that walks the calling thread's stack frames when the executor refuses a task.
 * It throws nothing and never runs or requeues the task, so the rejected task is dropped.
 */
package com.quadara.chimed_base.framework.threadpool;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public class StatisticalRejectedExecutionPolicy implements RejectedExecutionHandler {

	@Override
	public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
		StackTraceElement[] stackTraceElementArray = Thread.currentThread()
				.getStackTrace();
		for (StackTraceElement element : stackTraceElementArray) {
			element.getClassName();
			element.getMethodName();
		}
	}
}
