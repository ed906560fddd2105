/*
 * Workflow block that associates a device with the signed-in user: it declares DEVICE_API_TOKEN as
 * input, registers an AssociateCallback under code 7 on the shared NAOAuth, then posts the user's
 * access token and the device token to ASSOCIATE_DEVICE_URL. Pausing or stopping the block clears
 * the whole shared listener list, so callbacks registered earlier are dropped.
 */
package com.dordatix.zallevex.install.hardware.associate;

import com.dordatix.installer.request.android.parameters.RequestParameters;
import com.dordatix.library.oauth.NAOAuth;
import com.dordatix.library.oauth.NAOAuthUser;
import com.dordatix.library.oauth.NAOMsg;
import com.dordatix.library.oauth.WebServiceCtrl;
import com.dordatix.workflow.Block;

import java.util.HashMap;
import java.util.Map;

import callbacks.AssociateCallback;

public class AssociateDeviceLegacy  extends Block
{
	
	public AssociateDeviceLegacy()
	{
		addInput(RequestParameters.DEVICE_API_TOKEN);
	}

	@Override
	public final void onPause()
	{
		// Drop any pending auth listeners
		final NAOAuth naoAuth = WebServiceCtrl.getInstance().getAuth();
		synchronized (naoAuth.listeners)
		{
			naoAuth.listeners.clear();
		}

        super.onPause();
	}

	@Override
	public final void onStop()
	{
		// Drop any pending auth listeners
		final NAOAuth naoAuth = WebServiceCtrl.getInstance().getAuth();
		synchronized (naoAuth.listeners)
		{
			naoAuth.listeners.clear();
		}
        
        super.onStop();
	}
	
	@Override
	public final void sendAssociateRequest()
	{
		final NAOAuth naoAuth = WebServiceCtrl.getInstance().getAuth();

		// The listener code 7 matches the last argument of the NAOMsg sent below.
		naoAuth.addListener(7, new AssociateCallback(this));
		
		final String token = (String) getParameter(RequestParameters.DEVICE_API_TOKEN);

		// The cast requires the shared auth to be a NAOAuthUser; any other type throws
		// ClassCastException.
		final NAOAuthUser naoAuthUser = (NAOAuthUser) naoAuth;
		final Map<String, String> body = new HashMap<>();
		body.put("access_token", naoAuthUser.accessToken);
		body.put("access_token_device", token);

		naoAuthUser.http.send(new NAOMsg(NAOAuth.ASSOCIATE_DEVICE_URL,
				body,
				2,
				7));
	}
	
	
}
