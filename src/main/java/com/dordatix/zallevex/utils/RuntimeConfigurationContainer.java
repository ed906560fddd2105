package com.dordatix.zallevex.utils;

import com.dordatix.runtimeconfig.BooleanConfigValue;
import com.dordatix.runtimeconfig.EnumConfigValue;
import com.dordatix.runtimeconfig.RuntimeConfigContainer;
import com.dordatix.runtimeconfig.RuntimeConfigEnum;

/**
 * The app's own runtime settings. RuntimeConfigImpl creates it by reflection (public no-argument
 * constructor) and registers its static values. The environment ordinal picks the URL set: 0 for
 * the regular URLs, 1 for the integration ones.
 */
public class RuntimeConfigurationContainer extends RuntimeConfigContainer {

    public enum Environment implements RuntimeConfigEnum {
        PROD("Production"),
        INTE("Integration");

        private final String description;

        Environment(String description) {
            this.description = description;
        }

        @Override
        public String getDescription() {
            return description;
        }
    }

    /**
     * Switching the environment changes the servers, so the stored credentials are dropped.
     */
    public static final EnumConfigValue<Environment> ENVIRONMENT = new EnumConfigValue<>(
            "com.dordatix.zallevex.environment", "Environment", "Server environment",
            Environment.values(), Environment.PROD, true);

    /**
     * Older name of the same value.
     */
    public static final EnumConfigValue<Environment> environmentKey = ENVIRONMENT;

    public static final BooleanConfigValue WEBVIEW_DEBUGGING = new BooleanConfigValue(
            "com.dordatix.zallevex.webview.debugging", "WebView", "WebView debugging", Boolean.FALSE);

    public RuntimeConfigurationContainer() {
    }
}
