package com.dordatix.base.kit.feature

import com.dordatix.base.model.module.Feature
import com.dordatix.base.model.module.ModuleType
import java.util.EnumMap

/**
 * Built once on first read and cached; later reads share the same value.
 */
object FeatureManager {
    @JvmField
    val features: Lazy<EnumMap<ModuleType, List<Feature>>> = lazy { EnumMap<ModuleType, List<Feature>>(ModuleType::class.java) }

    /**
     * The features registered per module type, the map held by [features].
     */
    val featuresByModuleType: EnumMap<ModuleType, List<Feature>> by features
}
