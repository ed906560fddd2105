/*
 * Restart lambda shared by two top app bar composables. Each constructor stores its call's
 * arguments and fixes kind. invoke uses kind to call the matching function on ToolbarKtKt by name
 * through PrivateMembersKt.callPrivate. It passes the composer Compose supplies and the stored
 * changed bits with bit 0 set.
 */
package compose.toolbar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.dordatix.android.compose.toolbar.ToolbarKtKt;

import app.bridge.PrivateMembersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ToolbarLambda implements Function2
{

    public final int changed;
    public final int kind;
    public final long background;
    public final long contentColor;
    public final boolean enabled;
    public final boolean hasShadow;
    public final float elevation;
    /**
     * Typed Object because it holds the title String for kind 0 and a composable Function2 for
     * kind 1. invoke casts it back according to kind.
     */
    public final Object title;
    public final Function3 actions;
    public final Function2 content;
    public final Modifier modifier;

    public ToolbarLambda(String title, Modifier modifier, Function2 content,
            Function3 actions, boolean enabled, long background, long contentColor, float elevation,
            boolean hasShadow, int changed)
    {
        this.kind = 0;
        this.title = title;
        this.modifier = modifier;
        this.content = content;
        this.actions = actions;
        this.enabled = enabled;
        this.background = background;
        this.contentColor = contentColor;
        this.elevation = elevation;
        this.hasShadow = hasShadow;
        this.changed = changed;
    }

    public ToolbarLambda(Modifier modifier, Function2 header,
            Function2 content, Function3 actions, boolean enabled, long background,
            long contentColor, float elevation, boolean hasShadow, int changed)
    {
        // For kind 1, the header lambda is stored in content and the content lambda in title.
        // invoke then passes modifier, header and content in the same order this constructor takes
        // them.
        this.kind = 1;
        this.modifier = modifier;
        this.content = header;
        this.title = content;
        this.actions = actions;
        this.enabled = enabled;
        this.background = background;
        this.contentColor = contentColor;
        this.elevation = elevation;
        this.hasShadow = hasShadow;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed)
    {
        int i = this.kind;
        Composer composer2 = (Composer) composer;
        switch (i)
        {
            case 0:
                ((Integer) changed).getClass();
                // Both calls are positional and must match their target's parameter lists. Neither
                // passes a default mask, unlike the other toolbar restart lambdas.
                PrivateMembersKt.callPrivate(ToolbarKtKt.class, null, "TitledTopAppBar-Rx1qByU", (String) this.title, this.modifier, this.content, this.actions, this.enabled, this.background, this.contentColor, this.elevation, this.hasShadow, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                ((Integer) changed).getClass();
                PrivateMembersKt.callPrivate(ToolbarKtKt.class, null, "NuiTopAppBar-Rx1qByU", this.modifier, this.content, (Function2) this.title, this.actions, this.enabled, this.background, this.contentColor, this.elevation, this.hasShadow, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
