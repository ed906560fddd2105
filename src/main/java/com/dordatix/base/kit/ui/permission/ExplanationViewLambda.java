/*
 * Captures the arguments of the explanation screen and replays them when invoked with a Composer.
 * Besides the painter, title, message, label and two actions, this screen also takes a details
 * text.
 */
package com.dordatix.base.kit.ui.permission;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.painter.Painter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ExplanationViewLambda implements Function2 {
    public final Function0 secondAction;
    public final String title;
    public final String message;
    public final Painter painter;
    public final String details;
    public final Function0 firstAction;
    public final String actionLabel;
    public final int changed;

    public ExplanationViewLambda(Painter painter, String str, String str2, String str3, Function0 function0, String str4, Function0 function02, int i) {
        this.painter = painter;
        this.title = str;
        this.message = str2;
        this.details = str3;
        this.firstAction = function0;
        this.actionLabel = str4;
        this.secondAction = function02;
        this.changed = i;
    }

    /**
     * The first argument must be the Composer and the second is ignored. The changed flags are
     * passed on with their lowest bit set through updateChangedFlags, and every other captured
     * value goes through as stored.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ExplanationViewKt.ExplanationScreen(this.painter, this.title, this.message, this.details, this.firstAction, this.actionLabel, this.secondAction, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
