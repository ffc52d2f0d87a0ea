package com.android.executor;

/**
 * Receives an enum event type plus any number of untyped parameters.
 */
public interface EventDispatcher {
    /**
     * 事件分发
     *
     * @param type   事件类型
     * @param params 事件参数
     */
    public void dispatch(Enum<?> type, Object... params);
}
