package com.dordatix.zallevex.tutorial;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Only the two-argument constructor injects TutorialsView; the three-argument one skips injection.
 */
public abstract class Hilt_TutorialsView extends LinearLayout implements GeneratedComponentManager {
    public ViewComponentManager viewComponentManager;
    public boolean injected;

    @Override
    public final Object generatedComponent() {
        if (this.viewComponentManager == null) {
            this.viewComponentManager = new ViewComponentManager(this, false);
        }
        return this.viewComponentManager.generatedComponent();
    }

    public Hilt_TutorialsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Skipped in the layout editor; the injected flag limits injection to a single run.
        if (!isInEditMode() && !this.injected) {
            this.injected = true;
            ((TutorialsView_GeneratedInjector) ((GeneratedComponentManager) this.generatedComponent())).inject((TutorialsView) this);
        }
    }

    public Hilt_TutorialsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
