/*
 * Abstract value type holding one firmware URL, built through an abstract Builder whose generated
 * subclass FirmwareInfoMapper creates.
 */
package com.dordatix.device.impl;

import java.io.Serializable;

public abstract class FirmwareInfo implements Serializable {

    public static abstract class Builder {

        public abstract Builder setFwUrl(String str);
        public abstract FirmwareInfo build();

        public Builder() {
            setFwUrl(null).build();
        }
    }

    public abstract String getFwUrl();
}
