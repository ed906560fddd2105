/*
 * Identifies the queued request for all homes' data. It has no fields, so every instance yields
 * the same key, and a merge keeps the earlier parameter array.
 */
package com.dordatix.base.homeapi.queue;

import com.dordatix.base.request.queue.SquashRequestInfo;

public class HomesDataRequest implements SquashRequestInfo {

    public HomesDataRequest() {
    }

    /* (non-Javadoc)
     * @see com.dordatix.base.request.queue.SquashRequestInfo#getSquashKey()
     */
    @Override
    public final String getSquashKey() {
        // The key is the constant "HomesDataRequest", so calls with different gateway flags or
        // lists still share one key.
        StringBuilder builder = new StringBuilder();
        builder.append(getType());
        return builder.toString();
    }

    /* (non-Javadoc)
     * @see com.dordatix.base.request.queue.SquashRequestInfo#getType()
     */
    @Override
    public final String getType() {
        return "HomesDataRequest";
    }

    /* (non-Javadoc)
     * @see com.dordatix.base.request.queue.SquashRequestInfo#mergeParameters(Object[], Object[])
     */
    @Override
    public final Object[] mergeParameters(final Object[] existingParameters, final Object[] newParameters) {

        // For HomesDataRequest, we do nothing for merge
        return existingParameters;
    }
}
