/*
 * Makes the home in CURRENT_HOME_ID the selected home by dispatching a SelectHomeAction through
 * the global dispatcher.
 */
package com.dordatix.installer.request.android.block.home;

import com.dordatix.base.peltavan.actions.parameters.state.SelectHomeAction;
import com.dordatix.installer.request.android.parameters.RequestParameters;
import com.dordatix.peltavan.dispatchers.PromiseBuilder;
import com.dordatix.peltavan.dispatchers.SimpleDispatcher;
import com.dordatix.workflow.Block;

import app.callbacks3.CallbackAdapter;

/**
 * Set selected home to the sdk
 *
 */
public class SetSelectedHome extends Block {

	@Override
	public final void execute() {
		
		final SimpleDispatcher dispatcher = (SimpleDispatcher) getRequiredParameter(RequestParameters.GLOBAL_DISPATCHER);
		PromiseBuilder builder = dispatcher.newPromiseBuilder();
		// The completion handler is attached before dispatchObject, in the same order
		// HasUserAccessToDevice uses; the adapter receives this block and the value 13.
		builder.withCompletion(new CallbackAdapter(this, 13));

		String currentHomeId = getRequiredParameter(RequestParameters.CURRENT_HOME_ID);
		builder.dispatchObject(new SelectHomeAction(currentHomeId));
	}
}
