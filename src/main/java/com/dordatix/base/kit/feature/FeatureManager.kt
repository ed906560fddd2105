package com.dordatix.base.kit.feature

import app.invitation.ThemeDefaultsFactory

/**
 * Built once on first read and cached; later reads share the same value.
 */
object FeatureManager {
    val features: Lazy<Any?> = lazy(ThemeDefaultsFactory(7))
}
