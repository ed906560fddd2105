/*
 * Joins identifier and tag with an underscore, lowercased: (Home, Status) gives home_status.
 */
package com.dordatix.base.request.cache;

public final class CacheKey {
    public final String value;

    public CacheKey(final String identifier, final String cacheTag) {
        this.value = (identifier + '_' + cacheTag).toLowerCase();
    }
}
