/*
 * Hilt bindings: one application-wide RuntimeConfigImpl built from the application context, with
 * RuntimeConfig resolved to that same instance, so the config screen and other callers share its
 * values.
 */
package com.dordatix.runtimeconfig.ui

import android.content.Context
import com.dordatix.runtimeconfig.RuntimeConfig
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class RuntimeConfigModule
{

    @Provides
    @Singleton
    fun runtimeConfig(@ApplicationContext context: Context): RuntimeConfigImpl? {
        return RuntimeConfigImpl(context)
    }

    @Provides
    fun runtimeConfigEditor(impl: RuntimeConfigImpl?): RuntimeConfig {
        return impl!!
    }
}
