package com.dordatix.installer.request.android.block.home.selecthome.defaultview;

/**
 * Class that handles DefaultSelectHomeAdapter listener events.
 */
class DefaultSelectHomeView$1 implements DefaultSelectHomeAdapter.Listener {
    public final DefaultSelectHomeView view;

    /**
     * Click handlers cast the adapter listener to this type to reach this view's listener.
     */
    public DefaultSelectHomeView$1(DefaultSelectHomeView view) {
        this.view = view;
    }
}
