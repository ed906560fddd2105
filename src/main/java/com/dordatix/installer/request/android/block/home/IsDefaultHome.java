/*
 * Resolves true when the home in CURRENT_HOME_ID has no name. It throws an IllegalStateException
 * when homeNotifier does not know that id, so the id must be set by an earlier block.
 */
package com.dordatix.installer.request.android.block.home;

import com.dordatix.base.model.home.Home;
import com.dordatix.base.peltavan.notifier.HomeNotifier;
import com.dordatix.installer.request.android.parameters.RequestParameters;
import com.dordatix.workflow.BaseIfBlock;
import com.dordatix.workflow.context.BlockContext;

/**
 * Check if current user home is the default one to create
 *
 */
public class IsDefaultHome extends BaseIfBlock {

	public HomeNotifier homeNotifier;
	
	@Override
	public final void evaluate(BlockContext context) {
		// get home id
		String currentHomeId = getRequiredParameter(RequestParameters.CURRENT_HOME_ID);
		Home home = (Home) homeNotifier.getValueFor(currentHomeId);
		if (home == null) {
			throw new IllegalStateException("Home with device cannot be null [id = " + currentHomeId + "]");
		}
		
		resolve(home.name() == null);
	}
}
