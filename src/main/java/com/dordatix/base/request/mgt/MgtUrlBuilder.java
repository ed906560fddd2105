/*
 * Produces a URL as a string; each implementation decides how it is formed.
 */
package com.dordatix.base.request.mgt;

public interface MgtUrlBuilder 
{
    String build();
}
