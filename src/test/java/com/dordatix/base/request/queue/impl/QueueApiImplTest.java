package com.dordatix.base.request.queue.impl;

import static org.junit.Assert.assertSame;

import com.dordatix.api.GenericListener;
import com.dordatix.api.error.RequestError;
import com.dordatix.base.request.queue.SquashRequestInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Request queue: the running request stays first and a waiting request of a higher priority type
 * goes ahead of waiting requests of a lower one.
 */
@RunWith(RobolectricTestRunner.class)
public class QueueApiImplTest {

    private static SquashRequestImpl request(final String type, final String key) {
        SquashRequestInfo info = new SquashRequestInfo() {
            @Override
            public String getType() {
                return type;
            }

            @Override
            public String getSquashKey() {
                return key;
            }

            @Override
            public Object[] mergeParameters(Object[] params1, Object[] params2) {
                return params1;
            }
        };
        // The request never answers, so the first one keeps running.
        GenericListener<Object> listener = new GenericListener<Object>() {
            @Override
            public boolean onError(RequestError error, boolean wasCancelled) {
                return false;
            }

            @Override
            public void onSuccess(Object response) {
            }
        };
        return new SquashRequestImpl(info, args -> { }, listener);
    }

    @Test
    public void aHighPriorityRequestWaitsAheadOfLowerOnes() {
        QueueApiImpl queue = new QueueApiImpl(type -> "high".equals(type) ? 2 : 1);
        SquashRequestImpl running = request("low", "a");
        SquashRequestImpl low = request("low", "b");
        SquashRequestImpl high = request("high", "c");

        queue.enqueue(running);
        queue.enqueue(low);
        queue.enqueue(high);

        assertSame(running, queue.queue.get(0));
        assertSame(high, queue.queue.get(1));
        assertSame(low, queue.queue.get(2));
    }
}
