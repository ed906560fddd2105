package com.dordatix.keystore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Key storage: a key stored through one KeyStoreManager is read back, encrypted at rest with the
 * seed kept in the preferences, by the next one; a key stored with no cuts left is removed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KeyStoreManagerTest {

    /** An empty keychain: the test looks at local keys only. */
    private static final class NoKeychain implements KeychainManager {
        @Override public void init(Key key) { }
        @Override public void release() { }
        @Override public boolean tryDecryptKeychain() { return false; }
        @Override public Key getKey(UUID keyId) { return null; }
        @Override public List<Key> getKeys(KeyPattern pattern) { return Collections.emptyList(); }
        @Override public void updateKeys(ArrayList<Key> keys, KeychainManager.Listener callback) { }
    }

    private static final class NoConfigurer implements KeychainConfigurer {
        @Override public void configure(String deviceId, String userId) { }
        @Override public void setCallback(ConfigureKeychainCallback callback) { }
    }

    private static final class NoGenerator implements KeysGenerator {
        @Override public byte[] createKey() { return new byte[32]; }
        @Override public byte[] createNonce() { return new byte[24]; }
        @Override public byte[] wrap(byte[] secret) { return secret; }
        @Override public byte[] encrypt(byte[] nonce) { return nonce; }
    }

    private KeyStoreManager open(Context context) {
        FileHelper fileHelper = new FileHelper();
        fileHelper.file = new File(context.getFilesDir(), "keystore_test");
        SharedPreferencesValuePersistor persistor = new SharedPreferencesValuePersistor(
                context.getSharedPreferences("ks_shared_pref_1", Context.MODE_PRIVATE));
        return new KeyStoreManager(context, new KeyStoreQueue(), fileHelper, new NoGenerator(),
                persistor, new NoConfigurer(), new NoKeychain());
    }

    @Test
    public void storedKeyIsReadBackByTheNextManagerAndRemovedWhenEmpty() {
        Context context = RuntimeEnvironment.getApplication();
        UUID uuid = UUID.randomUUID();
        byte[] secret = {7, 1, 2, 3, 4, 5, 6, 8};

        Key.Builder builder = new Key.Builder(1, uuid);
        builder.putCut(new Cut(30, false, secret));
        open(context).storeKey(builder);

        List<Key> found = open(context).findKeys(new KeyPattern(1));
        assertEquals(1, found.size());
        assertEquals(uuid, found.get(0).getUuid());
        assertArrayEquals(secret, found.get(0).getCut(30).part.getData());

        open(context).storeKey(new Key.Builder(1, uuid));
        assertTrue(open(context).findKeys(new KeyPattern(1)).isEmpty());
    }
}
