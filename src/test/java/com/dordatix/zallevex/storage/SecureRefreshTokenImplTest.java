package com.dordatix.zallevex.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.dordatix.base.tools.storage.impl.StorageManagerImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Sign-in keeps the refresh token: with no keystore key, the token goes to shared storage and a
 * later instance (a later start of the app) reads it back; logging out clears it.
 */
@RunWith(RobolectricTestRunner.class)
public class SecureRefreshTokenImplTest {

    @Test
    public void aStoredTokenIsReadBackByALaterInstance() {
        final Context context = RuntimeEnvironment.getApplication();
        new SecureRefreshTokenImpl(new StorageManagerImpl(context)).storeToken("refresh-token-1234567");

        assertEquals("refresh-token-1234567", new SecureRefreshTokenImpl(new StorageManagerImpl(context)).getRefreshToken());
    }

    @Test
    public void aClearedTokenIsGone() {
        final Context context = RuntimeEnvironment.getApplication();
        final SecureRefreshTokenImpl tokenStorage = new SecureRefreshTokenImpl(new StorageManagerImpl(context));
        tokenStorage.storeToken("refresh-token-1234567");
        tokenStorage.clearToken();

        assertNull(new SecureRefreshTokenImpl(new StorageManagerImpl(context)).getRefreshToken());
    }
}
