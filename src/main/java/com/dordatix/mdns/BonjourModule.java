package com.dordatix.mdns;

/**
 * Declares no members, so nothing in it holds state or behaviour.
 */
public class BonjourModule {
}
