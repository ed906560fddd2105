/*
 * Contract for choosing one home id from a list of homes.
 */
package com.dordatix.base.kit.routing.homeselector;

import com.google.common.collect.ImmutableList;

public interface HomeSelectorChecker {
    String selectHome(ImmutableList immutableList);
}
