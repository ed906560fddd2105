package com.dordatix.framing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;

/**
 * The key store file: frames written with a seed and passphrase read back the same, and cannot be
 * read with another passphrase.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FramesTest {

    private final byte[] seed = "0123456789abcdef".getBytes(StandardCharsets.UTF_8);

    @Test
    public void framesReadBackWithTheSameSeedAndPassphraseOnly() {
        Context context = RuntimeEnvironment.getApplication();
        FramePart uuid = new FramePart(24, false, new byte[] {1, 2, 3, 4});
        FramePart name = new FramePart(56, true, "station".getBytes(StandardCharsets.UTF_8));
        Frames frames = new Frames(new Frame[] {new Frame(3, new FramePart[] {uuid, name})});
        byte[] passphrase = "1234".getBytes(StandardCharsets.UTF_8);

        byte[] blob = frames.serialize(context, seed, passphrase);

        Frames read = Frames.parse(context, blob, seed, passphrase);
        assertEquals(1, read.frames.length);
        assertEquals(3, read.frames[0].getType());
        assertArrayEquals(new FramePart[] {uuid, name}, read.frames[0].getParts());

        assertNull(Frames.parse(context, blob, seed, "4321".getBytes(StandardCharsets.UTF_8)));
        assertNull(Frames.parse(context, blob, seed, null));
    }
}
