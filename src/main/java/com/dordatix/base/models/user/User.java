package com.dordatix.base.models.user;

import com.dordatix.utils.mapper.MapperProperty;

import java.io.Serializable;

/**
 * The user as the station API gives it: e-mail, display settings and whether a consent waits for
 * an answer.
 */
public class User implements Serializable {
    @MapperProperty("mail")
    public String mail;
    @MapperProperty("administrative")
    public Administrative administrative;
    @MapperProperty("pending_user_consent")
    public Boolean userConsentPending;

    public User() {
    }

    public String mail() {
        return mail;
    }

    public Administrative administrative() {
        return administrative;
    }

    public Boolean isUserConsentPending() {
        return userConsentPending;
    }
}
