/*
 * Stores the title, message, description, button label, action and both flag values of the
 * refused-permission screen. Invoking it with a Composer redraws that screen with the same inputs.
 */
package com.dordatix.base.kit.ui.permission;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PermissionRefusedLambda implements Function2 {
    public final String title;
    public final String message;
    public final String description;
    public final String buttonLabel;
    public final Function0 action;
    public final int changed;
    public final int defaults;

    public PermissionRefusedLambda(String str, String str2, String str3, String str4, Function0 function0, int i, int i2) {
        this.title = str;
        this.message = str2;
        this.description = str3;
        this.buttonLabel = str4;
        this.action = function0;
        this.changed = i;
        this.defaults = i2;
    }

    /**
     * The defaults value is passed through untouched. Only the changed flags get their lowest bit
     * set and go through updateChangedFlags. The second argument is ignored.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        PermissionRefusedScreenKt.PermissionRefusedScreen(this.title, this.message, this.description, this.buttonLabel, this.action, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
