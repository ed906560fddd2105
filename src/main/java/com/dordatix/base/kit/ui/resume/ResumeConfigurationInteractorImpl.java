/*
 * Holds what the resume screen needs: the module notifier for lookups, the intent helper for
 * configuration intents, the kit list and the current activity.
 */
package com.dordatix.base.kit.ui.resume;

import com.dordatix.base.kit.Kit;
import com.dordatix.base.kit.intent.KitIntentHelper;
import com.dordatix.base.peltavan.notifier.ModuleNotifier;

import java.util.List;

public class ResumeConfigurationInteractorImpl {
    /**
     * The activity sets this in onResume and clears it in onPause, and readers check it for null.
     */
    public ResumeModuleConfigurationActivity activity;
    public final KitIntentHelper intentHelper;
    public final List<Kit<?>> kits;
    public final ModuleNotifier moduleNotifier;

    public ResumeConfigurationInteractorImpl(ModuleNotifier moduleNotifier, KitIntentHelper kitIntentHelper, List<Kit<?>> list) {
        this.moduleNotifier = moduleNotifier;
        this.intentHelper = kitIntentHelper;
        this.kits = list;
    }
}
