package com.dordatix.installer.request.android.block.home.createhome.defaultview;

/**
 * Listener that DefaultCreateHomeController gives its view. The click and link handlers cast the
 * view's listener to this class to reach the controller.
 */
class CreateHomeViewListener implements DefaultCreateHomeView.Listener
{
    public final DefaultCreateHomeController controller;

    public CreateHomeViewListener(final DefaultCreateHomeController controller)
    {
        this.controller = controller;
    }
}
