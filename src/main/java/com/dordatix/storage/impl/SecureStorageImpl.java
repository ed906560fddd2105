/*
 * Keeps a string-keyed map of serialized values in one file under the app's files directory,
 * encrypted with an RSA key pair from the Android keystore. getPrivateKeyEntry finds or generates
 * the key under a fixed alias and caches it. loadStorage decrypts the file into storedData with
 * the private key, and saveStorage encrypts storedData with the certificate's public key. Callers
 * change the public storedData map directly, so it must be loaded, or left null for saveStorage to
 * load, before it is changed and saved. Failures are logged rather than thrown, except when
 * saveStorage has no key.
 */
package com.dordatix.storage.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import com.dordatix.logger.Logger;
import com.dordatix.storage.SecureStorage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;

/**
 * Stores a map of values in a file encrypted with an RSA key of the Android keystore.
 * Saving throws an unsupported operation exception when no key is available.
 */
@SuppressLint("NewApi")
public class SecureStorageImpl implements SecureStorage {

    public final Context context;
    /**
     * Null until loadStorage or saveStorage fills it; loadStorage never leaves it null.
     */
    public HashMap<String, Object> storedData = null;
    // set once the keystore failed, so it is not queried again
    public boolean keystoreUnavailable = false;

    /**
     * Allows one key regeneration after getEntry fails; it is cleared before the retry, so the
     * recursive call cannot retry again.
     */
    public boolean canRetryKeyCreation = true;
    public KeyStore.PrivateKeyEntry privateKeyEntry = null;

    public SecureStorageImpl(Context context) {
        this.context = context;
    }

    //---------------------------------------------------------------------------------------------------
    //	Public static methods
    //---------------------------------------------------------------------------------------------------
    public static void createKey() {
        Logger.debug("bgn:");
        try {
            // Generates an RSA pair for encryption and decryption with PKCS#1 padding, the same
            // padding the ciphers in loadStorage and saveStorage use. Any failure is only logged,
            // so callers see it only as a still-missing entry.
            KeyGenParameterSpec spec = new KeyGenParameterSpec.Builder("com.dordatix.securestorage",
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT).setEncryptionPaddings(
                    KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1).build();

            KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(
                    KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore");
            keyPairGenerator.initialize(spec);
            keyPairGenerator.generateKeyPair();
        } catch (Exception e) {
            Logger.exception(e);
        }
        Logger.debug("end:");
    }

    public final File getStorageFile() {
        File baseStorageDir = new File(context.getFilesDir(), "storage");
        if (!baseStorageDir.exists()) {
            baseStorageDir.mkdirs();
        }

        return new File(baseStorageDir, "sstorage.dat");
    }

    public final KeyStore.PrivateKeyEntry getPrivateKeyEntry() {
        // Once any keystore error has occurred, every later call returns null without touching the
        // keystore.
        if (keystoreUnavailable) {
            return null;
        }

        if (privateKeyEntry == null) {
            try {
                KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");

                keyStore.load(null);

                if (!keyStore.containsAlias("com.dordatix.securestorage")) {
                    createKey();
                }

                KeyStore.Entry key = null;

                // If reading the entry throws, the key is regenerated and the lookup restarted
                // once. A second failure leaves the entry null without marking the keystore
                // unavailable, so later calls try again but do not regenerate.
                try {
                    key = keyStore.getEntry("com.dordatix.securestorage", null);
                } catch (Exception ignored) {
                    // retry once, in case the failure was a one-time thing
                    if (canRetryKeyCreation) {
                        canRetryKeyCreation = false;
                        createKey();
                        return getPrivateKeyEntry();
                    }
                }

                if (key != null && key instanceof KeyStore.PrivateKeyEntry) {
                    privateKeyEntry = ((KeyStore.PrivateKeyEntry) key);
                }
            } catch (Exception e) {
                keystoreUnavailable = true;
                Logger.exception(e);
            }
        }

        return privateKeyEntry;
    }

    public final void loadStorage() {
        try {
            // A missing file means nothing was saved yet: storage starts as an empty map and the
            // keystore is not touched.
            if (!getStorageFile().exists()) {
                storedData = new HashMap<>();
                return;
            }

            KeyStore.PrivateKeyEntry privateKeyEntry = getPrivateKeyEntry();
            // Without a key the file is not read and the map keeps whatever it held before.
            if (privateKeyEntry != null) {
                Cipher output = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                output.init(Cipher.DECRYPT_MODE, privateKeyEntry.getPrivateKey());

                FileInputStream fis = new FileInputStream(getStorageFile());
                try {
                    CipherInputStream cipherInputStream = new CipherInputStream(fis, output);
                    ObjectInputStream ois = new ObjectInputStream(cipherInputStream);

                    storedData = (HashMap<String, Object>) ois.readObject();

                    ois.close();
                } finally {
                    fis.close();
                }
            }
        } catch (Exception e) {
            Logger.exception(e);
        }

        // After any failure a null map becomes empty, while a map from an earlier load is kept as
        // it was.
        if (storedData == null) {
            storedData = new HashMap<>();
        }
    }

    public final void saveStorage() {
        // The one failure that escapes: with no key available, saving throws instead of logging.
        if (getPrivateKeyEntry() == null) {
            throw new UnsupportedOperationException("SecureStorageBase needs API >= 21 (>=5.0)");
        }
        if (storedData == null) {
            loadStorage();
        }

        // The refresh_token entry is removed from the live map before writing, so it never reaches
        // the file and is gone from memory as well.
        if (storedData != null) {
            storedData.remove("refresh_token");
        }

        try {
            KeyStore.PrivateKeyEntry privateKeyEntry = getPrivateKeyEntry();
            if (privateKeyEntry != null) {
                Cipher output = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                // Encrypts with the public key from the entry's certificate, so the stored private
                // key can decrypt the file in loadStorage.
                output.init(Cipher.ENCRYPT_MODE, privateKeyEntry.getCertificate().getPublicKey());

                FileOutputStream fos = new FileOutputStream(getStorageFile());
                try {
                    CipherOutputStream cipherOutputStream = new CipherOutputStream(fos, output);
                    ObjectOutputStream oos = new ObjectOutputStream(cipherOutputStream);

                    oos.writeObject(storedData);
                    oos.flush();
                    // Closing the object stream closes the cipher stream too, which writes the
                    // final encrypted block; the finally then closes the file stream even if
                    // writing failed.
                    oos.close();
                } finally {
                    fos.close();
                }
            }
        } catch (Exception e) {
            Logger.exception(e);
        }
    }
}
