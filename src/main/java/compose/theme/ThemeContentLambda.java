/*
 * Restart lambda for a themed composable. It captures the theme delegate, colors, typography,
 * shapes, elevations, content and changed bits. When Compose invokes it with a composer, it calls
 * the theme function again with those captured values. The kind field picks which of two theme
 * entry points is re-run.
 */
package compose.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import com.dordatix.android.compose.theme.NuiColors;
import com.dordatix.android.compose.theme.NuiElevations;
import com.dordatix.android.compose.theme.NuiShapes;
import com.dordatix.android.compose.theme.NuiThemeDelegate;
import com.dordatix.android.compose.theme.NuiTypography;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ThemeContentLambda implements Function2
{

    public final ComposableLambdaImpl content;
    public final NuiColors colors;
    public final NuiElevations elevations;
    public final int changed;
    /**
     * 0 re-runs ThemeWithDefaults with a default mask of 0, and any other value re-runs Theme.
     */
    public final int kind;
    public final NuiShapes shapes;
    public final NuiThemeDelegate theme;
    public final NuiTypography typography;

    public ThemeContentLambda(NuiThemeDelegate theme, NuiColors colors, NuiTypography typography,
            NuiShapes shapes, NuiElevations elevations, ComposableLambdaImpl content, int changed, int kind)
    {
        this.kind = kind;
        this.theme = theme;
        this.colors = colors;
        this.typography = typography;
        this.shapes = shapes;
        this.elevations = elevations;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed)
    {
        int i = this.changed;
        switch (kind)
        {
            case 0:
                Composer composer2 = (Composer) composer;
                ((Integer) changed).getClass();
                // ORing in 1 sets the lowest changed bit, which Compose reads as a forced run
                // rather than a skip. updateChangedFlags then adapts the captured bits for this
                // restart.
                theme.ThemeWithDefaults(colors, typography, shapes, elevations, (Function2) content, composer2, RecomposeScopeImplKt.updateChangedFlags(i | 1), 0);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) composer;
                ((Integer) changed).getClass();
                theme.Theme(colors, typography, shapes, elevations, (Function2) content, composer3, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
        }
    }
}
