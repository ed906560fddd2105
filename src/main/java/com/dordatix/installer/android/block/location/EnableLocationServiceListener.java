/*
 * Callback through which the view notifies EnableLocationService, which then navigates back.
 */
package com.dordatix.installer.android.block.location;

public interface EnableLocationServiceListener {
    void onServiceEnabled();
}
