package com.dordatix.base.kit.error;

import com.dordatix.base.model.error.FormattedError;

/**
 * An error that already carries what the user is shown, so it travels the dispatchers' error path
 * like any other error and {@link FormattedErrorManager} shows it as it is.
 */
public class PreformattedError extends Error {

    public final FormattedError formattedError;

    public PreformattedError(FormattedError formattedError) {
        super(formattedError.title != null ? formattedError.title.toString() : null);
        this.formattedError = formattedError;
    }
}
