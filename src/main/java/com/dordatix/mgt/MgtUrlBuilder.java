/*
 * Declares a single method that returns the request URL as a string.
 */
package com.dordatix.mgt;

public interface MgtUrlBuilder {

    String buildUrl();
}
