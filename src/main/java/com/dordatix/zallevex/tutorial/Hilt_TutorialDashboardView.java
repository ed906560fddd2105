/*
 * Base view that gives the tutorial dashboard view a Hilt view component. The component is created
 * on the first generatedComponent call and reused afterwards. The constructor only calls the
 * FrameLayout constructor and leaves the injected flag false.
 */
package com.dordatix.zallevex.tutorial;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_TutorialDashboardView extends FrameLayout implements GeneratedComponentManager {
    public ViewComponentManager viewComponentManager;
    public boolean injected;

    @Override
    public final Object generatedComponent() {
        if (this.viewComponentManager == null) {
            this.viewComponentManager = new ViewComponentManager(this, false);
        }
        return this.viewComponentManager.generatedComponent();
    }

    public Hilt_TutorialDashboardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
