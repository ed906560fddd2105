/*
 * Re-invokes nuiFlatButton with the callback, modifier, enabled flag, styling objects and content
 * captured at construction. invoke takes the composer and a boxed changed value, checks that value
 * only for null, and computes flags from the stored changed bits with bit 1 forced.
 */
package app.compose;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material.ButtonColors;
import androidx.compose.material.ButtonElevation;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import com.dordatix.android.compose.button.NuiFlatButtonKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class NuiFlatButtonLambda implements Function2 {
    public final Function0 onClick;

    public final Modifier modifier;

    public final boolean enabled;

    public final MutableInteractionSource interactionSource;

    public final ButtonElevation elevation;

    public final Shape shape;

    public final ButtonColors colors;

    public final PaddingValues padding;

    public final ComposableLambdaImpl content;

    /**
     * Single changed word; this lambda carries no second word and invoke passes 0 in its place.
     */
    public final int changed;

    public NuiFlatButtonLambda(
            Function0 onClick,
            Modifier modifier,
            boolean enabled,
            MutableInteractionSource interactionSource,
            ButtonElevation elevation,
            Shape shape,
            ButtonColors colors,
            PaddingValues padding,
            ComposableLambdaImpl content,
            int changed) {
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.interactionSource = interactionSource;
        this.elevation = elevation;
        this.shape = shape;
        this.colors = colors;
        this.padding = padding;
        this.content = content;
        this.changed = changed;
    }

    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Throws if the boxed changed argument is null; the value itself is not read.
        changedArg.getClass();
        // With stored changed 2 the call gets updateChangedFlags(3).
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ComposableLambdaImpl buttonContent = this.content;
        // Content is cast from ComposableLambdaImpl to Function3, and the trailing 0 fills the
        // second changed word.
        NuiFlatButtonKt.nuiFlatButton(this.onClick, this.modifier, this.enabled, this.interactionSource, this.elevation,
                this.shape, this.colors, this.padding, (Function3) buttonContent, composer, flags, 0);
        return Unit.INSTANCE;
    }
}
