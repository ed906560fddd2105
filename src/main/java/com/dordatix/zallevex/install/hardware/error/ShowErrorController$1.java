package com.dordatix.zallevex.install.hardware.error;

/**
 * Back-reference from ShowErrorView to its controller. It is set on the view only as the last step
 * of createView.
 */
class ShowErrorController$1 {

    public final ShowErrorController controller;

    public ShowErrorController$1(ShowErrorController controller) {
        this.controller = controller;
    }
}
