package com.dordatix.android.kit.zallevex.models.user;

import java.io.Serializable;

/**
 * User model.
 */
public abstract class User implements Serializable {

    /**
     * Returns the email of the user
     *
     * @return Email of the user
     */
    public abstract String getEmail();

    /**
     * Returns the administrative details of the user
     *
     * @return Administrative details of the user
     */
    public abstract Administrative getAdministrative();

    /**
     * Returns if the user has the chatbot available
     *
     * @return True if the chatbot is available
     */
    public abstract Boolean getChatbotAvailable();

    /**
     * Returns if the user consent is pending
     *
     * @return True if the user consent is pending
     */
    public abstract Boolean getUserConsentPending();

    /**
     * The constructor supplies a default Administrative, so build() works without
     * setAdministrative.
     */
    public static abstract class Builder {
        public Builder() {
            // Runs before the subclass builder finishes constructing. It relies on that builder's
            // administrative field having no initializer.
            this.setAdministrative(Administrative.builder().build());
        }

        public abstract Builder setEmail(String email);

        public abstract Builder setAdministrative(Administrative administrative);

        public abstract Builder setUserConsentPending(Boolean userConsentPending);

        public abstract User build();
    }

    /**
     * Each call returns a new builder with the default Administrative.
     */
    public static Builder builder() {
        return new AutoValue_User.Builder();
    }
}
