/*
 * Base view that injects the tutorial rewind access view through Hilt while it is being
 * constructed. The subclass therefore finds its injected members already set once this constructor
 * returns.
 */
package com.dordatix.zallevex.tutorial;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * The component manager is created lazily on the first generatedComponent call; the constructor
 * injects the view before its subclass reads the interactor.
 */
public abstract class Hilt_TutorialRewindAccessView extends FrameLayout implements GeneratedComponentManager {
    public ViewComponentManager viewComponentManager;
    public boolean injected;

    @Override
    public final Object generatedComponent() {
        if (this.viewComponentManager == null) {
            this.viewComponentManager = new ViewComponentManager(this, false);
        }
        return this.viewComponentManager.generatedComponent();
    }

    public Hilt_TutorialRewindAccessView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The layout editor has no component, so edit mode skips injection; the flag records that
        // the step has run.
        if (!isInEditMode() && !this.injected) {
            this.injected = true;
            ((TutorialRewindAccessView_GeneratedInjector) this.generatedComponent()).inject((TutorialRewindAccessView) this);
        }
    }
}
