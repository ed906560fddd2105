/*
 * Supplies two URL strings, a general one and a push one.
 */
package com.dordatix.android.push;

public interface FCMUrlBuilder {
    String getUrl();
    String getPushUrl();
}
