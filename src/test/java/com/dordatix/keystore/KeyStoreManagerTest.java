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

import java.util.List;
import java.util.UUID;

/**
 * Key storage: a key stored through one KeyStoreManager is read back, encrypted at rest with the
 * seed kept in the preferences, by the next one; a key stored with no cuts left is removed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KeyStoreManagerTest {

    @Test
    public void storedKeyIsReadBackByTheNextManagerAndRemovedWhenEmpty() {
        Context context = RuntimeEnvironment.getApplication();
        UUID uuid = UUID.randomUUID();
        byte[] secret = {7, 1, 2, 3, 4, 5, 6, 8};

        Key.Builder builder = new Key.Builder(1, uuid);
        builder.putCut(new Cut(30, false, secret));
        PhoneKeyStore.open(context).storeKey(builder);

        List<Key> found = PhoneKeyStore.open(context).findKeys(new KeyPattern(1));
        assertEquals(1, found.size());
        assertEquals(uuid, found.get(0).getUuid());
        assertArrayEquals(secret, found.get(0).getCut(30).part.getData());

        PhoneKeyStore.open(context).storeKey(new Key.Builder(1, uuid));
        assertTrue(PhoneKeyStore.open(context).findKeys(new KeyPattern(1)).isEmpty());
    }
}
