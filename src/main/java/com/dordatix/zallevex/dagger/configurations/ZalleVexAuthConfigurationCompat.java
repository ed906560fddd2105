package com.dordatix.zallevex.dagger.configurations;

import com.dordatix.auth.AuthConfiguration;

/**
 * Adapts the base AuthConfiguration to the auth module's interface. Every getter runs one delegate
 * hook before returning its constant.
 */
public class ZalleVexAuthConfigurationCompat implements AuthConfiguration
{
    
    public com.dordatix.base.request.auth.AuthConfiguration delegate;
    
    public ZalleVexAuthConfigurationCompat(final com.dordatix.base.request.auth.AuthConfiguration delegate)
    {
        this.delegate = delegate;
    }
    
    /**
     * Always returns null, so callers never receive a credential key from this class.
     */
    @Override
    public final String getCredentialKey()
    {
        delegate.flushPending();
        
        return null;
    }

    @Override
    public final String getClientId()
    {
        delegate.ensureAppVersion();

        return "YOUR_CLIENT_ID";
    }

    @Override
    public final String getClientSecret()
    {
        delegate.ensureClientSecret();
        
        return "YOUR_CLIENT_SECRET";
    }

    @Override
    public final String getClientName()
    {
        delegate.ensureClientId();
        
        return "na_client_android_zallevex";
    }
    
}
