/*
 * Writes the app's profile through ProfileInstaller, either inline (any non-zero mode) or by
 * scheduling a mode-1 copy of itself on a background thread (mode 0).
 */
package profile.install;

import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ProfileInstallTask implements Runnable {
    public final Context context;
    public final int mode;

    public ProfileInstallTask(Context context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override
    public final void run() {
        switch(mode){
            // hands the write over to a single background thread
            case 0: {
                BlockingQueue workQueue = new LinkedBlockingQueue();
                // With core size 0, at most 1 thread and an unbounded queue, execute starts one
                // worker for the task, so it runs off the caller's thread; a keep-alive of 0 lets
                // that thread end once idle.
                Executor executor = new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, workQueue);

                // Mode 1 sends the new task to the default branch, so it writes instead of
                // rescheduling itself.
                Runnable task = new ProfileInstallTask(this.context, 1);
                executor.execute(task);
                break;
            }
            default:
                // The installer runs its work inline on this thread.
                ProfileInstaller.writeProfile(this.context);
        }
    }
}
