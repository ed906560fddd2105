/*
 * Base view class that injects the HomeKit name field: outside layout-editor preview, a
 * constructor calls inject, which fetches the view's component through generatedComponent and
 * injects the concrete HomeKitNameEditText into it. The component manager is created lazily on
 * first use, and the injected flag makes every later inject call a no-op.
 */
package com.dordatix.base.kit.ui.textinput;

import android.content.Context;
import android.util.AttributeSet;

import com.dordatix.android.netatui.ui.edittext.ExtendedEditText;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_HomeKitNameEditText extends ExtendedEditText implements GeneratedComponentManager {

    public ViewComponentManager componentManager;
    public boolean injected;

    public Hilt_HomeKitNameEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            inject();
        }
    }

    public Hilt_HomeKitNameEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Hilt_HomeKitNameEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (!isInEditMode()) {
            inject();
        }
    }

    /**
     * The flag is set before injecting, so a second call, such as one from a subclass constructor,
     * does nothing.
     */
    public final void inject() {
        if (!injected) {
            injected = true;
            ((HomeKitNameEditText_GeneratedInjector) generatedComponent()).injectEditText((HomeKitNameEditText) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            componentManager = new ViewComponentManager(this, false);
        }
        return componentManager.generatedComponent();
    }
}
