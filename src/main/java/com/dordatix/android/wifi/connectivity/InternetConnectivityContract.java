package com.dordatix.android.wifi.connectivity;

/**
 * The Internet connectivity bottom sheet: what its view shows and what drives it.
 */
public interface InternetConnectivityContract {
    /**
     * Refreshes the status in the view while one is attached.
     */
    interface Interactor {
    }

    /**
     * Shows what the interactor reports.
     */
    interface View {
        void showError(String title);

        void setViewModel(InternetConnectivityStatus status);
    }
}
