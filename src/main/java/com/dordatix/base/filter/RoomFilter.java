/*
 * Base for a filter tied to a single module type.
 */
package com.dordatix.base.filter;

import com.dordatix.base.model.module.ModuleType;

public abstract class RoomFilter {
    public abstract ModuleType getModuleType();
}
