/*
 * Hooks TaskPoolExecutor calls on the worker thread around each task it runs.
 */
package com.android.executor;

public interface TaskCallback {
    public void onTaskStart();
    public void onTaskEnd();
}
