/*
 * Identifies a queued home data request by its home id. The key is the type name plus the id, and
 * merging returns the earlier parameter array.
 */
package com.dordatix.base.homeapi.queue;

import com.dordatix.base.request.queue.SquashRequestInfo;

public class HomeDataRequest implements SquashRequestInfo {
    public final String homeId;


    public HomeDataRequest(final String homeId) {

        this.homeId = homeId;
    }


    /* (non-Javadoc)
     * @see com.dordatix.base.request.queue.SquashRequestInfo#getSquashKey()
     */
    @Override
    public final String getSquashKey() {
        // Only the home id enters the key; the useCache flag and module types passed by
        // HomeApiQueueImpl.getHomeData do not, so calls that differ only in those share a key.
        StringBuilder builder = new StringBuilder();
        builder.append(getType());
        builder.append(homeId);
        return builder.toString();
    }

    /* (non-Javadoc)
     * @see com.dordatix.base.request.queue.SquashRequestInfo#getType()
     */
    @Override
    public final String getType() {
        return "HomeDataRequest";
    }

    /* (non-Javadoc)
     * @see com.dordatix.base.request.queue.SquashRequestInfo#mergeParameters(Object[], Object[])
     */
    @Override
    public final Object[] mergeParameters(final Object[] existingParameters, final Object[] newParameters) {

        // For HomeDataRequest, we do nothing for merge
        return existingParameters;
    }
}
