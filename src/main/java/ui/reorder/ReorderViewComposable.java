/*
 * Compose restart callback that draws a single reorder item again by calling ReorderItem-942rkJo
 * in ReorderViewKt through PrivateMembersKt.callPrivate, with a null receiver. It passes the saved
 * reorderable, items, threshold and two modifiers, followed by the current composer and the
 * adjusted flags.
 */
package ui.reorder;

import app.bridge.PrivateMembersKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.dordatix.android.compose.reorder.ReorderViewKt;
import com.dordatix.android.compose.reorder.Reorderable;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ReorderViewComposable implements Function2 {

    public final Reorderable reorderable;
    public final List items;
    /**
     * Float passed on unchanged as the item call's third argument.
     */
    public final float threshold;
    public final Modifier modifier;
    public final Modifier itemModifier;
    public final int changedBits;

    public ReorderViewComposable(Reorderable reorderable, List list, float threshold,
                                 Modifier modifier, Modifier itemModifier,
                                 int changedBits) {
        this.reorderable = reorderable;
        this.items = list;
        this.threshold = threshold;
        this.modifier = modifier;
        this.itemModifier = itemModifier;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        // Bit 0 is set on the saved flags before updateChangedFlags adjusts them for this restart.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        // Arguments are passed by position, so their order has to match the parameters of the
        // called member.
        PrivateMembersKt.callPrivate(ReorderViewKt.class, null, "ReorderItem-942rkJo", reorderable, items, threshold, modifier, itemModifier, composer,
                changed);
        return Unit.INSTANCE;
    }
}
