package com.dordatix.crypto.spake2plus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dordatix.crypto.spake2plus.exceptions.InvalidState;
import com.dordatix.crypto.spake2plus.exceptions.Spake2PlusException;

import org.bouncycastle.asn1.nist.NISTNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.generators.PKCS5S2ParametersGenerator;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.util.encoders.Hex;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Secure pairing: the phone's SPAKE2+ prover (PasswordProof, Prover) runs the exchange against a
 * device-side verifier that knows the same passcode, and both end with the same key; a device
 * that does not know the passcode is refused and no key is released.
 */
public class ProverPairingTest {

    private static final X9ECParameters P256 = NISTNamedCurves.getByName("P-256");
    private static final ECPoint M = P256.getCurve().decodePoint(Hex.decode("02886e2f97ace46e55ba9dd7242579f2993b64e16ef3dcab95afd497333d8fa12f"));
    private static final ECPoint N = P256.getCurve().decodePoint(Hex.decode("03d8bbd6c639c62937b04d997f38c3770719c629d7014d49a24b4f98baa1292b49"));
    private static final byte[] SALT = "SPAKE2P Key Salt".getBytes(StandardCharsets.US_ASCII);
    private static final int ITERATIONS = 1000;

    private byte[] ka;
    private byte[] ke;

    private static byte[] hmac(byte[] key, byte[] data) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key, "HmacSHA256"));
        return mac.doFinal(data);
    }

    private static void put(ByteArrayOutputStream out, byte[] data) {
        for (int i = 0; i < 8; i++) out.write((int) ((long) data.length >>> (8 * i)));
        out.write(data, 0, data.length);
    }

    /** The device side: returns Y and cB for the prover's X, and keeps cA, Ka and Ke. */
    private byte[][] verifierAnswer(int passcode, byte[] context, byte[] x, byte[][] expectedConfirmation) throws Exception {
        byte[] pw = {(byte) passcode, (byte) (passcode >> 8), (byte) (passcode >> 16), (byte) (passcode >> 24)};
        PKCS5S2ParametersGenerator generator = new PKCS5S2ParametersGenerator(new SHA256Digest());
        generator.init(pw, SALT, ITERATIONS);
        byte[] ws = ((KeyParameter) generator.generateDerivedParameters(80 * 8)).getKey();
        BigInteger n = P256.getN();
        BigInteger w0 = new BigInteger(1, Arrays.copyOfRange(ws, 0, 40)).mod(n);
        BigInteger w1 = new BigInteger(1, Arrays.copyOfRange(ws, 40, 80)).mod(n);
        BigInteger y = new BigInteger(1, MessageDigest.getInstance("SHA-256").digest(context)).mod(n);
        ECPoint pointX = P256.getCurve().decodePoint(x);
        ECPoint pointY = P256.getG().multiply(y).add(N.multiply(w0)).normalize();
        ECPoint z = pointX.subtract(M.multiply(w0)).multiply(y).normalize();
        ECPoint v = P256.getG().multiply(w1).multiply(y).normalize();
        byte[] w0Bytes = new byte[32];
        byte[] w0Raw = w0.toByteArray();
        int copy = Math.min(32, w0Raw.length);
        System.arraycopy(w0Raw, w0Raw.length - copy, w0Bytes, 32 - copy, copy);

        ByteArrayOutputStream tt = new ByteArrayOutputStream();
        put(tt, context);
        put(tt, new byte[0]);
        put(tt, new byte[0]);
        put(tt, M.getEncoded(false));
        put(tt, N.getEncoded(false));
        put(tt, x);
        put(tt, pointY.getEncoded(false));
        put(tt, z.getEncoded(false));
        put(tt, v.getEncoded(false));
        put(tt, w0Bytes);
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(tt.toByteArray());
        ka = Arrays.copyOfRange(hash, 0, 16);
        ke = Arrays.copyOfRange(hash, 16, 32);
        byte[] prk = hmac(new byte[32], ka);
        byte[] info = "ConfirmationKeys\u0001".getBytes(StandardCharsets.US_ASCII);
        byte[] kc = hmac(prk, info);
        byte[] yEncoded = pointY.getEncoded(false);
        expectedConfirmation[0] = hmac(Arrays.copyOfRange(kc, 0, 16), yEncoded);
        byte[] cB = hmac(Arrays.copyOfRange(kc, 16, 32), x);
        return new byte[][]{yEncoded, cB};
    }

    private Prover startProver(byte[] context, int passcode, byte[][] roundOne) {
        PasswordProof proof = new PasswordProof(passcode, new PasswordDerivation.PBKDF2(ITERATIONS, SALT),
                CipherSuite.P256_SHA256_HKDFSHA256_HMACSHA256);
        Prover prover = new Prover(context);
        roundOne[0] = prover.startRoundOne(proof);
        return prover;
    }

    @Test
    public void proverAndVerifierWithTheSamePasscodeShareOneKey() throws Exception {
        byte[] context = MessageDigest.getInstance("SHA-256").digest("preamble".getBytes(StandardCharsets.US_ASCII));
        byte[][] x = new byte[1][];
        Prover prover = startProver(context, 123456, x);
        assertEquals(65, x[0].length);

        byte[][] cA = new byte[1][];
        byte[][] answer = verifierAnswer(123456, context, x[0], cA);
        byte[] proverConfirmation = prover.computeRoundTwo(new VerifierRound(answer[0], answer[1]));

        assertArrayEquals(cA[0], proverConfirmation);
        assertArrayEquals(ke, prover.getSharedKey());
        assertEquals(State.KeyConfirmationCompleted, prover.state);
    }

    @Test
    public void aDeviceWithAnotherPasscodeIsRefusedAndNoKeyIsReleased() throws Exception {
        byte[] context = MessageDigest.getInstance("SHA-256").digest("preamble".getBytes(StandardCharsets.US_ASCII));
        byte[][] x = new byte[1][];
        Prover prover = startProver(context, 123456, x);

        byte[][] answer = verifierAnswer(654321, context, x[0], new byte[1][]);
        try {
            prover.computeRoundTwo(new VerifierRound(answer[0], answer[1]));
            fail("the confirmation of a device with another passcode was accepted");
        } catch (Exception e) {
            assertTrue(e instanceof Spake2PlusException);
        }
        try {
            prover.getSharedKey();
            fail("a key was released without confirmation");
        } catch (Exception e) {
            assertTrue(e instanceof InvalidState);
        }
    }
}
