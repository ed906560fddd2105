/*
 * Releases a waiting thread when token work ends. Any error is stored in slot zero of the shared
 * array before the latch counts down, so the thread returning from await sees it.
 */
package com.dordatix.auth.oauth;

import com.dordatix.api.error.RequestError;
import com.dordatix.auth.Listener;

import java.util.concurrent.CountDownLatch;

class TokenRefreshWaitListener implements Listener {

    public final CountDownLatch latch;
    public final RequestError[] errors;

    public TokenRefreshWaitListener(CountDownLatch theLatch, RequestError[] errors) {
        this.latch = theLatch;
        this.errors = errors;
    }

    @Override
    public boolean onError(RequestError error, boolean messageWasHandled) {
        errors[0] = error;
        latch.countDown();
        return true;
    }

    @Override
    public void onComplete() {
        latch.countDown();
    }

}
