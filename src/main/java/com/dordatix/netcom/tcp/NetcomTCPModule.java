/*
 * Holds no state; the factory makes a new instance on each get().
 */
package com.dordatix.netcom.tcp;

public class NetcomTCPModule {}
