/*
 * Holds parcelable settings for the legals page: app type, page URL, title and user agent, plus an
 * enabled flag that the field constructor always sets to false. Builder collects the strings and
 * validates the two required ones. writeToParcel and the Parcel constructor must use the same
 * field order so a written config reads back equal.
 */
package com.dordatix.legals;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class LegalsConfig implements Parcelable {
    /**
     * Android rebuilds configs from a Parcel through CREATOR, which delegates to the Parcel
     * constructor.
     */
    public static final Creator<LegalsConfig> CREATOR = new Creator<LegalsConfig>() {
        @Override
        public LegalsConfig createFromParcel(Parcel source) {
            return new LegalsConfig(source);
        }

        @Override
        public LegalsConfig[] newArray(int size) {
            return new LegalsConfig[size];
        }
    };
    public final String appType;
    public final String userAgent;
    public final String legalsUrl;
    public final boolean enabled;
    public final String title;

    public LegalsConfig(String appType, String legalsUrl, String title, String userAgent) {
        this.appType = appType;
        this.legalsUrl = legalsUrl;
        this.title = title;
        this.userAgent = userAgent;
        enabled = false;
    }

    /**
     * Reads in writeToParcel's order: appType, legalsUrl, title, the enabled byte (1 means true),
     * userAgent. Changing one side alone shifts every later field.
     */
    public LegalsConfig(Parcel in) {
        appType = in.readString();
        legalsUrl = in.readString();
        title = in.readString();
        enabled = in.readByte() == 1;
        userAgent = in.readString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LegalsConfig that = (LegalsConfig) o;

        // appType and legalsUrl are compared without null checks, so both must be non-null;
        // build() guarantees this, while title and userAgent may be null.
        if (enabled != that.enabled) return false;
        if (!appType.equals(that.appType)) return false;
        if (!legalsUrl.equals(that.legalsUrl)) return false;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        return userAgent != null ? userAgent.equals(that.userAgent) : that.userAgent == null;
    }

    @Override
    public final int hashCode() {
        // Uses the same fields as equals, with a null title or userAgent contributing 0, so equal
        // configs hash equally.
        int result = appType.hashCode();
        result = 31 * result + legalsUrl.hashCode();
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (userAgent != null ? userAgent.hashCode() : 0);
        result = 31 * result + (enabled ? 1 : 0);
        return result;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appType);
        dest.writeString(legalsUrl);
        dest.writeString(title);
        dest.writeByte(enabled ? (byte) 1 : (byte) 0);
        dest.writeString(userAgent);
    }

    public static final class Builder {

        public String appType;
        public String legalsUrl;
        public String title;
        public String userAgent;

        public Builder() {
        }

        public final Builder setAppType(String appType) {
            this.appType = appType;
            return this;
        }

        public final Builder setLegalsUrl(String legalsUrl) {
            this.legalsUrl = legalsUrl;
            return this;
        }

        /**
         * The name of the cookie that carries the access token to the terms page.
         */
        public final Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * The address the access token cookie is set for.
         */
        public final Builder setUserAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }

        /**
         * TextUtils.isEmpty rejects both null and empty strings, so appType and legalsUrl are
         * required; title and userAgent may remain null.
         */
        public final LegalsConfig build() {
            if (TextUtils.isEmpty(appType)) {
                throw new IllegalArgumentException("app type can't be empty");
            }
            if (TextUtils.isEmpty(legalsUrl)) {
                throw new IllegalArgumentException("legals url can't be null");
            }
            return new LegalsConfig(appType, legalsUrl, title, userAgent);
        }

    }
}
