/*
 * Holds the arguments of a permission explanation composable so that it can be called again later
 * with the same values. The constructor captures the painter, the texts, two actions and the
 * changed flags. invoke forwards them unchanged to one of two screens, chosen by classId.
 */
package com.dordatix.base.kit.ui.permission;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.painter.Painter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ExplainScreenLambda implements Function2 {
    public final Function0 secondAction;
    public final String title;
    public final Function0 firstAction;
    public final String message;
    public final int classId;
    public final String actionLabel;
    public final Painter painter;
    public final int changed;

    public ExplainScreenLambda(Painter painter, String str, String str2, Function0 function0, String str3, Function0 function02, int i, int i2) {
        this.title = str;
        this.painter = painter;
        this.message = str2;
        this.firstAction = function0;
        this.actionLabel = str3;
        this.secondAction = function02;
        this.changed = i;
        this.classId = i2;
    }

    /**
     * Runs with the Composer as its first argument and ignores the second. The stored changed
     * flags get their lowest bit set and go through updateChangedFlags before they reach the
     * screen.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // classId selects the permission screen or the settings screen
        switch (this.classId) {
            case 0:
                ExplainPermissionScreenKt.ExplainPermissionScreen(this.painter, this.title, this.message, this.firstAction, this.actionLabel, this.secondAction, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            // Any classId other than 0, not only 1, lands here and shows the settings screen.
            default:
                ExplainSettingsScreenKt.ExplainSettingsScreen(this.painter, this.title, this.message, this.firstAction, this.actionLabel, this.secondAction, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
