/*
 * Empty injector interface for LoginActivity; it declares no injection methods.
 */
package com.dordatix.base.kit.ui.login;

public interface LoginActivity_GeneratedInjector {
}
