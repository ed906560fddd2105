/*
 * Base view for CodeScanner that performs dependency injection from its own constructor, through a
 * component manager that is created the first time a component is requested.
 */
package com.dordatix.codescanner.api;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_CodeScanner extends LinearLayout implements GeneratedComponentManager {
    public ViewComponentManager componentManager;
    public boolean injected;

    public Hilt_CodeScanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // isInEditMode is true in layout editor previews, so injection is skipped there.
        if(!isInEditMode()) {
            // The flag limits injection to one pass per instance, and the cast needs the instance
            // to be a CodeScanner or it throws ClassCastException.
            if (!injected) {
                injected = true;
                ((CodeScanner_GeneratedInjector) generatedComponent()).injectCodeScanner(((CodeScanner) this));
            }
        }
    }

    /**
     * The component manager is created lazily the first time the component is requested.
     */
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            componentManager = new ViewComponentManager(this, false);
        }
        return componentManager.generatedComponent();
    }
}
