/*
 * Shows the modules whose setup should be resumed and lets the user open each one's configuration.
 * onCreate reads the module keys from the intent and links the list view back to this activity.
 * onResume hands this activity to the interactor, resolves each key to a current module and
 * refreshes the adapter, and onPause takes the activity back. Row taps go through the item click
 * listener and the interactor.
 */
package com.dordatix.base.kit.ui.resume;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

import com.dordatix.base.kit.Kit;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.model.module.ModuleType;
import com.dordatix.base.peltavan.notifier.ModuleKey;
import com.dordatix.zallevex.R;
import com.dordatix.logger.Logger;

import java.util.ArrayList;
import java.util.Iterator;

public class ResumeModuleConfigurationActivity extends Hilt_ResumeModuleConfigurationActivity {

    /**
     * onPause and onResume dereference this field without a check, so it must be set before the
     * first resume.
     */
    public ResumeConfigurationInteractorImpl interactor;
    public ArrayList<ModuleKey> moduleKeys;
    public ResumeModuleConfigurationView configurationView;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.kui_activity_resume_configuration);
        // The keys arrive as a list extra under BUNDLE_KEY_MODULES. A null value stops creation
        // with IllegalStateException.
        ArrayList<ModuleKey> arrayList = (ArrayList) getIntent().getExtras().get("BUNDLE_KEY_MODULES");
        this.moduleKeys = arrayList;
        if (arrayList == null) {
            throw new IllegalStateException("Missing required arguments, use new instance pattern.");
        }
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setTitle(R.string.KIT__RESUME_SOFTWARE_INSTALLATION_TITLE);
        }
        ResumeModuleConfigurationView resumeModuleConfigurationView = (ResumeModuleConfigurationView) findViewById(R.id.resume_module_configuration);
        this.configurationView = resumeModuleConfigurationView;
        // Gives the list view its route back to this activity, which the click listener follows.
        resumeModuleConfigurationView.activityRef = new ActivityRef(this);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // The action bar's up arrow behaves like the back button.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // With the activity dropped here, a click while paused does nothing.
        this.interactor.activity = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        ResumeConfigurationInteractorImpl resumeConfigurationInteractorImpl = this.interactor;
        resumeConfigurationInteractorImpl.activity = this;
        ArrayList<ModuleKey> arrayList = this.moduleKeys;
        ArrayList arrayList2 = new ArrayList();
        Iterator<ModuleKey> it = arrayList.iterator();
        while (it.hasNext()) {
            ModuleKey next = it.next();
            // Each key is rebuilt from its home and module ids and looked up again on every
            // resume, so the rows show modules as they are now. Example: three keys, one of them
            // no longer known, give two rows and one warning.
            Module module = (Module) resumeConfigurationInteractorImpl.moduleNotifier.getValue(new ModuleKey(next.homeId, next.moduleId));
            if (module != null) {
                String homeId = module.homeId();
                String moduleId = module.id();
                String name = module.name();
                ModuleType moduleType = module.type();
                Iterator<Kit<?>> it2 = resumeConfigurationInteractorImpl.kits.iterator();
                // Stops at the kit whose products hold this module's type.
                while (it2.hasNext() && !it2.next().getProducts().contains(moduleType)) {
                }
                // Every row uses the same product icon, whatever the module type.
                arrayList2.add(new ModuleResumeConfiguration(homeId, moduleId, name, moduleType, R.drawable.nui_ic_products));
            } else {
                Logger.warn("skip module as its not available");
            }
        }
        // With no rows the activity finishes, but the adapter below is still cleared and notified.
        if (arrayList2.isEmpty()) {
            Activity activity = resumeConfigurationInteractorImpl.activity;
            if (activity != null) {
                activity.finish();
            }
        }
        ResumeModuleAdapter resumeModuleAdapter = this.configurationView.adapter;
        ArrayList arrayList3 = resumeModuleAdapter.items;
        arrayList3.clear();
        arrayList3.addAll(arrayList2);
        resumeModuleAdapter.notifyDataSetChanged();
    }
}
