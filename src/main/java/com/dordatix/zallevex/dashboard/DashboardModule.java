package com.dordatix.zallevex.dashboard;

/**
 * Passed to the provider factories; it has no members of its own.
 */
public class DashboardModule {}
