package com.dordatix.api.error;

/**
 * This extends Error, so it is unchecked and is not caught by catch (Exception).
 */
public class RequestError extends Error {
    public String              message;
    public ErrorCode           errorCode;
    public AuthError           authError;

    public RequestError(String message, ErrorCode errorCode) {
        super(message, null);
        this.errorCode = ErrorCode.UnknownError;
        this.message = message;
        // A null errorCode becomes UnknownError, so errorCode is never null after this
        // constructor.
        this.errorCode = (errorCode == null) ? ErrorCode.UnknownError : errorCode;
    }

    public RequestError(Exception exception) {
        super("", exception);
        this.errorCode = ErrorCode.UnknownError;
    }

    public RequestError(AuthError authError, Throwable throwable) {
        super("", throwable);
        this.errorCode = ErrorCode.UnknownError;
        this.authError = authError;
        // Only InvalidGrant maps to OAuthInvalidGrant; any other authError, null included, gives
        // OAuthOtherError.
        this.errorCode = authError == AuthError.InvalidGrant ? ErrorCode.OAuthInvalidGrant : ErrorCode.OAuthOtherError;
    }

    public RequestError(String message, ErrorCode errorCode, Throwable throwable) {
        super(message, throwable);
        this.message = message;
        // Unlike the two-argument constructor, errorCode is stored as given and may be null.
        this.errorCode = errorCode;
    }

    public RequestError() {
        super("", null);
        this.errorCode = ErrorCode.UnknownError;
    }

    /**
     * What a failed request means for the caller, in this order: the server could not be reached,
     * the asked object does not exist, the user must sign in again, anything else.
     */
    public enum ErrorType {
        Network,
        NotFound,
        Authentication,
        Other
    }

    public static ErrorType getErrorType(RequestError error) {
        ErrorCode code = error.errorCode;
        if (code == ErrorCode.OAuthInvalidGrant || code == ErrorCode.InvalidRefreshToken
                || code == ErrorCode.AccessTokenMissing || code == ErrorCode.InvalidAccessToken
                || code == ErrorCode.AccessTokenExpired) {
            return ErrorType.Authentication;
        }
        if (code == ErrorCode.DeviceNotFound || code == ErrorCode.NotFound) {
            return ErrorType.NotFound;
        }
        if (code == ErrorCode.ServiceUnavailable) {
            return ErrorType.Network;
        }
        for (Throwable cause = error.getCause(); cause != null; cause = cause.getCause()) {
            if (cause instanceof java.io.IOException) {
                return ErrorType.Network;
            }
        }
        return ErrorType.Other;
    }

    /**
     * The coarse reading of an error that screens react to. The order matters: callers read the
     * ordinal, and 0 means the server could not be reached.
     */
    public enum eHighLevelError {
        eNoConnection,
        eNoDevicesInAccount,
        eInvalidOrBrokenToken,
        eUnknownError,
        eNoErrorsFound
    }

    /**
     * Auth errors are read first: only InvalidGrant means a broken token. Then the error code, then
     * whether the server could be reached at all. A null error gives eNoErrorsFound.
     */
    public static eHighLevelError getHighLevelError(RequestError error) {
        if (error == null) {
            return eHighLevelError.eNoErrorsFound;
        }
        if (error.authError == null) {
            if (error.errorCode == ErrorCode.InvalidAccessToken || error.errorCode == ErrorCode.OAuthInvalidGrant) {
                return eHighLevelError.eInvalidOrBrokenToken;
            }
            if (error.errorCode == ErrorCode.DeviceNotFound) {
                return eHighLevelError.eNoDevicesInAccount;
            }
        } else if (error.authError == AuthError.InvalidGrant) {
            return eHighLevelError.eInvalidOrBrokenToken;
        }
        return getErrorType(error) == ErrorType.Network ? eHighLevelError.eNoConnection : eHighLevelError.eUnknownError;
    }

    @Override
    public final String toString() {
        return "RequestError{throwable=" +
               getCause() +
               ", authError=" +
               this.authError +
               ", errorCode=" +
               this.errorCode +
               ", message='" +
               getMessage() +
               '\'' +
               '}';
    }

}
