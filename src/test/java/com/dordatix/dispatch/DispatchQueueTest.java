package com.dordatix.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Serial queues run jobs one at a time in order, and a job that waits for another job of its own
 * queue runs it inline instead of deadlocking.
 */
public class DispatchQueueTest {

    @Test
    public void aSerialQueueRunsJobsInOrder() throws Exception {
        DispatchQueue queue = new DispatchQueue("test-serial", DispatchQueueType.Serial);
        final List<Integer> order = Collections.synchronizedList(new ArrayList<Integer>());
        final CountDownLatch done = new CountDownLatch(20);
        for (int i = 0; i < 20; i++) {
            final int n = i;
            queue.execute(new Runnable() {
                @Override
                public void run() {
                    order.add(n);
                    done.countDown();
                }
            });
        }
        assertTrue(done.await(5, TimeUnit.SECONDS));
        for (int i = 0; i < 20; i++) {
            assertEquals(Integer.valueOf(i), order.get(i));
        }
    }

    @Test
    public void executeSyncFromTheQueueItselfDoesNotDeadlock() throws Exception {
        final DispatchQueue queue = new DispatchQueue("test-nested", DispatchQueueType.Serial);
        final CountDownLatch done = new CountDownLatch(1);
        final boolean[] innerRan = {false};
        queue.execute(new Runnable() {
            @Override
            public void run() {
                queue.executeSync(new Runnable() {
                    @Override
                    public void run() {
                        innerRan[0] = true;
                    }
                });
                done.countDown();
            }
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertTrue(innerRan[0]);
    }
}
