/*
 * Serializable holder of two install-start settings, both final and fixed by the no-argument
 * constructor to eFromBeggining and eUnknown. toString writes each field as a key/value pair into
 * a log builder and returns the builder's accumulated text.
 */
package com.dordatix.libraries.base_install.install.types;

import com.dordatix.library.utils.log.log.log;

import java.io.Serializable;

public class InstInModel implements Serializable {
    // region variables
    public final EInstallStartMark  instStartMark;
    public final ESettingsStartFlag settingsStartFlag;
    // endregion

    public enum ESettingsStartFlag {
        eUnknown,
        eConfigurateWifi,
        eAddDevice
    }

    public InstInModel() {
        // init variables
        this.instStartMark = EInstallStartMark.eFromBeggining;
        this.settingsStartFlag = ESettingsStartFlag.eUnknown;
    }

    @Override
    public final String toString() {
        final log modelLog = new log();
        modelLog.key("instStartMark");
        modelLog.value(instStartMark);
        modelLog.key("settingsStartFlag");
        modelLog.value(settingsStartFlag);
        return modelLog.text.toString();
    }
}
