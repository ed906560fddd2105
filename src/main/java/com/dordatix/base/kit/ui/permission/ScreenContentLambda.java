/*
 * Replays one of two composables from two untyped captured values. The constructor takes them in
 * the order first, changed, classId, second, which differs from the field order, so callers must
 * match that signature.
 */
package com.dordatix.base.kit.ui.permission;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.painter.Painter;

import com.dordatix.base.kit.ui.trusteddevice.TrustedDeviceScreenKt;
import com.dordatix.base.kit.ui.trusteddevice.TrustedDeviceViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    public final Object first;
    public final Object second;
    public final int classId;
    public final int changed;

    public ScreenContentLambda(Object obj, int i, int i2, Object obj2) {
        this.classId = i2;
        this.first = obj;
        this.second = obj2;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // classId selects which composable the captured values belong to
        switch (this.classId) {
            // classId 0 reads first as a Painter and second as a String. Any other value reads
            // them as a Function0 and a TrustedDeviceViewModel. A mismatch fails with
            // ClassCastException only when invoke runs.
            case 0:
                PermissionRefusedScreenKt.permissionLine((Painter) this.first, (String) this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                // The trusted device screen also gets a literal 0 as its final argument.
                TrustedDeviceScreenKt.TrustedDeviceScreen((Function0) this.first, (TrustedDeviceViewModel) this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), 0);
                return Unit.INSTANCE;
        }
    }
}
