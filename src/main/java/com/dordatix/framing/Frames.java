package com.dordatix.framing;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordatix.logger.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The frames of the key store file. serialize writes them as one blob encrypted with AES-GCM
 * under a key derived from the seed and the optional passphrase (a random 12-byte IV comes
 * first); parse reads such a blob back and returns null when it cannot be decrypted or read.
 */
public final class Frames {

    private static final int FORMAT_VERSION = 1;
    private static final int IV_LENGTH = 12;
    private static final int TAG_BITS = 128;

    public final Frame[] frames;

    public Frames(@NonNull Frame[] frames) {
        this.frames = frames;
    }

    @NonNull
    public byte[] serialize(@NonNull Context context, @Nullable byte[] seed, @Nullable byte[] passphrase) {
        if (seed == null) {
            throw new IllegalStateException("Cannot serialize frames without a seed");
        }
        try {
            ByteArrayOutputStream plain = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(plain);
            out.writeInt(FORMAT_VERSION);
            out.writeInt(frames.length);
            for (Frame frame : frames) {
                out.writeInt(frame.getType());
                out.writeInt(frame.getParts().length);
                for (FramePart part : frame.getParts()) {
                    out.writeInt(part.getType());
                    out.writeBoolean(part.isMarshalled());
                    out.writeInt(part.getData().length);
                    out.write(part.getData());
                }
            }
            out.flush();

            byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key(seed, passphrase), new GCMParameterSpec(TAG_BITS, iv));
            byte[] sealed = cipher.doFinal(plain.toByteArray());
            byte[] result = new byte[IV_LENGTH + sealed.length];
            System.arraycopy(iv, 0, result, 0, IV_LENGTH);
            System.arraycopy(sealed, 0, result, IV_LENGTH, sealed.length);
            return result;
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException("Cannot serialize frames", e);
        }
    }

    @Nullable
    public static Frames parse(@NonNull Context context, @NonNull byte[] data, @Nullable byte[] seed, @Nullable byte[] passphrase) {
        if (seed == null || data.length <= IV_LENGTH) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, key(seed, passphrase), new GCMParameterSpec(TAG_BITS, data, 0, IV_LENGTH));
            byte[] plain = cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);

            DataInputStream in = new DataInputStream(new ByteArrayInputStream(plain));
            if (in.readInt() != FORMAT_VERSION) {
                return null;
            }
            Frame[] frames = new Frame[in.readInt()];
            for (int i = 0; i < frames.length; i++) {
                int frameType = in.readInt();
                FramePart[] parts = new FramePart[in.readInt()];
                for (int j = 0; j < parts.length; j++) {
                    int partType = in.readInt();
                    boolean marshalled = in.readBoolean();
                    byte[] bytes = new byte[in.readInt()];
                    in.readFully(bytes);
                    parts[j] = new FramePart(partType, marshalled, bytes);
                }
                frames[i] = new Frame(frameType, parts);
            }
            return new Frames(frames);
        } catch (IOException | GeneralSecurityException | RuntimeException e) {
            Logger.error(e, "Cannot parse frames");
            return null;
        }
    }

    private static SecretKeySpec key(byte[] seed, @Nullable byte[] passphrase) throws GeneralSecurityException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.update(seed);
        if (passphrase != null) {
            digest.update(passphrase);
        }
        return new SecretKeySpec(digest.digest(), "AES");
    }
}
