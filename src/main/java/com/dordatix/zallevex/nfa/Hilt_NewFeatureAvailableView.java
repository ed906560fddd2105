/*
 * View base that injects the view through its Hilt view component from inside its constructors.
 * The component manager is created on the first generatedComponent call and reused after that,
 * without the locking the activity base uses. The injected flag guards each constructor's inject
 * call.
 */
package com.dordatix.zallevex.nfa;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_NewFeatureAvailableView extends FrameLayout implements GeneratedComponentManager<Object> {
    public ViewComponentManager componentManager;
    public boolean injected;

    public Hilt_NewFeatureAvailableView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Injection runs inside the super constructor, so injected fields are already set when the
        // subclass constructor body runs.
        if (!this.injected) {
            this.injected = true;
            ((NewFeatureAvailableView_GeneratedInjector) generatedComponent()).inject((NewFeatureAvailableView) this);
        }
    }

    public Hilt_NewFeatureAvailableView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        if (!this.injected) {
            this.injected = true;
            ((NewFeatureAvailableView_GeneratedInjector) generatedComponent()).inject((NewFeatureAvailableView) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            // Created once and kept; the false argument is passed to ViewComponentManager as is.
            this.componentManager = new ViewComponentManager(this, false);
        }
        return this.componentManager.generatedComponent();
    }
}
