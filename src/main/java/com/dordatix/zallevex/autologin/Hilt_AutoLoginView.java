/*
 * LinearLayout base for AutoLoginView that supplies its Hilt component. generatedComponent creates
 * the ViewComponentManager on the first call and reuses it afterwards. The injected flag lets the
 * subclass constructor inject only once.
 */
package com.dordatix.zallevex.autologin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_AutoLoginView extends LinearLayout implements GeneratedComponentManager<Object> {
    public ViewComponentManager componentManager;

    public boolean injected;

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            this.componentManager = new ViewComponentManager(this, false);
        }
        return this.componentManager.generatedComponent();
    }

    public Hilt_AutoLoginView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }
}
