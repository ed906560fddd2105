package com.dordatix.base.kit.ui.management.module.removeapi

/**
 * This class has no body: no constructor parameters, members or behaviour of its own.
 */
class RemoveDeviceDialogModule
