/*
 * Marker subtype of TaskCallback that adds no methods; ThreadPoolManager requires it.
 */
package com.android.executor;

public interface ExecutionCallback extends TaskCallback {
}
