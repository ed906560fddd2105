/*
 * Stops, resets and releases a MediaPlayer when playback completes, so the player cannot be reused
 * afterwards.
 */
package app.player;

import android.media.MediaPlayer;

public final class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    @Override
    public final void onCompletion(MediaPlayer it) {
        it.stop();
        it.reset();
        it.release();
    }
}
