/*
 * Presenter type with no methods; the interactor receives one through attachPresenter.
 */
package com.dordatix.zallevex.settings;

public interface WebSettingsPresenter
{
}
