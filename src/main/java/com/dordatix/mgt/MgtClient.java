/*
 * Declares a call that sends a user's mail, password, language, locale, country and opt-in flags,
 * and answers through a callback with success and error methods.
 */
package com.dordatix.mgt;

import com.dordatix.api.error.RequestError;
import com.google.common.collect.ImmutableMap;

public interface MgtClient {

    interface MgtResponse<T> {

        void onResponse(T response);

        boolean handleError(RequestError requestError, boolean firstAttempt);

    }

    void addUser(String mail, String password, String lang, String regLocale, String country, ImmutableMap<String, Boolean> optin, final MgtResponse<Void> response);
}
