package com.dordatix.base.request.api;

import com.dordatix.base.request.Listener;
import com.dordatix.base.request.auth.AuthListener;
import com.dordatix.base.request.auth.AuthScope;

import java.util.EnumSet;

/**
 * Access to OAuth methods to authenticate request.
 */
public interface AuthManager {

    /**
     * Returns the current access token.
     *
     * @return String The current access token.
     */
    String getAccessToken();

    /**
     * Ensures that a valid access token is available. This function might refresh the token if
     * required.
     *
     * @param listener Listener callback for result.
     */
    void ensureValidToken(Listener listener);

    /**
     * Tells if the client has an ongoing session (a refresh token is available).
     *
     * @return Boolean True if there is a refresh token available.
     */
    boolean isLoggedIn();

    /**
     * Forces a refresh of the token.
     *
     * @param listener Listener callback for result.
     */
    void forceRefresh(Listener listener);


    /**
     * Creates a new OAuth session with the given credentials by requesting an access token.
     *
     * @param username String Name or Email address of the user's account.
     * @param password String User's password.
     * @param scope EnumSet<AuthScope> The application scope to be authorized by the end-user.
     * @param callback Listener callback on request completion.
     */
    void login(String username, String password, EnumSet<AuthScope> scope, Listener callback);


    /**
     * Exchanges the current access token into an authorization code.
     *
     * @param provider String The label of the provider.
     * @param returnUrl String The URL to return to once completed.
     * @param callback  AuthListener with result.
     */
    void callWithToken(String provider, String returnUrl, AuthListener<String> callback);


    /**
     * Deletes the saved session, including the stored refresh token.
     */
    void logout();
}
