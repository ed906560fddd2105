/*
 * Carries a request failure as an Error, together with an optional OAuth AuthError and an
 * ErrorCode that defaults to UnknownError. Because it extends Error, a catch (Exception) block
 * does not catch it. The static helpers classify failures: whether the cause chain holds a
 * connectivity exception, whether the failure means a token problem, and a coarse category. When
 * authError is set, it takes priority over errorCode in both classifiers.
 */
package com.dordatix.base.request.error;

import com.android.volley.VolleyError;
import com.dordatix.base.request.auth.AuthError;
import com.dordatix.utils.mapper.MapperCreator;
import com.dordatix.utils.mapper.MapperProperty;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Objects;

import javax.net.ssl.SSLHandshakeException;

public class RequestError extends Error
{

    /**
     * These are the categories that getHighLevelError returns.
     */
    public enum eHighLevelError
    {
        eNoConnection,
        eNoDevicesInAccount,
        eInvalidOrBrokenToken,
        eUnknownError,
        eNoErrorsFound
    }

    /**
     * Walks the cause chain one link per call and returns true at the first link that
     * isNoConnectionCase accepts. A null input, or the end of the chain, gives false.
     */
    public static boolean checkIsNoConnectionCaseExceptionsRecoursive(Throwable error)
    {
        boolean result = false;

        if (error != null)
        {
            result = isNoConnectionCase(error);
            if (!result && error.getCause() != null)
            {
                result = checkIsNoConnectionCaseExceptionsRecoursive(error.getCause());
            }
        }

        return result;
    }

    /**
     * Only the cause chain is checked for connectivity, never the RequestError itself. A null
     * error gives eNoErrorsFound. Token classes come first, then missing devices, then
     * connectivity, and anything left is eUnknownError.
     */
    public static eHighLevelError getHighLevelError(RequestError error)
    {
        if (error != null)
        {
            Throwable throwable = error.getCause();

            boolean isNoConnectionCase = checkIsNoConnectionCaseExceptionsRecoursive(throwable);

            // When authError is set, it alone decides between a broken token, no connection and
            // unknown, and errorCode is never read. For example, AccessDenied with a cause of
            // UnknownHostException gives eNoConnection.
            if (error.authError() != null)
            {
                switch (error.authError())
                {
                    case InvalidGrant:
                        return eHighLevelError.eInvalidOrBrokenToken;

                    default:
                        break;
                }

                if (isNoConnectionCase)
                {
                    return eHighLevelError.eNoConnection;
                }
                else
                {
                    return eHighLevelError.eUnknownError;
                }
            }

            // This is reached only without an authError, so OAuthInvalidGrant here comes from
            // constructors other than the AuthError one.
            switch (error.errorCode())
            {
                case InvalidAccessToken:
                case OAuthInvalidGrant:
                    return eHighLevelError.eInvalidOrBrokenToken;

                case DeviceNotFound:
                    return eHighLevelError.eNoDevicesInAccount;

                default:
                    break;
            }

            if (isNoConnectionCase)
            {
                return eHighLevelError.eNoConnection;
            }

            return eHighLevelError.eUnknownError;
        }

        return eHighLevelError.eNoErrorsFound;
    }

    /**
     * VolleyError is matched as the base class, so every Volley error counts as no connection,
     * whatever its subtype.
     */
    public static boolean isNoConnectionCase(Throwable error)
    {
        return error != null &&
                    (   (error instanceof UnknownHostException)
                        || (error instanceof ConnectException)
                        || (error instanceof SocketTimeoutException)
                        || (error instanceof SocketException)
                        || (error instanceof SSLHandshakeException)
                        || (error instanceof VolleyError));
    }




    /**
     * When authError is set, it decides alone: InvalidToken and ExpiredToken give true, and every
     * other value gives false, even if errorCode is AccessTokenExpired. Without an authError, the
     * three access-token codes give true. For example, new RequestError(AuthError.ExpiredToken, t)
     * has code OAuthOtherError but still returns true.
     */
    public static boolean isTokenExpiredCase(RequestError error)
    {
        Objects.toString(error);

        if ( null != error )
        {
            AuthError authError = error.authError();
            if ( null != authError )
            {
                switch (authError)
                {
                    case InvalidToken:
                    case ExpiredToken:
                        return true;

                    default:
                        return false;
                }
            }
            else
            {
                switch (error.errorCode())
                {
                    case AccessTokenMissing:
                    case InvalidAccessToken:
                    case AccessTokenExpired:
                        return true;

                    default:
                        return false;
                }
            }
        }

        return false;
    }




    /**
     * Every constructor that does not take a code keeps this default.
     */
    private ErrorCode errorCode = ErrorCode.UnknownError;
    /**
     * This is set only by the AuthError constructor and is otherwise null.
     */
    private AuthError authError;

    public RequestError()
    {
        super("",null);

    }



    /**
     * The mapper builds errors through this constructor from message and code. A missing code
     * becomes UnknownError.
     */
    @MapperCreator
    public RequestError(@MapperProperty("message") String message, @MapperProperty("code") ErrorCode errorCode)
    {
        super(message, null);
        this.errorCode = errorCode != null ? errorCode : ErrorCode.UnknownError;
    }

    public RequestError(String message, Throwable cause)
    {
        super(message, cause);
    }

    /**
     * InvalidGrant maps to OAuthInvalidGrant, and any other value, including null, maps to
     * OAuthOtherError. The message is left empty.
     */
    public RequestError(AuthError authError, Throwable throwable)
    {
        super("", throwable);
        this.authError = authError;
        errorCode = (authError == AuthError.InvalidGrant) ? ErrorCode.OAuthInvalidGrant : ErrorCode.OAuthOtherError;
    }

    public RequestError(Throwable cause)
    {
        super("", cause);
    }

    /**
     * Unlike the mapper constructor, this stores the code exactly as given.
     */
    public RequestError(String message, ErrorCode code, Throwable throwable)
    {
        super(message, throwable);
        this.errorCode = code;
    }

    public AuthError authError()
    {
        return authError;
    }

    public ErrorCode errorCode()
    {
        return this.errorCode;
    }

    /**
     * This setter makes the code mutable after construction. handleError uses it to apply the 5xx
     * and 429 overrides.
     */
    public void setErrorCode(ErrorCode errorCode)
    {
        this.errorCode = errorCode;
    }

    @Override
    public String toString()
    {
        return "RequestError{"
                + "throwable=" + getCause()
                + ", authError=" + authError()
                + ", errorCode=" + errorCode()
                + ", message='" + getMessage() + '\''
                + '}';
    }
}
