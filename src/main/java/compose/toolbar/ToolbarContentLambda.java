/*
 * Restart lambda for a navigable top app bar. It holds every argument of one call. When Compose
 * invokes it with a composer, it re-calls NavigableTopAppBar-hLEypxk on ToolbarKtKt through
 * PrivateMembersKt.callPrivate with a null receiver.
 */
package compose.toolbar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;

import com.dordatix.android.compose.toolbar.ToolbarKtKt;

import app.bridge.PrivateMembersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ToolbarContentLambda implements Function2
{

    public final String title;
    public final Modifier modifier;
    public final Painter icon;
    public final Function0 onNavigate;
    public final Function3 actions;
    public final boolean enabled;
    public final long background;
    public final long contentColor;
    public final float elevation;
    public final boolean hasShadow;
    public final int changed;
    /**
     * Default-argument mask from the first call, passed through unchanged as the last argument of
     * each restart call.
     */
    public final int defaults;

    public ToolbarContentLambda(String title, Modifier modifier, Painter icon, Function0 onNavigate,
            Function3 actions, boolean enabled, long background, long contentColor, float elevation,
            boolean hasShadow, int changed, int defaults)
    {
        this.title = title;
        this.modifier = modifier;
        this.icon = icon;
        this.onNavigate = onNavigate;
        this.actions = actions;
        this.enabled = enabled;
        this.background = background;
        this.contentColor = contentColor;
        this.elevation = elevation;
        this.hasShadow = hasShadow;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changed)
    {
        Composer composer2 = (Composer) composer;
        ((Integer) changed).getClass();
        String str = this.title;
        Modifier modifier = this.modifier;
        Painter painter = this.icon;
        Function0 function0 = this.onNavigate;
        Function3 function3 = this.actions;
        boolean z = this.enabled;
        long j = this.background;
        long j2 = this.contentColor;
        float f = this.elevation;
        boolean z2 = this.hasShadow;
        // Arguments are passed by position, so their order must match the target's parameter list.
        // Bit 0 is added to the stored changed flags so the restarted call runs instead of being
        // skipped.
        PrivateMembersKt.callPrivate(ToolbarKtKt.class, null, "NavigableTopAppBar-hLEypxk", str, modifier, painter, function0, function3, z, j, j2, f, z2, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
