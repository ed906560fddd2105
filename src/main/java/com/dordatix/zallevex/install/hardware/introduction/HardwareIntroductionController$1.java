package com.dordatix.zallevex.install.hardware.introduction;

/**
 * View-to-controller back-reference, read by StartButtonClickListener at tap time.
 */
class HardwareIntroductionController$1 {

    public final HardwareIntroductionController controller;

    public HardwareIntroductionController$1(HardwareIntroductionController controller) {
        this.controller = controller;
    }
}
