/*
 * Captures every argument of one reorderable list item call in constructor-set fields, so a
 * restart can repeat it exactly. At call time the composer is the only new input.
 */
package app.reorder.compose;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function2;

import sh.calvin.reorderable.ReorderableLazyListKt;
import sh.calvin.reorderable.ReorderableLazyListState;

/**
 * Recompose callback that repeats the ReorderableLazyListKt.ReorderableItem call with the captured item scope,
 * state, key, modifiers and content.
 */
public final class ReorderableLazyListContent implements Function2 {
    public final String key;
    public final boolean enabled;
    public final LazyItemScope itemScope;
    public final ReorderableLazyListState listState;
    /**
     * Passed in the fourth position of ReorderableItem.
     */
    public final Modifier modifier;
    public final ComposableLambdaImpl content;
    public final int changed;
    /**
     * Passed sixth, after enabled; swapping it with modifier changes which modifier the library
     * applies where.
     */
    public final Modifier itemModifier;

    public ReorderableLazyListContent(LazyItemScope lazyItemScope, ReorderableLazyListState reorderableLazyListState, String str, Modifier modifier, boolean z, Modifier modifier2, ComposableLambdaImpl composableLambdaImpl, int i) {
        this.itemScope = lazyItemScope;
        this.listState = reorderableLazyListState;
        this.key = str;
        this.modifier = modifier;
        this.enabled = z;
        this.itemModifier = modifier2;
        this.content = composableLambdaImpl;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // ORing 1 into changed sets the lowest flag bit before updateChangedFlags adjusts it. The
        // final 0 leaves no parameter at its default, and the content is cast to the Function4
        // form it implements.
        ReorderableLazyListKt.ReorderableItem(this.itemScope, this.listState, this.key, this.modifier, this.enabled, this.itemModifier, (Function4) this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), 0);
        return Unit.INSTANCE;
    }
}
