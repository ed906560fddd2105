/*
 * Declares the runtime setting that turns the HTTP response cache on or off for BaseApiCacheImpl.
 */
package com.dordatix.base.request.cache;

import com.dordatix.runtimeconfig.EnumConfigValue;
import com.dordatix.runtimeconfig.RuntimeConfigContainer;
import com.dordatix.runtimeconfig.RuntimeConfigEnum;

class CacheConfigContainer extends RuntimeConfigContainer {

    /**
     * Defaults to TRUE; BaseApiCacheImpl caches only when the value read is TRUE.
     */
    public static final EnumConfigValue<HttpClientCacheEnable> cacheEnabledConfig = new EnumConfigValue<>("com.dordatix.base", "Dordatix base", "Http client cache enabled", HttpClientCacheEnable.values(), HttpClientCacheEnable.TRUE);

    public enum HttpClientCacheEnable implements RuntimeConfigEnum {
        TRUE("True"),
        FALSE("False");

        /**
         * Text for the choice, returned by getDescription.
         */
        public final String description;

        HttpClientCacheEnable(final String s) {
            this.description = s;
        }

        @Override
        public final String getDescription() {
            return this.description;
        }
    }
}
