/*
 * Lists the OAuth error codes as enum constants, each holding the text it has on the wire.
 * toString and value() both return that text, so printing a constant and reading it through
 * EnumValue give the same string, e.g. InvalidGrant yields invalid_grant.
 */
package com.dordatix.api.error;

import com.dordatix.mapper.EnumValue;

/**
 * Authentication errors
 */
public enum AuthError implements EnumValue {
    InvalidRequest("invalid_request"),
    InvalidClient("invalid_client"),
    UnauthorizedClient("unauthorized_client"),
    RedirectUriMismatch("redirect_uri_mismatch"),
    AccessDenied("access_denied"),
    UnsupportedResponseType("unsupported_response_type"),
    InvalidScope("invalid_scope"),
    InvalidGrant("invalid_grant"),
    TooManyConnections("too_many_connections"),
    UnsupportedGrantType("unsupported_grant_type"),
    InvalidToken("invalid_token"),
    ExpiredToken("expired_token"),
    InsufficientScope("insufficient_scope"),
    InternalError("internal_error"),
    UnknownError("");

    public final String text;

    AuthError(String text) {
        this.text = text;
    }

    public final String toString() {
        return this.text;
    }

    @Override
    public final Object value() {
        return text;
    }
}
