/*
 * Recompose callback for a reorderable collection item. When the runtime restarts the item's
 * group, it passes only the composer. The callback then repeats the ReorderableCollectionItem call
 * with the list state, key, modifier, flags and content captured when the group was first
 * composed.
 */
package app.reorder.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function2;

import sh.calvin.reorderable.ReorderableLazyCollectionKt;
import sh.calvin.reorderable.ReorderableLazyListState;

public final class ReorderableLazyCollectionContent implements Function2 {
    public final ComposableLambdaImpl content;
    public final boolean enabled;
    public final String key;
    public final ReorderableLazyListState listState;
    public final Modifier modifier;
    public final boolean dragging;
    /**
     * Change bitmask the caller passed with the original call.
     */
    public final int changed;

    public ReorderableLazyCollectionContent(ReorderableLazyListState reorderableLazyListState, String str, Modifier modifier, boolean z, boolean z2, ComposableLambdaImpl composableLambdaImpl, int i) {
        this.listState = reorderableLazyListState;
        this.key = str;
        this.modifier = modifier;
        this.enabled = z;
        this.dragging = z2;
        this.content = composableLambdaImpl;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Only the composer is used; the second argument is ignored.
        Composer composer = (Composer) obj;
        // ORing in 1 sets the lowest flag bit before updateChangedFlags adjusts the mask. The
        // trailing 0 is the defaults mask, so no parameter falls back to its default. The content
        // is cast because ComposableLambdaImpl implements Function4.
        ReorderableLazyCollectionKt.ReorderableCollectionItem(this.listState, this.key, this.modifier, this.enabled, this.dragging, (Function4) this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), 0);
        return Unit.INSTANCE;
    }
}
