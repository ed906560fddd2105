package com.dordatix.installer.request.android.block.installfinished

import com.dordatix.installer.android.block.pelberio.defaultview.DefaultPelbeRioController

/**
 * Default controller of the end of a software install: the install progress screen on its success
 * step.
 */
internal class DefaultInstallFinishedController : DefaultPelbeRioController(), InstallFinishedContract.View
