package com.dordatix.installer.request.android.block.home.createhome.defaultview;

/**
 * Listener that DefaultCreateHomeController gives its view. The click and link handlers cast the
 * view's listener to this class to reach the controller.
 */
class DefaultCreateHomeController$1 implements DefaultCreateHomeView.Listener
{
    public final DefaultCreateHomeController controller;

    public DefaultCreateHomeController$1(final DefaultCreateHomeController controller)
    {
        this.controller = controller;
    }
}
