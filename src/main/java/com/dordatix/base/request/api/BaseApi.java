/*
 * Calls offered by the backend API: fetch the user into a listener, and log out.
 */
package com.dordatix.base.request.api;

import com.dordatix.base.models.user.User;
import com.dordatix.base.request.GenericListener;
import com.dordatix.base.request.GenericResponse;

public interface BaseApi {
    void user(final GenericListener<GenericResponse<User>> listener);
    void logout();
}
