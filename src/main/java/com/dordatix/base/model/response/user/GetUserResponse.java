/*
 * Abstract two-field value type whose builder() hands out the generated subclass builder, which
 * starts with both fields set to empty strings.
 */
package com.dordatix.base.model.response.user;

public abstract class GetUserResponse {

    public abstract String userId();

    public abstract String mail();

    public static Builder builder() {
        return new AutoValue_GetUserResponse.Builder();
    }

    public abstract static class Builder {

        public Builder() {
            userId("");
            mail("");
        }

        public abstract Builder userId(String id);

        public abstract Builder mail(String mail);

        public abstract GetUserResponse build();
    }
}
