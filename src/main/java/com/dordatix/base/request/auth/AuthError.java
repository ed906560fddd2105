/*
 * Pairs each OAuth error constant with its wire string, and toString returns that string instead
 * of the constant name. OAuthResponse and OAuthDeviceResponse map their error field into this
 * type, and RequestError keeps one to classify failures.
 */
package com.dordatix.base.request.auth;

public enum AuthError
{
    InvalidRequest                  ("invalid_request"),
    InvalidClient                   ("invalid_client"),
    UnauthorizedClient              ("unauthorized_client"),
    RedirectUriMismatch             ("redirect_uri_mismatch"),
    AccessDenied                    ("access_denied"),
    UnsupportedResponseType         ("unsupported_response_type"),
    InvalidScope                    ("invalid_scope"),
    InvalidGrant                    ("invalid_grant"),
    TooManyConnections              ("too_many_connections"),
    UnsupportedGrantType            ("unsupported_grant_type"),
    InvalidToken                    ("invalid_token"),
    ExpiredToken                    ("expired_token"),
    InsufficientScope               ("insufficient_scope"),
    InternalError                   ("internal_error"),
    UnknownError                    ("");


    /**
     * This field is public and not final, so assigning to it changes what toString returns for
     * that constant everywhere it is used.
     */
    public String value;

    AuthError(String value)
    {
        this.value = value;
    }

    /**
     * For example, InvalidGrant prints as invalid_grant, so logs and string joins show the wire
     * form.
     */
    @Override
    public final String toString()
    {
        return value;
    }
}
