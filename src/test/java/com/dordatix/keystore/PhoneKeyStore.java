package com.dordatix.keystore;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Test fixture: the phone's key store opened as the key store module opens it (its file and its
 * preferences), with a generator of plain zero keys and nonces and a keychain not decrypted yet, so
 * that tests look at the local keys only.
 */
final class PhoneKeyStore {

    private PhoneKeyStore() {
    }

    /** A key store with no keychain configuration to do. */
    static KeyStoreManager open(Context context) {
        return open(context, new NoConfigurer());
    }

    /** A key store whose keychain is configured through this configurer. */
    static KeyStoreManager open(Context context, KeychainConfigurer configurer) {
        return new KeyStoreManager(context, new KeyStoreQueue(),
                KeyStoreModule_ProvideFileHelperFactory.provideFileHelper(new KeyStoreModule(), context), new ZeroKeys(),
                new SharedPreferencesValuePersistor(context.getSharedPreferences("ks_shared_pref_1", Context.MODE_PRIVATE)),
                configurer, new NoKeychain());
    }

    /** A keychain not decrypted yet: it holds no keys. */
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

    private static final class ZeroKeys implements KeysGenerator {
        @Override public byte[] createKey() { return new byte[32]; }
        @Override public byte[] createNonce() { return new byte[24]; }
        @Override public byte[] wrap(byte[] secret) { return secret; }
        @Override public byte[] encrypt(byte[] nonce) { return nonce; }
    }
}
