/*
 * Checks that an executor from TaskPoolExecutor.createExecutor with one thread calls the
 * TaskCallback start hook before each task and the end hook after it, so the hooks never
 * interleave with task bodies.
 */
package com.android.executor;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskPoolExecutorTest {

    @Test
    public void callsItsCallbackAroundEachTask() throws Exception {
        // The list is synchronized because the pool thread adds to it while the test thread reads
        // it.
        final List<String> events = Collections.synchronizedList(new ArrayList<String>());
        ExecutorService executor = TaskPoolExecutor.createExecutor(1, new TaskCallback() {
            @Override
            public void onTaskStart() {
                events.add("start");
            }

            @Override
            public void onTaskEnd() {
                events.add("end");
            }
        });
        // Two tasks on a single thread run one after the other, which fixes the expected order:
        // start, task, end, twice.
        for (int i = 0; i < 2; i++) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    events.add("task");
                }
            });
        }
        // shutdown lets the queued tasks finish, and awaitTermination waits up to 5 s, so the list
        // is complete before the assertion.
        executor.shutdown();
        executor.awaitTermination(5, TimeUnit.SECONDS);
        assertEquals(List.of("start", "task", "end", "start", "task", "end"), events);
    }
}
