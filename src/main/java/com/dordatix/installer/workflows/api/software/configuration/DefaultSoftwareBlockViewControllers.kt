/*
 * Pairs each block view type with the default controller class that implements it, as a fixed,
 * read-only map of ten Class-to-Class entries. Keys are view contracts or block view types, and
 * values are concrete controller classes. Nothing in the map ties a value's type to its key, so
 * each pairing holds only because of how the entries are listed below.
 */
package com.dordatix.installer.workflows.api.software.configuration

import com.dordatix.installer.android.block.location.EnableLocationServiceBlockView
import com.dordatix.installer.android.block.location.defaultview.DefaultEnableLocationServiceController
import com.dordatix.installer.android.block.permissions.ExplainPermissionBlockView
import com.dordatix.installer.android.block.permissions.ShowPermissionErrorBlockView
import com.dordatix.installer.android.block.permissions.defaultview.DefaultExplainPermissionController
import com.dordatix.installer.android.block.permissions.defaultview.DefaultShowPermissionErrorController
import com.dordatix.installer.android.block.pelberio.defaultview.DefaultPelbeRioController
import com.dordatix.installer.block.pelberio.PelbeRioBlockView
import com.dordatix.installer.request.android.block.device.configure.ConfigureProductContract
import com.dordatix.installer.request.android.block.device.configure.DefaultConfigureProductController
import com.dordatix.installer.request.android.block.home.createhome.CreateHomeContract
import com.dordatix.installer.request.android.block.home.createhome.defaultview.DefaultCreateHomeController
import com.dordatix.installer.request.android.block.home.createroom.CreateRoomContract
import com.dordatix.installer.request.android.block.home.createroom.DefaultCreateRoomController
import com.dordatix.installer.request.android.block.home.selecthome.SelectHomeContract
import com.dordatix.installer.request.android.block.home.selecthome.defaultview.DefaultSelectHomeController
import com.dordatix.installer.request.android.block.home.selectroom.DefaultSelectModuleRoomController
import com.dordatix.installer.request.android.block.home.selectroom.SelectModuleRoomContract
import com.dordatix.installer.request.android.block.installfinished.DefaultInstallFinishedController
import com.dordatix.installer.request.android.block.installfinished.InstallFinishedContract

/**
 * A stateless holder. The map is built once, when the object is first accessed, and every caller
 * then shares that same instance.
 */
internal object DefaultSoftwareBlockViewControllers {
    /**
     * mapOf keeps insertion order, so iterating visits the entries in the order written. If a key
     * were listed twice, the later pair would replace the earlier one and the count would drop
     * below ten. Both sides are raw java.lang.Class values, so a caller that registers them must
     * cast them to a common type.
     */
    val viewControllerMappings = mapOf(
        SelectHomeContract.View::class.java to DefaultSelectHomeController::class.java,
        CreateHomeContract.View::class.java to DefaultCreateHomeController::class.java,
        CreateRoomContract.View::class.java to DefaultCreateRoomController::class.java,
        SelectModuleRoomContract.View::class.java to DefaultSelectModuleRoomController::class.java,
        EnableLocationServiceBlockView::class.java to DefaultEnableLocationServiceController::class.java,
        InstallFinishedContract.View::class.java to DefaultInstallFinishedController::class.java,
        ShowPermissionErrorBlockView::class.java to DefaultShowPermissionErrorController::class.java,
        ExplainPermissionBlockView::class.java to DefaultExplainPermissionController::class.java,
        PelbeRioBlockView::class.java to DefaultPelbeRioController::class.java,
        ConfigureProductContract.View::class.java to DefaultConfigureProductController::class.java
    )
}
