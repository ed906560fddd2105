/*
 * Adds a callback for the typed response alongside error handling.
 */
package com.dordatix.auth;

public interface AuthListener<T> extends AuthErrorListener {
    void onSuccess(T response);
}
