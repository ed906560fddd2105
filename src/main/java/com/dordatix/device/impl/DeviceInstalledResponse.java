package com.dordatix.device.impl;

/**
 * The answer of the "is device installed" request: whether the device is installed, whether its
 * home is empty, whether the next install resets it, whether the user may reach its home, and
 * whether it supports homes. Each value is null when the answer leaves it out.
 */
public abstract class DeviceInstalledResponse {

    public abstract Boolean installed();

    public abstract Boolean homeEmpty();

    public abstract Boolean resetNextInstall();

    public abstract Boolean hasAccessToHome();

    public abstract Boolean doesSupportHome();

    public final Boolean getInstalled() {
        return installed();
    }

    public final Boolean getHomeEmpty() {
        return homeEmpty();
    }

    public final Boolean getNextReset() {
        return resetNextInstall();
    }

    public final Boolean getUserHasAccess() {
        return hasAccessToHome();
    }

    public abstract static class Builder {

        public abstract Builder setInstalled(Boolean installed);

        public abstract Builder setHomeEmpty(Boolean homeEmpty);

        public abstract Builder setResetNextInstall(Boolean resetNextInstall);

        public abstract Builder setHasAccessToHome(Boolean hasAccessToHome);

        public abstract Builder setDoesSupportHome(Boolean doesSupportHome);

        public abstract DeviceInstalledResponse build();
    }
}
