/*
 * An empty Hilt module in the singleton component that declares no bindings.
 */
package com.dordatix.base.kit.ui.management.app

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@InstallIn(SingletonComponent::class)
@Module
class AppManagementModule
