/*
 * Throwable Error that carries a list of StatusErrors, with its message built by joining each
 * error's message followed by a newline.
 */
package com.dordatix.base.model.syncerror;

import com.google.common.collect.ImmutableList;

public class EmbeddedError extends Error {

    public final ImmutableList<StatusError> statusErrors;

    public EmbeddedError(ImmutableList<StatusError> statusErrors) {
        super(messages(statusErrors), null);
        this.statusErrors = statusErrors;
    }

    private static String messages(ImmutableList<StatusError> statusErrors) {
        // For messages a and b the result is a, newline, b, newline; an empty list gives an empty
        // message, and a null message is appended as the text null.
        StringBuilder sB = new StringBuilder("");
        for (StatusError statusError : statusErrors) {
            sB.append(statusError.message());
            sB.append('\n');
        }
        return sB.toString();
    }

    @Override
    public final String toString() {
        return "SyncError{"
                + "statusErrorList=" + statusErrors
                + '}';
    }
}
