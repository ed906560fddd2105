/*
 * Compose restart callback that calls a reorder composable again with the modifier, item list and
 * move callback it saved. Kind 0 calls ReorderView and any other kind calls GroupReorderView, and
 * both get the same saved arguments.
 */
package ui.reorder;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.dordatix.android.compose.reorder.ReorderViewKt;
import com.dordatix.android.compose.reorder.groupreorder.GroupReorderViewKt;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ReorderComposable implements Function2 {

    public final Modifier modifier;
    public final ArrayList items;
    /**
     * Function1 passed on unchanged to whichever view kind selects.
     */
    public final Function1 onMove;
    /**
     * Changed flags saved from the first call; invoke sets bit 0 on them before passing them to
     * updateChangedFlags.
     */
    public final int changedBits;
    // 0 recomposes the reorder view, any other value the group reorder view.
    public final int kind;

    public ReorderComposable(Modifier modifier, ArrayList arrayList,
                             Function1 function1, int changedBits, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.items = arrayList;
        this.onMove = function1;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        // The composer and the changed argument are cast before the switch, so both kinds read
        // them the same way.
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        switch (kind) {
            case 0: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                ArrayList items = this.items;
                // The saved modifier, items and onMove are passed on as they are; only the
                // composer and flags are new on each call.
                ReorderViewKt.ReorderView(modifier, items, this.onMove, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                ArrayList items = this.items;
                GroupReorderViewKt.GroupReorderView(modifier, items, this.onMove, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
