package com.dordatix.installer.netcom.android.block.reset.animation

import com.dordatix.installer.android.block.pelberio.animation.DefaultAnimatedPelbeRioController
import com.dordatix.installer.netcom.android.block.reset.DeviceEmbeddedResetContract
import com.dordatix.installer.netcom.android.block.reset.DeviceEmbeddedResetDurationContract

/**
 * [DefaultAnimatedDeviceEmbeddedResetController] Animated product install controller for the Netcom embedded reset
 */
internal class DefaultAnimatedDeviceEmbeddedResetController : DefaultAnimatedPelbeRioController(),
        DeviceEmbeddedResetDurationContract.View,
        DeviceEmbeddedResetContract.View
