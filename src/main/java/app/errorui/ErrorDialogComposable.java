/*
 * Restart callback for the ErrorDialog composable. It stores the dialog's items, two display
 * switches, the action comparator and three callbacks. On invoke it passes them unchanged to
 * ErrorDialog along with the current composer. It calls the function directly rather than by name.
 */
package app.errorui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.dordatix.base.kit.ui.error.ErrorActionComparator;
import com.dordatix.base.kit.ui.error.ErrorDialogKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ErrorDialogComposable implements Function2 {
	public final ErrorActionComparator comparator;

	public final boolean isDismissible;

	public final Function0 onPrimaryAction;

	public final Function1 onSecondaryAction;

	public final Function1 onDismiss;

	public final int flags;

	public final List items;

	public final boolean showTitle;

	public ErrorDialogComposable(List items, boolean isDismissible, boolean showTitle, ErrorActionComparator comparator, Function0 onPrimaryAction, Function1 onSecondaryAction, Function1 onDismiss, int flags) {
		this.items = items;
		this.isDismissible = isDismissible;
		this.showTitle = showTitle;
		this.comparator = comparator;
		this.onPrimaryAction = onPrimaryAction;
		this.onSecondaryAction = onSecondaryAction;
		this.onDismiss = onDismiss;
		this.flags = flags;
	}

	@Override
	public final Object invoke(Object composer, Object changed) {
		Composer currentComposer = (Composer) composer;
		((Integer) changed).getClass();
		// The flags captured at construction, with bit 0 set, become the changed argument, so 0
		// becomes 1 before updateChangedFlags. The changed value that Compose supplies is only
		// checked for null, through getClass.
		int newChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
		List items = this.items;
		Function1 onSecondaryAction = this.onSecondaryAction;
		ErrorDialogKt.ErrorDialog(items, this.isDismissible, this.showTitle, this.comparator, this.onPrimaryAction, onSecondaryAction, this.onDismiss, currentComposer, newChangedFlags);
		return Unit.INSTANCE;
	}
}
