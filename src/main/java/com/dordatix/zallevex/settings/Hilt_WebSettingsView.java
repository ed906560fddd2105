/*
 * Base class that gives WebSettingsView its Hilt view component and injects it during
 * construction. Both constructors call the WebView superclass constructor first and then inject
 * through generatedComponent. The injected flag keeps injection to one run per instance. Because
 * injection happens here, the subclass's constructor body can already use injected fields such as
 * its interactor.
 */
package com.dordatix.zallevex.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_WebSettingsView extends WebView implements GeneratedComponentManager
{
    public ViewComponentManager componentManager;
    public boolean injected;

    public Hilt_WebSettingsView(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        // The flag is set before the call, so injection runs at most once for this instance.
        if(!injected)
        {
            injected = true;
            ((WebSettingsView_GeneratedInjector)generatedComponent()).injectWebSettingsView((WebSettingsView)this);
        }
    }

    @Override
    public final Object generatedComponent()
    {
        // The manager is created on first use without a lock, unlike the activity's double-checked
        // version.
        if(componentManager == null)
            componentManager = new ViewComponentManager(this, false);
        return componentManager.generatedComponent();
    }

    public Hilt_WebSettingsView(Context context, AttributeSet attributeset, int i)
    {
        super(context, attributeset, i);
        // Same one-time injection as the two-argument constructor, so both creation paths end up
        // injected.
        if(!injected)
        {
            injected = true;
            ((WebSettingsView_GeneratedInjector)generatedComponent()).injectWebSettingsView((WebSettingsView)this);
        }
    }
}
