/*
 * Supplies OAuth settings built from the base_url string resource: the authorize and token URLs
 * are that value with /oauth2/authorize or /oauth2/token appended, and the refresh-token store
 * wraps the StorageManager given at construction. The flushPending and three ensure hooks are
 * empty, so the compat adapter's calls to them have no effect here.
 */
package com.dordatix.zallevex.dagger.configurations;

import android.content.Context;

import com.dordatix.base.request.auth.AuthConfiguration;
import com.dordatix.base.tools.storage.StorageManager;
import com.dordatix.zallevex.R;
import com.dordatix.zallevex.storage.SecureRefreshTokenImpl;

public class ZalleVexAuthConfiguration implements AuthConfiguration
{

	public Context context;

	public StorageManager storageManager;
	
	public ZalleVexAuthConfiguration(final Context context, final StorageManager storageManager)
	{
		this.context = context;
		this.storageManager = storageManager;
	}

	@Override
	public final String getAuthorizeUrl()
	{
		return context.getString(R.string.base_url) + "/oauth2/authorize";
	}
	
	@Override
	public final String getTokenUrl()
	{
		return context.getString(R.string.base_url) + "/oauth2/token";
	}

	@Override
	public final SecureRefreshTokenImpl getSecureRefreshToken()
	{
	    // A new wrapper is built on each call, all over the same StorageManager.
	    return new SecureRefreshTokenImpl(storageManager);
	}
    
	@Override
	public final void flushPending()
	{
		// Nothing to do.
	}
 
	@Override
	public final void ensureAppVersion()
	{
		// Nothing to do.
	}
	
	@Override
	public final void ensureClientSecret()
	{
		// Nothing to do.
	}
	
	@Override
	public final void ensureClientId()
	{
		// Nothing to do.
	}
}
