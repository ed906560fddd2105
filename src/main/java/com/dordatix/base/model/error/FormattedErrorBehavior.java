package com.dordatix.base.model.error;

/**
 * Carries out one kind of error action when the user picks it; FormattedErrorManager finds the
 * behaviour by the action's class.
 */
public abstract class FormattedErrorBehavior<T extends FormattedErrorAction> {

    public abstract void execute(T action);
}
