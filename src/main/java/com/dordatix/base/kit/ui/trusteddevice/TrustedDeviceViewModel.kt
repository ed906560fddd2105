/*
 * Holds no state of its own and only lets Hilt inject the trusted-device manager, which the screen
 * reads and writes directly.
 */
package com.dordatix.base.kit.ui.trusteddevice

import androidx.lifecycle.ViewModel
import com.dordatix.basekeystore.trusteddevice.TrustedDeviceManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class TrustedDeviceViewModel @Inject constructor(
    val trustedDeviceManager: TrustedDeviceManager,
) : ViewModel()
