package com.dordatix.base.homeapi.queue

import com.dordatix.base.request.queue.SquashRequestInfo

/**
 * This class allows to merge multiple home users requests of the same home into the same request.
 */
internal class HomeUsersRequest(val homeId: String) : SquashRequestInfo {

    /**
     * The type string identifies this request kind to the squashing queue, and it is also the
     * prefix of the squash key.
     */
    override fun getType(): String {
        return HOME_USERS_TYPE;
    }

    /**
     * Only requests for the same home share a key, so requests for different homes are never
     * squashed together.
     */
    override fun getSquashKey(): String? {
        // Requests of this type for the same home share the same key.
        return HOME_USERS_TYPE + homeId;
    }

    /**
     * The merged request keeps the first request's parameters unchanged.
     */
    override fun mergeParameters(
            params1: Array<Any>,
            params2: Array<Any>): Array<Any>? {
        // We have nothing to merge
        return params1
    }

    companion object {
        const val HOME_USERS_TYPE = "HomeUsersRequest"
    }
}
