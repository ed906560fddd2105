package com.dordatix.base.tools.storage.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import com.dordatix.base.tools.storage.SecureStorage;
import com.dordatix.library.utils.log.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigInteger;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Calendar;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.security.auth.x500.X500Principal;

/**
 * Keeps one map in a file encrypted with an RSA key pair stored in the Android KeyStore under
 * alias com.dordatix.securestorage. The key generator branches on SDK_INT.
 */
@SuppressLint("NewApi")
public class SecureStorageImpl implements SecureStorage
{
    // ##################################################### //
    // ################# VARIABLE  #######################  //
    // ##################################################### //

    public final Context context;

    // ##################################################### //
    // ################# CONSTRUCTORS ##################### //
    // ##################################################### //

    /**
     * Constructor
     * @param context the Android context
     */
    public SecureStorageImpl(final Context context)
    {
        this.context = context;
    }

    // ##################################################### //
    // ################# KEYSTORE  ######################  //
    // ##################################################### //

    /**
     * Generate the key (Android KeyStore)
     */
    public final void generateKey()
    {
        try
        {
            AlgorithmParameterSpec spec;
            // android 6+ is using a different mechanism
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {
                // The alias must match the one read in getKeyEntry. PKCS1 padding must match the
                // RSA/ECB/PKCS1Padding transformation used in load and save, or the keystore
                // rejects the cipher.
                KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder("com.dordatix.securestorage", KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT);
                builder.setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1);
                spec = builder.build();
            }
            else
            {
                // Key valid for 99 years
                Calendar start = Calendar.getInstance();
                Calendar end = Calendar.getInstance();
                end.add(Calendar.YEAR, 99);

                // The older API needs an explicit self-signed certificate: subject, serial number
                // and validity window are all required.
                spec = new KeyPairGeneratorSpec.Builder(context)
                        .setAlias("com.dordatix.securestorage")
                        .setSubject(new X500Principal("CN=test"))
                        .setSerialNumber(BigInteger.ONE)
                        .setStartDate(start.getTime())
                        .setEndDate(end.getTime())
                        .build();
            }

            // Generating under an existing alias replaces the key pair, so a file written with the
            // old key can no longer be decrypted and load falls back to an empty map.
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
            generator.initialize(spec);
            generator.generateKeyPair();
        }
        catch(Exception e)
        {
            // Failures are swallowed; callers only notice through a missing alias or entry.
            Log.d(e);
        }
    }

    // ##################################################### //
    // ################## KEYSTORE ######################  //
    // ##################################################### //

    public final File getStorageFile()
    {
        // Creates the directory as a side effect of every call; the mkdirs result is not checked.
        final File dir = new File(context.getFilesDir(), "storage");
        if (!dir.exists()) // If folder doesn't exist, create it
            dir.mkdirs();

        return new File(dir, "sstorage.dat");
    }

    public boolean storageFailed = false;
    public boolean retryKeyGeneration = true;

    public KeyStore.PrivateKeyEntry keyEntry = null;

    /**
     * Load our Key entry
     * @return the Key entry
     */
    public final KeyStore.PrivateKeyEntry getKeyEntry()
    {
        // After any keystore error, this instance returns null for the rest of its life.
        if(storageFailed)
            return null;

        // A found entry is cached, so later calls skip the keystore.
        if(keyEntry == null)
            try
            {
                KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                keyStore.load(null);

                // If the key doesn't exist we regenerate it
                if(!keyStore.containsAlias("com.dordatix.securestorage"))
                {
                    generateKey();
                }

                // Get the entry and return it
                KeyStore.Entry rawEntry = null;
                try
                {
                    rawEntry = keyStore.getEntry("com.dordatix.securestorage", null);
                }
                // Reading the entry failed: retry once with a regenerated key
                catch(Exception e)
                {
                    // Regeneration happens at most once per instance. The flag is cleared before
                    // recursing, so the recursion is only one level deep. Once it is spent,
                    // keyEntry stays null and storageFailed stays false, so the next call reads
                    // again without regenerating.
                    if(retryKeyGeneration)
                    {
                        // Prevent calling generateKey() in a loop
                        retryKeyGeneration = false;

                        // Try to generate it again
                        generateKey();

                        return getKeyEntry();
                    }
                }

                // An entry that is not a private key entry is ignored and null is returned.
                if (rawEntry != null && rawEntry instanceof KeyStore.PrivateKeyEntry)
                {
                    keyEntry = (KeyStore.PrivateKeyEntry)rawEntry;
                }
            }
            catch(Exception e)
            {
                // Something broke !

                // Remember that
                storageFailed = true;

                // Log
                Log.d(e);
            }

        // Will return null if there's no PrivateKeyEntry
        return keyEntry;
    }

    /**
     * Return true if we have the KeyEntry, false otherwise
     * @return true if we have the KeyEntry, false otherwise
     */
    public final boolean hasKey()
    {
        return getKeyEntry() != null;
    }

    // ##################################################### //
    // ##################### LOADER ###################### //
    // ##################################################### //

    public HashMap<String, Object> cache = null;

    /**
     * Load the secure storage content
     */
    @SuppressWarnings("unchecked")
    public final void load()
    {
        // If we don't have any data
        try
        {
            // A missing file yields an empty map without touching the keystore.
            if(!getStorageFile().exists())
            {
                // Create an HashMap to store local data
                cache = new HashMap<>();

                return;
            }

            // Get our Private key
            KeyStore.PrivateKeyEntry pvKey = getKeyEntry();

            // Without a key, cache keeps any previous value, or becomes an empty map below if
            // there was none. After load, cache is never null.
            if(pvKey != null)
            {
                /**
                 * Decipher
                 */
                Cipher output = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                // Decryption uses the private key; save encrypts with the certificate's public
                // key.
                output.init(Cipher.DECRYPT_MODE, pvKey.getPrivateKey());

                // Open the file
                FileInputStream fis = new FileInputStream(getStorageFile());
                try
                {
                    // Create our stream and deciphering it
                    CipherInputStream cipherInputStream = new CipherInputStream(fis, output);

                    // Build up the object
                    ObjectInputStream objectInputStream = new ObjectInputStream(cipherInputStream);

                    // Unserialize content and fill cache
                    cache = (HashMap<String, Object>) objectInputStream.readObject();

                    // Close ALL streams
                    objectInputStream.close();
                }
                finally
                {
                    fis.close();
                }
            }
        }
        catch(Exception e)
        {
            // Log
            Log.d(e);
        }

        // If we don't have any data, or there's an error
        if(cache == null)
        {
            // Create an HashMap to store local data
            cache = new HashMap<>();
        }
    }

    /**
     * Put an object inside our Secure store
     * @param object the object
     */
    public final void put(Object object)
    {
        // Should not happen
        if(!hasKey())
            throw new UnsupportedOperationException("SecureStorageBase needs API >= 21 (>=5.0)");

        // Every put stores under the same single key, replacing the previous object. The object
        // must be Serializable for save to write it; otherwise only the in-memory map changes.
        if(cache == null)
            load();

        // Put into local storage directly
        cache.put("srti_key_1", object);

        // Save
        save();
    }

    // ##################################################### //
    // ##################### SAVE ######################### //
    // ##################################################### //

    /**
     * Save the secure storage content
     */
    public final void save()
    {
        try
        {
            // Get our Private key
            KeyStore.PrivateKeyEntry pvKey = getKeyEntry();

            if(pvKey != null)
            {
                /**
                 * Cipher
                 */
                Cipher input = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                // The whole serialized map goes through RSA as one block, finished on close. It
                // must fit within key size in bytes minus 11 for PKCS1 padding, e.g. 245 bytes for
                // a 2048-bit key.
                input.init(Cipher.ENCRYPT_MODE, pvKey.getCertificate().getPublicKey());

                // Opening truncates the file, and each save rewrites the whole map.
                FileOutputStream fos = new FileOutputStream(getStorageFile());
                try
                {
                    // Write into encryptedFileOutputStream using cipherOutputStream
                    CipherOutputStream cipherOutputStream = new CipherOutputStream(fos, input);

                    // Build up the output
                    ObjectOutputStream objectOutputStream = new ObjectOutputStream(cipherOutputStream);
                    objectOutputStream.writeObject(cache);
                    // flush does not finish the RSA block; only the close below writes the ciphertext.
                    objectOutputStream.flush();

                    // Close ALL streams
                    objectOutputStream.close();
                }
                finally
                {
                    fos.close();
                }
            }
        }
        catch(Exception e)
        {
            // Log
            Log.d(e);
        }
    }

}
