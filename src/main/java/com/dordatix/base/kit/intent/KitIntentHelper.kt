package com.dordatix.base.kit.intent

import android.content.Context
import android.content.Intent
import com.dordatix.base.kit.feature.FeatureManager
import com.dordatix.base.kit.ui.addproducts.AddProductInstallerActivity
import com.dordatix.base.model.module.Module
import com.dordatix.base.model.module.ModuleType

class KitIntentHelper(context: Context) {

    private val packageName: String = context.applicationContext.packageName

    /**
     * Creates an [Intent] for the activity that lets us configure the given type of module
     *
     * @param module The module we're trying to configure
     *
     * @return An intent ready to use
     *
     * A [KitIntentFeature] of the module type gives the [Intent] if it creates one, otherwise the default one is used.
     */
    public fun createConfigurationIntent(
        module: Module,
    ): Intent {
        val moduleType = module.type()

        // Throws IllegalArgumentException for a missing or unknown type, since the action is built
        // from the type's value.
        require(moduleType != null && moduleType != ModuleType.Unknown) { "error, please check arguments: $module" }

        // We check if we have a module specific feature
        FeatureManager.features.value[moduleType].orEmpty().firstOrNull { it is KitIntentFeature }?.let {
            // Create the intent with this module feature, if it gives one
            (it as KitIntentFeature).createIntent()?.let { intent -> return intent }
        }

        // Only the first KitIntentFeature is asked. Reaching here means there is none, or it
        // returned null.
        val moduleTypeName = moduleType.value

        return Intent().apply {
            // Restricting the intent to this package keeps the implicit action from resolving to
            // activities in other apps.
            setPackage(packageName)
            // The action depends on the module type
            action = "com.dordatix.kit.ACTION_CONFIGURATION_$moduleTypeName"
            val homeId = module.homeId()
            val moduleId = module.id()
            // Adds module type info
            putExtra("com.dordatix.kit.EXTRA_MODULE_TYPE", moduleTypeName)
            // Adds home id info if known
            homeId?.let { putExtra("com.dordatix.kit.EXTRA_HOME_ID", it) }
            // Adds module id info if known
            moduleId?.let { putExtra("com.dordatix.kit.EXTRA_MODULE_ID", it) }
            // Opens in a new task
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }

    companion object {
        @Suppress("MemberVisibilityCanBePrivate")
        public fun createBelsaBexEntryIntent(context: Context, entryId: String): Intent {
            return Intent().apply {
                setPackage(context.packageName)
                // There is one action per entry id, so id x gives
                // ACTION_INSTALL_ASSISTANT_ENTRY_x. The manager drops entries whose action no
                // activity handles.
                action = "com.dordatix.kit.ACTION_INSTALL_ASSISTANT_ENTRY_$entryId"
            }
        }

        fun createLaunchIntent(activity: AddProductInstallerActivity): Intent {
            // Throws IllegalStateException when the app has no launcher activity.
            return (activity.packageManager.getLaunchIntentForPackage(activity.packageName)
                ?: error("No launcher activity found"))
                .apply {
                    // With NEW_TASK, CLEAR_TASK finishes the existing task, so the launcher
                    // activity starts on a fresh stack.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }
        }
    }
}
