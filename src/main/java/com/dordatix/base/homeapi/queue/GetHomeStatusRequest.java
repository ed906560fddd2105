/*
 * Describes a queued home status request for one home, so that requests can be matched by a key
 * made of the type name and the home id. Merging keeps the earlier parameter array and ignores the
 * newer one.
 */
package com.dordatix.base.homeapi.queue;

import com.dordatix.base.request.queue.SquashRequestInfo;

public class GetHomeStatusRequest implements SquashRequestInfo {
    public final String homeId;


    public GetHomeStatusRequest(final String homeId) {

        this.homeId = homeId;
    }

    /* (non-Javadoc)
     * @see com.dordatix.base.request.queue.SquashRequestInfo#getSquashKey()
     */
    @Override
    public final String getSquashKey() {
        // For home id "h1" the key is "GetHomeStatusRequesth1"; a null id yields
        // "GetHomeStatusRequestnull", since StringBuilder appends the text "null".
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
        return "GetHomeStatusRequest";
    }

    /* (non-Javadoc)
     * @see com.dordatix.base.request.queue.SquashRequestInfo#mergeParameters(Object[], Object[])
     */
    @Override
    public final Object[] mergeParameters(final Object[] existingParameters, final Object[] newParameters) {

        // For GetHomeStatusRequest, we do nothing for merge
        return existingParameters;
    }
}
