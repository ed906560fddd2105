/*
 * Immutable pair of module type and install type, built directly or through Builder.
 */
package com.dordatix.installer.data;

import java.io.Serializable;

/**
 * What is being installed (module type) and how (install type); blocks add it to their
 * analytics events.
 */
public final class InstallerInfo implements Serializable {

    public enum InstallType {
        NORMAL("normal"),
        RECONFIGURE_WIFI("reconfigure_wifi");

        /**
         * String written as the install_type analytics value, for example reconfigure_wifi for
         * RECONFIGURE_WIFI.
         */
        public final String analyticsName;

        InstallType(String analyticsName) {
            this.analyticsName = analyticsName;
        }
    }

    public final String moduleType;
    public final InstallType installType;

    public InstallerInfo(String moduleType, InstallType installType) {
        this.moduleType = moduleType;
        this.installType = installType;
    }

    public static final class Builder {
        public String moduleType;
        /**
         * A Builder left untouched builds NORMAL with a null moduleType, and its public fields are
         * set directly before build.
         */
        public InstallType installType = InstallType.NORMAL;

        public InstallerInfo build() {
            return new InstallerInfo(moduleType, installType);
        }
    }
}
