/*
 * Callbacks from the password view: a submitted password, or cancel.
 */
package com.dordatix.installer.android.block.wifipassword;

public interface AskWifiPasswordListener
{
	void onPasswordEntered(String password);
	void onCancel();
}
