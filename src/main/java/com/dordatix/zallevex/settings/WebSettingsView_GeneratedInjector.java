/*
 * Injects a WebSettingsView's dependencies, called from its Hilt base constructors.
 */
package com.dordatix.zallevex.settings;

public interface WebSettingsView_GeneratedInjector
{
    void injectWebSettingsView(WebSettingsView webSettingsView);
}
