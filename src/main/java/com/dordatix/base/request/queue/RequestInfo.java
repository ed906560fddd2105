/*
 * Describes a kind of request; its type string is what PriorityManager ranks.
 */
package com.dordatix.base.request.queue;

public interface RequestInfo {

    String getType();
}
