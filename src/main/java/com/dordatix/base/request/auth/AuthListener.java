/*
 * Adds a success callback to the error callback, and that callback receives the typed auth result.
 */
package com.dordatix.base.request.auth;

public interface AuthListener<T> extends AuthErrorListener
{
    void onSuccess(T authInformation);
}
