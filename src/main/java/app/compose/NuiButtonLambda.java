/*
 * Re-invokes one of two full-parameter button composables with values captured at construction.
 * invoke dispatches on kind: 0 calls nuiButton, any other value calls NuiLinkButton, and both
 * receive the same callback, modifier, styling objects and content. Of the two changed words,
 * changed gets bit 1 forced and passes through updateChangedFlags, while changedExtra is forwarded
 * unchanged as the last argument.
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

import com.dordatix.android.compose.button.NuiButtonKt;
import com.dordatix.android.compose.button.NuiLinkButtonKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class NuiButtonLambda implements Function2 {
    public final Function0 onClick;

    public final Modifier modifier;

    public final boolean enabled;

    public final MutableInteractionSource interactionSource;

    public final ButtonElevation elevation;

    public final Shape shape;

    public final ButtonColors colors;

    public final PaddingValues padding;

    /**
     * Held as ComposableLambdaImpl and cast to Function3 at the call, the content type both button
     * functions take.
     */
    public final ComposableLambdaImpl content;

    public final int changed;

    /**
     * Second changed word, passed through as-is; unlike changed it is neither ORed nor run through
     * updateChangedFlags.
     */
    public final int changedExtra;

    /**
     * Set from the constructor's key with no check, so any non-zero value selects the link button.
     */
    public final int kind;

    public NuiButtonLambda(
            Function0 onClick,
            Modifier modifier,
            boolean enabled,
            MutableInteractionSource interactionSource,
            ButtonElevation elevation,
            Shape shape,
            ButtonColors colors,
            PaddingValues padding,
            ComposableLambdaImpl content,
            int changed,
            int changedExtra,
            int key) {
        this.kind = key;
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
        this.changedExtra = changedExtra;
    }

    public Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                // Null check on the boxed changed argument; the flags come from the stored field
                // instead.
                changedArg.getClass();
                // Forcing bit 1 before updateChangedFlags: stored 8 yields updateChangedFlags(9).
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ComposableLambdaImpl buttonContent = this.content;
                int extra = this.changedExtra;
                NuiButtonKt.nuiButton(this.onClick, this.modifier, this.enabled, this.interactionSource, this.elevation,
                        this.shape, this.colors, this.padding, (Function3) buttonContent, composer, flags, extra);
                return Unit.INSTANCE;
            // Identical arguments to case 0; only the target function differs.
            default:
                Composer linkComposer = (Composer) composerArg;
                changedArg.getClass();
                int linkFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ComposableLambdaImpl linkContent = this.content;
                int linkExtra = this.changedExtra;
                NuiLinkButtonKt.NuiLinkButton(this.onClick, this.modifier, this.enabled, this.interactionSource,
                        this.elevation, this.shape, this.colors, this.padding, (Function3) linkContent, linkComposer, linkFlags,
                        linkExtra);
                return Unit.INSTANCE;
        }
    }
}
