package com.dordatix.runtimeconfig.ui;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dordatix.logger.Logger;
import com.dordatix.runtimeconfig.RuntimeConfig;
import com.dordatix.runtimeconfig.RuntimeConfigValue;

import java.io.File;

/**
 * Runtime configuration that does nothing: it removes any stored config file
 * and always returns the default value of a config entry.
 */
public final class RuntimeConfigNoop implements RuntimeConfig {

    /**
     * Removes any previously stored runtime config file
     *
     * @param context context
     */
    public RuntimeConfigNoop(@NonNull Context context) {
        // Deletes "runtime_config" in the app files directory; the result of delete() is ignored.
        File file = new File(context.getFilesDir(), "runtime_config");
        try {
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            Logger.error(e);
            file.delete();
        }
    }

    @Override
    public <T> T getConfigValue(@NonNull RuntimeConfigValue<T> configValue) {
        // Always the default, whatever was stored before.
        return configValue.getDefaultValue();
    }

    @Override
    public void reset() { }
}
