/*
 * Click callback that hands its captured error action to a one-argument handler and returns Unit.
 */
package app.errorui;

import com.dordatix.base.model.error.FormattedErrorAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FormattedErrorActionClick implements Function0 {
	/**
	 * The action is fixed at construction, so every invocation reports the same action.
	 */
	public final FormattedErrorAction action;

	public final Function1 onAction;

	public final int kind;

	public FormattedErrorActionClick(Function1 onAction, FormattedErrorAction action, int kind) {
		this.kind = kind;
		this.onAction = onAction;
		this.action = action;
	}

	@Override
	public final Object invoke() {
		int i = this.kind;
		FormattedErrorAction action = this.action;
		Function1 onAction = this.onAction;
		// The three branches do the same thing: kinds 0, 1 and any other value each pass the
		// action to onAction once.
		switch (i) {
			case 0 -> {
				onAction.invoke(action);
				return Unit.INSTANCE;
			}
			case 1 -> {
				onAction.invoke(action);
				return Unit.INSTANCE;
			}
			default -> {
				onAction.invoke(action);
				return Unit.INSTANCE;
			}
		}
	}
}
