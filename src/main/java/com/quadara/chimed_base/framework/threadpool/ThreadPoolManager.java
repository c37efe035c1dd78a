/*
 * Owns one shared IO pool with 2 core and 4 maximum threads, an unbounded queue and a 30-second
 * keep-alive. executeIoTask wraps each task in RenameThreadNameRunnable with the pool's name
 * before handing it to the pool.
 */
package com.quadara.chimed_base.framework.threadpool;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class ThreadPoolManager {

    private static final String IO_POOL_NAME = "cm_io_pool";

    private static final ThreadPoolMonitor sIoPool = new ThreadPoolMonitor(2, 4, 30L, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(), Executors.defaultThreadFactory(), IO_POOL_NAME,
            new StatisticalRejectedExecutionPolicy());

    /**
     * Runs a disk or database task off the main thread.
     */
    public static void executeIoTask(Runnable task) {
        sIoPool.execute(new RenameThreadNameRunnable(task, IO_POOL_NAME));
    }
}
