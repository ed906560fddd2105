/*
 * Describes a queued read-only devices request for one home. Its key joins the type name with the
 * home id, so only requests for the same home share a key, and a merge returns the earlier
 * parameters untouched.
 */
package com.dordatix.base.homeapi.queue;

import com.dordatix.base.request.queue.SquashRequestInfo;

public class GetReadOnlyDevicesRequest implements SquashRequestInfo {
    public final String homeId;

    public GetReadOnlyDevicesRequest(final String homeId) {

        this.homeId = homeId;
    }

    /* (non-Javadoc)
     * @see com.dordatix.base.request.queue.SquashRequestInfo#getSquashKey()
     */
    @Override
    public final String getSquashKey() {
        // Home id "42" gives "GetReadOnlyDevicesRequest42"; there is no separator, so the fixed
        // type prefix is what keeps keys of different request types apart.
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
        return "GetReadOnlyDevicesRequest";
    }

    /* (non-Javadoc)
     * @see com.dordatix.base.request.queue.SquashRequestInfo#mergeParameters(Object[], Object[])
     */
    @Override
    public final Object[] mergeParameters(final Object[] existingParameters, final Object[] newParameters) {

        // For GetReadOnlyDevicesRequest, we do nothing for merge
        return existingParameters;
    }
}
