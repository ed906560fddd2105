/*
 * On a playback error, stops, resets and releases the player and returns true to mark the error as
 * handled.
 */
package app.player;

import android.media.MediaPlayer;

public final class PlayerErrorListener implements MediaPlayer.OnErrorListener {
    @Override
    public final boolean onError(MediaPlayer it, int what, int extra) {
        it.stop();
        it.reset();
        it.release();
        return true;
    }
}
