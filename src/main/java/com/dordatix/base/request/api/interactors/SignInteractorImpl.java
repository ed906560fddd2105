/*
 * Implements the sign-in interface over an auth manager and a storage manager, both given at
 * construction and exposed as final public fields.
 */
package com.dordatix.base.request.api.interactors;

import com.dordatix.base.request.api.AuthManager;
import com.dordatix.base.tools.storage.StorageManager;

public class SignInteractorImpl implements SignInteractor
{
    public final AuthManager authManager;
    public final StorageManager storageManager;

    public SignInteractorImpl(AuthManager authManager, StorageManager storageManager)
    {
        this.authManager = authManager;
        this.storageManager = storageManager;
    }

    @Override
    public void signIn()
    {
    }
}
