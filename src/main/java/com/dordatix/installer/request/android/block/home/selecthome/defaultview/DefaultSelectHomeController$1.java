package com.dordatix.installer.request.android.block.home.selecthome.defaultview;

/**
 * Class that handles DefaultSelectHomeController listener events.
 */
class DefaultSelectHomeController$1 implements DefaultSelectHomeView.Listener {
    /**
     * Click handlers cast the view listener to this type to reach controller.selectHome.
     */
    public final DefaultSelectHomeController controller;

    public DefaultSelectHomeController$1(DefaultSelectHomeController controller) {
        this.controller = controller;
    }
}
