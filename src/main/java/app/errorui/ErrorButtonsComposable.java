/*
 * Restart callback for the error dialog's button row. It keeps the arguments of one call to the
 * private ErrorDialogButtons function. When Compose invokes it with a composer, it calls that
 * function again by name through the private-member helper.
 */
package app.errorui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.dordatix.base.kit.ui.error.ErrorDialogKt;

import app.bridge.PrivateMembersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ErrorButtonsComposable implements Function2 {
	public final int changedFlags;

	public final Modifier modifier;

	public final boolean isEnabled;

	public final boolean isVisible;

	public final Function0 onClick;

	public final Function1 onLongClick;

	public ErrorButtonsComposable(Modifier modifier, boolean isEnabled, boolean isVisible, Function0 onClick, Function1 onLongClick, int changedFlags) {
		this.modifier = modifier;
		this.isEnabled = isEnabled;
		this.isVisible = isVisible;
		this.onClick = onClick;
		this.onLongClick = onLongClick;
		this.changedFlags = changedFlags;
	}

	@Override
	public final Object invoke(Object composer, Object changed) {
		Composer currentComposer = (Composer) composer;
		((Integer) changed).intValue();
		// Bit 0 is set on the captured flags before conversion so the repeated call counts as
		// forced. The incoming changed value is unboxed but not used.
		int newChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
		PrivateMembersKt.callPrivate(ErrorDialogKt.class, null, "ErrorDialogButtons", this.modifier, this.isEnabled, this.isVisible, this.onClick, this.onLongClick, currentComposer, newChangedFlags);
		return Unit.INSTANCE;
	}
}
