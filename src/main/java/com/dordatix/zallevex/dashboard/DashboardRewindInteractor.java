/*
 * Declares the rewind interactor and an empty NetworkListener interface.
 */
package com.dordatix.zallevex.dashboard;

public interface DashboardRewindInteractor {
    interface NetworkListener {
    }
}
