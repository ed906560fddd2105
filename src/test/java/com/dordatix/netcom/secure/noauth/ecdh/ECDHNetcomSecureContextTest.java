package com.dordatix.netcom.secure.noauth.ecdh;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import com.dordatix.crypto.Curve25519Donna;
import com.dordatix.crypto.SHA512;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * The ECDH session of a netcom connection: both ends derive the same key as the sequence does,
 * and a frame encrypted by one end is read by the other.
 */
public class ECDHNetcomSecureContextTest {

    private static byte[] sessionKey(byte[] privateKey, byte[] peerPublicKey) {
        byte[] shared = Curve25519Donna.derivePublicKey(privateKey, peerPublicKey);
        return Arrays.copyOfRange(SHA512.hash(shared), 0, 32);
    }

    @Test
    public void framesEncryptedByOneEndAreReadByTheOther() {
        byte[] base = new byte[32];
        base[0] = 9;
        byte[] phonePrivate = Curve25519Donna.generatePrivateKey();
        byte[] devicePrivate = Curve25519Donna.generatePrivateKey();
        byte[] phonePublic = Curve25519Donna.derivePublicKey(phonePrivate, base);
        byte[] devicePublic = Curve25519Donna.derivePublicKey(devicePrivate, base);

        ECDHNetcomSecureContext phone = new ECDHNetcomSecureContext();
        phone.setSharedKey(sessionKey(phonePrivate, devicePublic));
        ECDHNetcomSecureContext device = new ECDHNetcomSecureContext();
        device.setSharedKey(sessionKey(devicePrivate, phonePublic));
        assertArrayEquals(phone.getSharedKey(), device.getSharedKey());

        byte[] clear = "wifi scan".getBytes(StandardCharsets.UTF_8);
        byte[] sent = phone.encrypt(clear);
        assertFalse(Arrays.equals(clear, Arrays.copyOf(sent, clear.length)));
        assertArrayEquals(clear, device.decrypt(sent));
    }
}
