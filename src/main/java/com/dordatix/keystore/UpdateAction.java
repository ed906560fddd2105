/*
 * Carries one pending change to a key (its edited cuts, removed cut types and whether any edit is
 * encrypted) so the queue worker can apply it later. canRun decides whether the change may go
 * ahead, and run rebuilds the key and sends it either to local storage or to the keychain. The
 * outcome goes to listener, and setting done releases the worker that polls it.
 */
package com.dordatix.keystore;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.UUID;

class UpdateAction extends Action {

    public final int type;
    public final UUID keyId;
    public final ArrayList<Cut> cuts;
    public final ArrayList<Integer> removedCutTypes;
    public final boolean hasEncryptedCut;

    /**
     * Copies the key's edits and removed types into new lists, so changes to the key's own
     * collections after construction do not alter this action. The encryption scan stops at the
     * first encrypted cut.
     */
    public UpdateAction(KeyStoreManager keyStoreManager, Key key) {
        super(keyStoreManager);
        this.type = key.frame.getType();
        this.keyId = key.getUuid();
        this.cuts = new ArrayList<>(key.edits.values());
        this.removedCutTypes = new ArrayList<>(key.removedTypes);
        boolean hasEncryptedCut = false;
        for (Cut cut : key.edits.values()) {
            if (FramePartCiphering.isEncrypted(cut.part)) {
                hasEncryptedCut = true;
                break;
            }
        }
        this.hasEncryptedCut = hasEncryptedCut;
    }

    /**
     * Refuses type 3 keys. Refuses encrypted edits unless sharing mode is 3, and refuses any
     * change while sharing mode is 2. For type 1, the change is allowed only if no key matches
     * KeyPattern(1) or the first match has this keyId. On false, the worker reports error code 1
     * and sets done itself.
     */
    @Override
    public final boolean canRun() {
        int type = this.type;
        if (3 == type) {
            return false;
        } else {
            KeyStoreManager keyStoreManager = this.keyStoreManager;
            int sharingMode = keyStoreManager.sharingMode;
            if (hasEncryptedCut && 3 != sharingMode) {
                return false;
            } else if (2 == sharingMode) {
                return false;
            } else if (1 == type) {
                ArrayList<Key> roomKeys = keyStoreManager.findKeys(new KeyPattern(1));
                if (!roomKeys.isEmpty()) {
                    Key roomKey = roomKeys.get(0);
                    if (!keyId.equals(roomKey.getUuid())) {
                        return false;
                    }
                }
            }
        }
        if (2 == type) {
            for (Cut editedCut : cuts) {
                if (editedCut.part.getType() == 30) {
                    return true;
                }
            }
            if (removedCutTypes.contains(30)) {
                return true;
            }
        }
        return true;
    }

    @Override
    public final void run() {
        ArrayList<Key> keysToStore = new ArrayList<>();
        ArrayList<Key> keysForKeychain = new ArrayList<>();
        final ArrayList<Key> keysForKeychainFinal = keysForKeychain;
        ArrayList<Cut> cuts = this.cuts;
        ArrayList<Integer> removedCutTypes = this.removedCutTypes;
        // With no edits and no removals there is nothing to write, so success is reported straight
        // away.
        if (cuts.isEmpty() && removedCutTypes.isEmpty()) {
            finish();
        } else {
            KeyStoreManager keyStoreManager = this.keyStoreManager;
            Key oldKey = keyStoreManager.keys.get(keyId);
            Key.Builder keyBuilder;
            // A key missing from the in-memory map is looked up in the keychain only when one is
            // configured. If both lookups miss, a fresh builder with this type and id is used.
            if (keyStoreManager.keychainConfigured && null == oldKey) {
                oldKey = keyStoreManager.keychainManager.findKey(keyId);

            }
            if (oldKey == null) {
                keyBuilder = new Key.Builder(type, keyId);
            } else {
                keyBuilder = oldKey.toBuilder();
            }
            for (Cut editedCut : cuts) {
                keyBuilder.putCut(editedCut);
            }
            // Removing cut type 24 is refused: the error is reported and done is set before
            // anything is stored, so the edits already put into the builder are dropped.
            for (Integer removedType : removedCutTypes) {
                if (removedType.intValue() == 24) {
                    if (null != listener) {
                        listener.onError(new Error("Can't remove that cut type."));
                    }
                    done = true;
                    return;
                }
                keyBuilder.cuts.remove(removedType);
            }
            // Cut 38 picks the destination: its data, read as a big-endian int, must equal 1 and a
            // keychain must be configured. Data bytes 00 00 00 01 give 1 and go to the keychain.
            // Null data counts as 0, and a missing cut stays local.
            Cut cutShardingGeneric = keyBuilder.build().getCut(38);
            if (null == cutShardingGeneric) {
                keysToStore.add(keyBuilder.build());
            } else {
                byte[] data = cutShardingGeneric.part.getData();
                if (1 == (data == null ? 0 : ByteBuffer.wrap(data).getInt()) && this.keyStoreManager.keychainConfigured) {
                    keysForKeychain.add(keyBuilder.build());
                } else {
                    keysToStore.add(keyBuilder.build());
                }
            }
            for (Key key : keysToStore) {
                keyStoreManager.storeKey(key.toBuilder());
            }
            // For keychain keys, done is set later by the listener callbacks, not here.
            if (keysForKeychain.isEmpty()) {
                finish();
            } else {
                if (keyStoreManager.keychainConfigured) {
                    keyStoreManager.keychainManager.setKeys(keysForKeychain, new KeychainManager.Listener() {
                        @Override
                        public void onSuccess() {
                            finish();
                        }

                        @Override
                        public void onError(String message, KeychainManager.KeychainUpdateError code) {
                            // A network failure falls back to local storage and still reports
                            // success. Any other failure reports the message and releases the
                            // worker without storing.
                            if(code == KeychainManager.KeychainUpdateError.NETWORK) {
                                KeyStoreManager keyStoreManager = UpdateAction.this.keyStoreManager;
                                for (Key key : keysForKeychainFinal) {
                                    keyStoreManager.storeKey(key.toBuilder());
                                }
                                finish();
                            } else {
                                if (null != listener) {
                                    listener.onError(new Error(message));
                                }
                                done = true;
                            }
                        }
                    });
                } else {
                    throw new IllegalStateException("Tried to set a key in keychain when it was not configured");
                }
            }
        }
    }

    /**
     * Success is reported before done is set, so the listener runs before the worker moves on.
     */
    public final void finish() {
        if (null != listener) {
            listener.onSuccess();
        }
        done = true;
    }
}
