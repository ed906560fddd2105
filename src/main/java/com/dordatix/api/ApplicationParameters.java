package com.dordatix.api;

/**
 * Interface that provides parameters to identify the application.
 *
 */

public interface ApplicationParameters {
    /** Returns application id */
    int getAppId();

    /** Returns application type */
    AppType getAppType();

    /** Returns application secret */
    String getAppSecret();

    /** Version of the app sent with the requests; the same value as {@link #getAppSecret()}. */
    default String getAppVersion() {
        return getAppSecret();
    }
}
