package com.dordatix.base.request.queue;

public interface SquashRequestInfo extends RequestInfo {

    /**
     * @return the key shared by requests that can be squashed together
     */
    String getSquashKey();

    /**
     * Combines the parameters of two squashed requests; the first array belongs to the request
     * that stays queued.
     */
    Object[] mergeParameters(Object[] params1, Object[] params2);
}
