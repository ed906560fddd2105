/*
 * FrameLayout base that injects members into itself, as a MenuView, while it is being constructed.
 * generatedComponent creates one ViewComponentManager on first use and returns its component. Each
 * constructor casts that component to MenuView_GeneratedInjector and calls injectMenuView, guarded
 * by the injected flag and skipped in edit mode.
 */
package com.dordatix.zallevex.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_MenuView extends FrameLayout implements GeneratedComponentManager {
    /**
     * Marks that injection has already run; each constructor checks it before injecting.
     */
    public boolean injected;
    public ViewComponentManager componentManager;

    @Override
    public final Object generatedComponent() {
        // Created on first use and then kept, so every call returns the component from the same
        // manager.
        if (this.componentManager == null) {
            this.componentManager = new ViewComponentManager(this, false);
        }
        return this.componentManager.generatedComponent();
    }

    public Hilt_MenuView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // isInEditMode is true when layout tools render the view; there injection is skipped and
        // the injected members stay unset.
        if (!injected && !isInEditMode()) {
            this.injected = true;
            ((MenuView_GeneratedInjector)this.generatedComponent()).injectMenuView((MenuView)this);
        }
    }

    public Hilt_MenuView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // MenuView's constructors all come through here, so injection runs here too.
        if (!injected && !isInEditMode()) {
            this.injected = true;
            ((MenuView_GeneratedInjector)this.generatedComponent()).injectMenuView((MenuView)this);
        }
    }
}
