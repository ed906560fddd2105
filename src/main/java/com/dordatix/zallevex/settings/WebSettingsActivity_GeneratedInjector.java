/*
 * Injects a WebSettingsActivity's dependencies, called once from its context-available listener.
 */
package com.dordatix.zallevex.settings;

public interface WebSettingsActivity_GeneratedInjector
{
    void injectWebSettingsActivity(WebSettingsActivity webSettingsActivity);
}
