/*
 * Decides whether the homes held by homeNotifier contain a module whose id equals the device MAC
 * address, and records which home holds it. When fetchHomesFirst is set, the homes are first
 * refreshed through the global dispatcher, and the check runs from the completion callback. A
 * failed refresh stores an error message and raises an InstallerRequestException instead of
 * resolving. On a match, CURRENT_HOME_ID is set to that home's id before the branch resolves true.
 */
package com.dordatix.installer.request.android.block.home;

import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.peltavan.actions.parameters.GetHomesDataAction;
import com.dordatix.base.peltavan.notifier.HomeNotifier;
import com.dordatix.installer.block.error.BaseErrorDisplay;
import com.dordatix.installer.parameters.SharedParameters;
import com.dordatix.installer.request.android.interruption.exception.InstallerRequestException;
import com.dordatix.installer.request.android.parameters.RequestParameters;
import com.dordatix.logger.Logger;
import com.dordatix.peltavan.actions.ActionCompletion;
import com.dordatix.peltavan.dispatchers.PromiseBuilder;
import com.dordatix.peltavan.dispatchers.SimpleDispatcher;
import com.dordatix.workflow.BaseIfBlock;
import com.dordatix.workflow.context.BlockContext;

import java.util.List;

/**
 * Check if the user has access to the device, and what is the home id
 *
 */
public class HasUserAccessToDevice extends BaseIfBlock {

	/**
	 * Set by whoever builds the block; when true, evaluate reloads the homes before checking.
	 */
	public boolean fetchHomesFirst;
	
	/**
	 * Must be set before evaluate runs, since checkModuleAccess reads its model without a null
	 * check.
	 */
	public HomeNotifier homeNotifier;
	
	
	@Override
	public final void evaluate(BlockContext context) {

		final String macAddress = getRequiredParameter(SharedParameters.deviceMacAddress);

		// resync homes (if asked) before checking user access
		if (fetchHomesFirst) {
			// get sdk dispatcher
			final SimpleDispatcher dispatcher = (SimpleDispatcher) getRequiredParameter(RequestParameters.GLOBAL_DISPATCHER);
			PromiseBuilder builder = dispatcher.newPromiseBuilder();
			builder.withCompletion(new ActionCompletion() {
				@Override
				public void onFinished(boolean hasError) {
					if (hasError) {
						setParameter(BaseErrorDisplay.errorDisplay, "HasUserAccessToDevice GetHomesData error");
						context.raise(new InstallerRequestException());
					} else {
						checkModuleAccess(macAddress);
					}
				}
			});
			builder.dispatchObject(new GetHomesDataAction());

		} else {
			checkModuleAccess(macAddress);
		}

	}

	public final void checkModuleAccess(String macAddress) {
		boolean hasUserAccess = false;
		// check user access
		List<Home> homes = (List) homeNotifier.getModel();
		if (homes != null) {
			for (Home home : homes) {
				List<Module> modules = home.modules();
				if (modules != null) {
					for (Module module : modules) {
						// Compares the MAC with each module id; for example, a home B whose
						// modules include that MAC sets CURRENT_HOME_ID to B's id.
						if (macAddress.equals(module.id())) {
							Logger.debug("User has access");
							setParameter(RequestParameters.CURRENT_HOME_ID, home.id());
							hasUserAccess = true;
							break;
						}
					}
					// Stops at the first matching home, so a later home holding the same module
					// never overwrites CURRENT_HOME_ID.
					if (hasUserAccess) break;
				}
			}
		}
		if (!hasUserAccess) {
			Logger.debug("User has no access");
		}
		resolve(hasUserAccess);
	}
}
