package com.dordatix.installer.android.block.wifipassword.defaultview;

// Gives the view access to the controller's password listener
class DefaultAskWifiPasswordController$1 implements DefaultAskWifiPasswordView.Listener {
	/**
	 * submitPassword casts the view's listener to this class to reach the controller's listener.
	 * Any other Listener implementation fails that cast.
	 */
	public final DefaultAskWifiPasswordController controller;

	public DefaultAskWifiPasswordController$1(DefaultAskWifiPasswordController defaultAskWifiPasswordController) {
		this.controller = defaultAskWifiPasswordController;
	}
}
