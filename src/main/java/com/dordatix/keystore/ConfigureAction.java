/*
 * Configures the key store. run first creates a UUID, a key, the wrapped key, a nonce and the
 * encrypted nonce. It sends the UUID, wrapped key, encrypted nonce and label to the configurer. On
 * success it copies the master key, adds cuts holding all these values plus the returned encoded
 * label, stores it, and records the payload as passphrase and state. Both callbacks notify the
 * listener and then set done.
 */
package com.dordatix.keystore;

import com.dordatix.api.error.RequestError;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.UUID;

class ConfigureAction extends Action {

    public final byte[] payload;
    public final String label;
    public final KeyStoreConfigurer configurer;
    public final KeysGenerator generator;

    public ConfigureAction(KeyStoreManager keyStoreManager, KeyStoreConfigurer configurer, KeysGenerator generator, byte[] payload, String label) {
        super(keyStoreManager);
        this.configurer = configurer;
        this.generator = generator;

        // Defensive copy
        this.payload = Arrays.copyOf(payload, payload.length);
        this.label = label;
    }

    @Override
    public boolean canRun() {
        // The action may run when sharing is off, or when sharing is on with mode 3, the same mode
        // value it later passes to updateState.
        return !keyStoreManager.sharingEnabled || keyStoreManager.sharingMode == 3;
    }

    @Override
    public void run() {

        // All values are generated before the request, so the success callback stores exactly the
        // bytes the configurer received.
        final byte[] uuid = UUIDUtils.toBytes(UUID.randomUUID());
        final byte[] key = generator.createKey();
        final byte[] wrappedKey = generator.wrap(key);
        final byte[] nonce = generator.createNonce();
        final byte[] encryptedNonce = generator.encrypt(nonce);

        final KeyStoreConfigurer.Listener listener = new KeyStoreConfigurer.Listener() {
            @Override
            public void onSuccess(byte[] encodedLabel) {

                final Key.Builder builder = keyStoreManager.getMasterKey().toBuilder();

                // The version cut is the single byte 1; the type-18 cut holds the int 0 as four
                // big-endian bytes.
                final Cut versionCut = new Cut(16, false, ByteBuffer.allocate(1).put((byte) 1).array());
                final Cut rotCut = new Cut(18, 0);
                // The UUID and the raw key are stored with marshalled set to true; the other cuts
                // use false.
                final Cut uuidCut = new Cut(22, true, uuid);

                builder.putCut(versionCut);
                builder.putCut(rotCut);
                builder.putCut(uuidCut);
                builder.putCut(new Cut(2, false, encodedLabel));
                builder.putCut(new Cut(6, false, wrappedKey));
                builder.putCut(new Cut(8, true, key));
                builder.putCut(new Cut(34, false, encryptedNonce));
                builder.putCut(new Cut(36, false, nonce));

                // These manager fields are assigned before storeKey and updateState are called
                // with this builder and the same payload.
                keyStoreManager.storedVersion = 0;
                keyStoreManager.passphrase = payload;
                keyStoreManager.storeKey(builder);
                keyStoreManager.updateState(payload, true, false, 3);

                if (ConfigureAction.this.listener != null) {
                    ConfigureAction.this.listener.onSuccess();
                }
                // done is set only after the listener has been told of success; the error path
                // keeps the same order.
                done = true;
            }

            @Override
            public void onError(RequestError error) {
                if (ConfigureAction.this.listener != null) {
                    ConfigureAction.this.listener.onError(error);
                }
                done = true;
            }
        };

        configurer.configure(uuid, wrappedKey, encryptedNonce, label, listener);
    }
}
