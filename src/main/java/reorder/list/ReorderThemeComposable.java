/*
 * Compose restart callback that calls one of two composables again with arguments it saved, chosen
 * by kind. Kind 0 redraws a reorderable grouped lazy list and any other kind redraws a theme
 * provider.
 */
package reorder.list;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import com.dordatix.android.compose.reorder.groupreorder.GroupReorderViewKt;
import com.dordatix.android.compose.theme.NuiColors;
import com.dordatix.android.compose.theme.NuiElevations;
import com.dordatix.android.compose.theme.NuiShapes;
import com.dordatix.android.compose.theme.NuiThemeKt;
import com.dordatix.android.compose.theme.NuiTypography;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function2;

import sh.calvin.reorderable.ReorderableLazyListState;

public final class ReorderThemeComposable implements Function2 {

    /**
     * These four untyped slots hold different values for each kind: items, LazyListState,
     * ReorderableLazyListState and Modifier for kind 0, or colours, typography, shapes and
     * elevations otherwise. If a value does not match its kind, the cast in invoke throws
     * ClassCastException.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * Content lambda, cast to Function4 for the list and to Function2 for the theme.
     */
    public final ComposableLambdaImpl content;
    /**
     * Changed flags saved from the first call; invoke sets bit 0 on them before passing them to
     * updateChangedFlags.
     */
    public final int changedBits;
    // 0 recomposes the lazy group list, any other value the theme provider.
    public final int kind;

    public ReorderThemeComposable(Object first, Object second, Object third,
                                  Object fourth, ComposableLambdaImpl composableLambdaImpl,
                                  int changedBits, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.content = composableLambdaImpl;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                LazyListState second = (LazyListState) this.second;
                // The composer from the caller is passed on unchanged; only the saved arguments
                // and the adjusted flags come from this object.
                GroupReorderViewKt.GroupListOfItems((List) first,
                        second,
                        (ReorderableLazyListState) third,
                        (Modifier) fourth,
                        (Function4) content,
                        composer,
                        changed);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                // The theme provider is given the same four slots in order, together with the
                // content lambda, the composer and the adjusted flags.
                NuiThemeKt.ProvideNuiTheme((NuiColors) first,
                        (NuiTypography) this.second,
                        (NuiShapes) third,
                        (NuiElevations) fourth,
                        (Function2) content,
                        composer,
                        changed);
                return Unit.INSTANCE;
            }
        }
    }
}
