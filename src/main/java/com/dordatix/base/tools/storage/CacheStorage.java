/*
 * Declares no members; implementations define their own cache contents.
 */
package com.dordatix.base.tools.storage;

public interface CacheStorage
{
}
