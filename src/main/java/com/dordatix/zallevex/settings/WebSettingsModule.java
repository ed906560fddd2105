/*
 * Holds no state; the interactor factory accepts it but builds the interactor without reading it.
 */
package com.dordatix.zallevex.settings;

public class WebSettingsModule
{
}
