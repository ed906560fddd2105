package com.dordatix.keystore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.dordatix.base.model.user.User;
import com.dordatix.base.peltavan.notifier.UserNotifier;
import com.dordatix.basekeystore.trusteddevice.TrustedDeviceKeystoreStorageImpl;
import com.dordatix.basekeystore.trusteddevice.TrustedDeviceManagerImpl;
import com.dordatix.basekeystore.trusteddevice.TrustedDeviceStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

/**
 * The trusted device: the user's choice is kept in the phone's key store (through its update
 * queue) under the user's id and read back by the next start; withdrawing trust keeps the phone trusted
 * for a 21-day grace period, after which it no longer is.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrustedDeviceJobTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private KeyStoreManager keyStore;

    /** The trusted-device manager of one app start, on the phone's key store. */
    private TrustedDeviceManagerImpl start() {
        keyStore = PhoneKeyStore.open(context);
        UserNotifier users = new UserNotifier();
        users.model = User.builder().setId("user-1").setEmail("user@example.com").build();
        return new TrustedDeviceManagerImpl(users, new TrustedDeviceKeystoreStorageImpl(keyStore));
    }

    private static void await(String what, Supplier<Boolean> condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.get(); i++) {
            Thread.sleep(30);
        }
        assertTrue(what, condition.get());
    }

    @Test
    public void trustIsKeptWithdrawnWithAGracePeriodAndLostAfterIt() throws Exception {
        TrustedDeviceManagerImpl devices = start();
        assertEquals(TrustedDeviceStatus.Unknown.INSTANCE, devices.getStatus());
        assertFalse(devices.isTrusted());

        devices.setTrusted(true);
        await("trust was not kept for the next start", () -> start().getStatus() instanceof TrustedDeviceStatus.Trusted);
        assertEquals(new TrustedDeviceStatus.Trusted("user-1"), start().getStatus());

        devices.setTrusted(false);
        await("trust was not withdrawn", () -> start().getStatus() instanceof TrustedDeviceStatus.Untrusted);
        TrustedDeviceManagerImpl next = start();
        assertTrue(next.getStatus() instanceof TrustedDeviceStatus.Untrusted);
        assertTrue("the grace period is over at once", next.isTrusted());

        // Trust withdrawn 22 days ago, as the key store would hold it then.
        Key key = new TrustedDeviceKeystoreStorageImpl(keyStore).getOrCreateKey();
        key.replaceCut(new Cut(58, System.currentTimeMillis() - TimeUnit.DAYS.toMillis(22)));
        keyStore.enqueueUpdate(key, null);
        await("the grace period did not end", () -> !next.isTrusted());
    }
}
