/*
 * Contract for one stored refresh token: write it, read it back, or clear it.
 */
package com.dordatix.auth.token;

public interface RefreshTokenInterface {

    void clearToken();

    void storeToken(String token);

    String get();
}
