/*
 * Resets the stored Wi-Fi password to an empty string and finishes at once.
 */
package com.dordatix.installer.android.block.wifipassword;

import com.dordatix.installer.parameters.SharedParameters;
import com.dordatix.workflow.Block;

public class ClearWifiPassword extends Block
{

	@Override
	public final void execute()
	{
		setParameter(SharedParameters.wifiPassword, "");
		done();
	}
}
