/*
 * Base LinearLayout that gives TutorialsView a lazily created Hilt view component and injects it
 * when constructed outside edit mode.
 */
package com.dordatix.zallevex.tutorial;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Both constructors inject TutorialsView (its own two-argument constructor goes through the three-argument one).
 */
public abstract class Hilt_TutorialsView extends LinearLayout implements GeneratedComponentManager {
    public ViewComponentManager viewComponentManager;
    public boolean injected;

    @Override
    public final Object generatedComponent() {
        if (this.viewComponentManager == null) {
            // First reached from a constructor below, so the manager exists by the end of
            // construction in any non-edit-mode view.
            this.viewComponentManager = new ViewComponentManager(this, false);
        }
        return this.viewComponentManager.generatedComponent();
    }

    public Hilt_TutorialsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Edit mode skips injection because the layout editor has no component; the flag keeps
        // injection to one run per view.
        if (!isInEditMode() && !this.injected) {
            this.injected = true;
            ((TutorialsView_GeneratedInjector) ((GeneratedComponentManager) this.generatedComponent())).inject((TutorialsView) this);
        }
    }

    public Hilt_TutorialsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The cast to TutorialsView means this constructor works only for that subclass.
        if (!isInEditMode() && !this.injected) {
            this.injected = true;
            ((TutorialsView_GeneratedInjector) this.generatedComponent()).inject((TutorialsView) this);
        }
    }
}
