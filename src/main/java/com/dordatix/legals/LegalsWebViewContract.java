package com.dordatix.legals;

/**
 * The legal terms web view screen.
 */
public interface LegalsWebViewContract {
    /**
     * Loads the terms page with the user's token into the attached LegalsWebViewActivity.
     */
    interface Interactor {
    }
}
