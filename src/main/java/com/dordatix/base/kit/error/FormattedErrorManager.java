package com.dordatix.base.kit.error;

import com.dordatix.base.kit.error.action.OpenHostAppAction;
import com.dordatix.base.model.error.FormattedError;
import com.dordatix.base.model.error.FormattedErrorAction;
import com.dordatix.base.model.error.FormattedErrorBehavior;
import com.dordatix.logger.Logger;
import com.dordatix.zallevex.R;

import java.util.ArrayList;
import java.util.Map;

/**
 * Turns errors into what the error dialogs and screens show ({@link FormattedError}), and runs the
 * action the user then picks: each kind of action (its class) has one behavior that performs it.
 */
public class FormattedErrorManager {

    public final FormattedErrorFactory errorFactory;
    public final Map<Class<? extends FormattedErrorAction>, FormattedErrorBehavior<?>> behaviors;

    public FormattedErrorManager(FormattedErrorFactory errorFactory,
                                 Map<Class<? extends FormattedErrorAction>, FormattedErrorBehavior<?>> behaviors) {
        this.errorFactory = errorFactory;
        this.behaviors = behaviors;
    }

    /**
     * @return the error as shown to the user: a title, the message chosen by the
     *         {@link ErrorMessageHelper}, and a retry action.
     */
    public ArrayList<FormattedError> formatError(Error error) {
        ArrayList<FormattedError> errors = new ArrayList<>();
        if (error == null) {
            return errors;
        }
        if (error instanceof PreformattedError) {
            errors.add(((PreformattedError) error).formattedError);
            return errors;
        }
        FormattedError.Builder builder = new FormattedError.Builder(R.drawable.nui_ic_error_circle,
                errorFactory.getContext().getString(R.string.KIT__ERROR));
        builder.setMessage(errorFactory.getErrorMessageHelper().getMessage(error));
        builder.addAction(new OpenHostAppAction(errorFactory.getContext().getText(R.string.KIT__RETRY), false));
        errors.add(builder.build());
        return errors;
    }

    /** Same as {@link #formatError(Error)}. */
    public ArrayList<FormattedError> formatErrors(Error error) {
        return formatError(error);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void handleAction(FormattedErrorAction action) {
        if (action == null) {
            return;
        }
        FormattedErrorBehavior behavior = behaviors.get(action.getClass());
        if (behavior == null) {
            Logger.warn("No behavior registered for %s", action.getClass().getName());
            return;
        }
        behavior.execute(action);
    }
}
