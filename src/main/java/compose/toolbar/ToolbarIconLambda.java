/*
 * Restart lambda for a toolbar icon button. It stores the painter, the click callback, the changed
 * bits and the default mask. When Compose invokes it with a composer, it calls the icon button
 * function on ToolbarKtKt again with those values.
 */
package compose.toolbar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.painter.Painter;

import com.dordatix.android.compose.toolbar.ToolbarKtKt;

import app.bridge.PrivateMembersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToolbarIconLambda implements Function2
{

    public final Painter icon;
    public final Function0 onNavigate;
    public final int changed;
    public final int defaults;

    public ToolbarIconLambda(Painter icon, Function0 onNavigate, int changed, int defaults)
    {
        this.icon = icon;
        this.onNavigate = onNavigate;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changed)
    {
        Composer composer2 = (Composer) composer;
        ((Integer) changed).getClass();
        Painter painter = this.icon;
        Function0 function0 = this.onNavigate;
        // Bit 0 is ORed into the stored changed flags so the button re-runs rather than being
        // skipped. The default mask is forwarded exactly as captured.
        ToolbarKtKt.NuiIconButton(painter, function0, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
