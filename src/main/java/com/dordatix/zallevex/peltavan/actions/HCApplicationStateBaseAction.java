/*
 * Common supertype for actions handled against HCApplicationState; declares no members.
 */
package com.dordatix.zallevex.peltavan.actions;

public abstract class HCApplicationStateBaseAction {
}
