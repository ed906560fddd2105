/*
 * Declares no members; PullingManager only passes it on to each behavior manager.
 */
package com.dordatix.android.pulling;

public class SystemTimeProvider {
}
