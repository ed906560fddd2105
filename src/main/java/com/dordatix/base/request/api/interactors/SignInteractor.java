/*
 * Declares one sign-in operation that takes no arguments and returns nothing.
 */
package com.dordatix.base.request.api.interactors;

public interface SignInteractor
{
    void signIn();
}
