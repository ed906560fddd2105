package com.dordatix.base.request.mgt;

import com.dordatix.base.request.error.RequestError;

/**
 * Client for the management backend; results arrive through the MgtResponse callback, not a return
 * value.
 */
public interface MgtClient
{

    // #################### CREATE USER #################### //

    /**
     * Add a new user to the base backend
     * @param email The user mail
     * @param password The password
     * @param firstName The first name of the user
     * @param lastName The last name of the user
     * @param country The country
     * @param optin The newsletter status
     * @param termsChecked Acceptation of the term of use
     * @param response The request response
     */
    public void addUser(String email, String password, String firstName, String lastName, String country, Boolean optin, Boolean termsChecked, MgtResponse<Void> response);


    /**
     * Callback for an asynchronous request; for MgtResponse<Void> the body passed to onSuccess can
     * only be null.
     */
    public interface MgtResponse<T> {
        /**
         * Response Method, called after the API response
         * @param bodyResponse the body Object if have one
         */
        void onSuccess(T bodyResponse);

        /**
         * Error response
         * @param error the Request error
         */
        boolean onError(RequestError error, boolean isCancelled);
    }
}
