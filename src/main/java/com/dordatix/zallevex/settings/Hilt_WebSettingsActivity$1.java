/*
 * Runs the one-time dependency injection of a WebSettingsActivity once the activity has a context.
 * Hilt_WebSettingsActivity registers it from its constructor. When called, it asks the activity
 * for its component and injects the activity through it.
 */
package com.dordatix.zallevex.settings;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_WebSettingsActivity$1 implements OnContextAvailableListener
{
    public final Hilt_WebSettingsActivity activity;

    public Hilt_WebSettingsActivity$1(Hilt_WebSettingsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context)
    {
        Hilt_WebSettingsActivity hiltActivity = this.activity;
        // The shared injected flag is set before injecting, so a second context-available callback
        // skips injection.
        if(!hiltActivity.injected)
        {
            hiltActivity.injected = true;
            // generatedComponent builds the activity's component manager on first use, so this
            // call may create it.
            WebSettingsActivity_GeneratedInjector injector = (WebSettingsActivity_GeneratedInjector)hiltActivity.generatedComponent();
            WebSettingsActivity webSettingsActivity = (WebSettingsActivity)hiltActivity;
            injector.injectWebSettingsActivity(webSettingsActivity);
        }
    }
}
