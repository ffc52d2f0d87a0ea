/*
 * Holds one process-wide pool sized by getInstance at five threads per counted CPU. shutdown
 * refuses new tasks and blocks until queued and running ones finish; the same instance is still
 * returned afterwards.
 */
package com.android.executor;

import android.util.Log;

import com.android.log.LogUtils;
import com.android.cpu.CpuUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public class ThreadPoolManager {
    private static String TAG = ThreadPoolManager.class.getSimpleName();
    private static ThreadPoolManager instance = null;
    /**
     * Static yet assigned per construction, so a second manager would replace the pool the first
     * one uses.
     */
    private static ExecutorService executor = null;
    private static int maxThreads = 5;
    private ExecutionCallback callback;

    protected ThreadPoolManager(int maxThreads, ExecutionCallback callback) {
        this.callback = callback;
        executor = TaskPoolExecutor.createExecutor(maxThreads, callback);
    }

    /**
     * Lazy singleton, locked so that concurrent first calls build one pool. The callback is used
     * only on the first call and ignored afterwards.
     */
    public static synchronized ThreadPoolManager getInstance(ExecutionCallback callback) {
        if (instance == null) {
            maxThreads = CpuUtils.getCpuCount();
            // e.g. 4 counted CPUs give 20 threads; a failed count of 1 gives 5.
            instance = new ThreadPoolManager(maxThreads * 5, callback);
        }
        return instance;
    }

    public void shutdown() {
        if (!executor.isTerminated()) {
            executor.shutdown();
            waitForTermination();
        }
    }

    public void waitForTermination() {
        try {
            // Waits in one-millisecond slices so each still-running check can be logged; an
            // interrupt is caught below and ends the wait.
            while (!executor.awaitTermination(1L, TimeUnit.MILLISECONDS)) {
                if (LogUtils.debug) Log.d(LogUtils.makeLogTag(TAG), "线程池未关闭");
            }
            if (LogUtils.debug) Log.d(LogUtils.makeLogTag(TAG), "线程池已关闭");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
