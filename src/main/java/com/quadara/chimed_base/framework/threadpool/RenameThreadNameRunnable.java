/*
 * Sets the worker thread's name before delegating to the wrapped task.
 */
package com.quadara.chimed_base.framework.threadpool;

import android.text.TextUtils;

public class RenameThreadNameRunnable implements Runnable {
	private String threadName;
	private Runnable runnable;

	public RenameThreadNameRunnable(Runnable runnable, String threadName) {
		this.runnable = runnable;
		this.threadName = threadName;
	}

	@Override
	public void run() {
		// An empty or null name keeps the current name; a set name is not restored afterwards, so
		// later tasks on that thread inherit it.
		if (!TextUtils.isEmpty(threadName)) {
			Thread.currentThread().setName(threadName);
		}
		runnable.run();
	}
}
