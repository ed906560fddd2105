/*
 * LinearLayout that injects its dependencies through Hilt as soon as either constructor runs,
 * unless the view is in edit mode. generatedComponent() builds the ViewComponentManager on first
 * use and returns its component, which each constructor casts to the view's injector.
 */
package com.dordatix.base.kit.ui.addproducts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_AddProductInstallerView extends LinearLayout implements GeneratedComponentManager {
    /**
     * Set before injecting so each instance injects at most once.
     */
    public boolean injected;
    public ViewComponentManager viewComponentManager;

    public Hilt_AddProductInstallerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // isInEditMode() is true inside layout design tools, and injection is skipped there.
        if (!isInEditMode() && !this.injected) {
            this.injected = true;
            ((AddProductInstallerView_GeneratedInjector) generatedComponent()).inject((AddProductInstallerView) this);
        }
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        // Created on the first call, with no lock around the null check.
        if (this.viewComponentManager == null) {
            this.viewComponentManager = new ViewComponentManager(this, false);
        }
        return this.viewComponentManager.generatedComponent();
    }

    public Hilt_AddProductInstallerView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // The Kotlin view reaches this constructor from each of its overloads, so it injects too.
        if (!isInEditMode() && !this.injected) {
            this.injected = true;
            ((AddProductInstallerView_GeneratedInjector) generatedComponent()).inject((AddProductInstallerView) this);
        }
    }
}
