/*
 * Thread pool that reports each task's start and end to one TaskCallback from the worker thread,
 * via ThreadPoolExecutor's beforeExecute and afterExecute hooks. createExecutor builds a
 * fixed-size pool with a five-slot queue that drops the oldest waiting task when full.
 */
package com.android.executor;

import android.util.Log;

import com.android.log.LogUtils;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池处理器 说明: 继承至ThreadPoolExecutor，重写beforeExecute和afterExecute。
 */
public class TaskPoolExecutor extends ThreadPoolExecutor {

    private static String TAG = TaskPoolExecutor.class.getSimpleName();

    /**
     * Shared by all workers and called with no null check, so it must be non-null.
     */
    private TaskCallback callback;

    public TaskPoolExecutor(int corePoolSize, int maximumPoolSize,
                            long keepAliveTime, TimeUnit unit,
                            BlockingQueue<Runnable> workQueue, RejectedExecutionHandler handler, TaskCallback callback) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, handler);
        this.callback = callback;
    }

    public static ExecutorService createExecutor(int maxThreads, TaskCallback callback) {
        // Core equals maximum, so the pool never grows past maxThreads and the zero keep-alive has
        // no effect; e.g. with 20 busy threads and 5 queued tasks, a 26th evicts the oldest queued
        // one.
        return new TaskPoolExecutor(maxThreads, maxThreads, 0L, // 核心线程数,线程数,线程空闲时间
                TimeUnit.MILLISECONDS, // 单位毫秒
                new ArrayBlockingQueue<Runnable>(5), new ThreadPoolExecutor.DiscardOldestPolicy(), callback);
    }

    @Override
    protected void afterExecute(Runnable r, Throwable t) {
        if (LogUtils.debug) {
            Log.i(LogUtils.makeLogTag(TAG), "TaskPoolExecutor afterExecute TID: " + Thread.currentThread().getId());
            Log.i(LogUtils.makeLogTag(TAG), "TaskPoolExecutor afterExecute PoolSize: " + getPoolSize());
        }
        // Runs whether or not the task threw; the Throwable t is not passed on.
        callback.onTaskEnd();
    }

    @Override
    protected void beforeExecute(Thread t, Runnable r) {
        if (LogUtils.debug) {
            Log.i(LogUtils.makeLogTag(TAG), "TaskPoolExecutor beforeExecute ThreadName: " + Thread.currentThread().getName());
            Log.i(LogUtils.makeLogTag(TAG), "TaskPoolExecutor beforeExecute TID: " + t.getId());
        }
        callback.onTaskStart();
    }

}
