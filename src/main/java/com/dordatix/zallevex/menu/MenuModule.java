/*
 * Has no members; MenuModule_ProvideMenuInteractorFactory takes an instance of it when building
 * the menu interactor.
 */
package com.dordatix.zallevex.menu;

public class MenuModule {
}
