/*
 * Wraps a no-argument action as a Function0 that also carries a classId. Checked case by case,
 * every branch of invoke calls the wrapped action once and returns Unit, so classId changes
 * nothing the caller sees.
 */
package com.dordatix.base.kit.ui.permission;

import com.dordatix.android.compose.reorder.ReorderViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InvokeActionFunction implements Function0 {
    public final int classId;
    public final Function0 action;

    /**
     * The action is required, since invoke calls it on every path with no null check.
     */
    public InvokeActionFunction(Function0 function0, int i) {
        this.classId = i;
        this.action = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                this.action.invoke();
                return Unit.INSTANCE;
            case 1:
                this.action.invoke();
                return Unit.INSTANCE;
            case 2:
                this.action.invoke();
                return Unit.INSTANCE;
            case 3:
                this.action.invoke();
                return Unit.INSTANCE;
            case 4:
                float rowHeight = ReorderViewKt.getRowHeight();
                this.action.invoke();
                return Unit.INSTANCE;
            default:
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
