package com.dordatix.base.kit.core;

/**
 * An empty final factory class; it has no members.
 */
public final class KitModule_SslTrustManagerFactory {
}
