package com.dordatix.base.kit.intent

import android.content.Intent
import com.dordatix.base.model.module.Feature

/**
 * Lets a module type supply its own configuration intent instead of the default one.
 */
interface KitIntentFeature : Feature {

    /**
     * This gets called when we want an [Intent] for the activity that lets us configure this module
     *
     * @return An [Intent] ready to use or null to fall back on the default one
     */
    public fun createIntent(): Intent?
}
