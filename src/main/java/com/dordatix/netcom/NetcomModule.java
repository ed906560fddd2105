package com.dordatix.netcom;

/**
 * Currently has no members.
 */
public class NetcomModule {
}
