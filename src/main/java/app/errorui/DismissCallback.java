/*
 * Dismiss handler that reports false to a result callback only when the flag given at construction
 * is set; it always returns Unit.
 */
package app.errorui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DismissCallback implements Function0 {
	public final boolean notifyOnDismiss;

	public final Function1 onResult;

	public DismissCallback(Function1 onResult, boolean notifyOnDismiss) {
		this.notifyOnDismiss = notifyOnDismiss;
		this.onResult = onResult;
	}

	@Override
	public final Object invoke() {
		if (this.notifyOnDismiss) {
			this.onResult.invoke(Boolean.FALSE);
		}
		return Unit.INSTANCE;
	}
}
