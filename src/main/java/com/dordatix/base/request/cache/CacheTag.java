/*
 * Supplies the value stored with a cached answer; a changed value makes requestWithCache send the
 * request again.
 */
package com.dordatix.base.request.cache;

public abstract class CacheTag {

    public abstract String value();

}
