/*
 * Links a CancellationSignal to a coroutine Job, cancelling the job when the signal fires.
 */
package app.compat.api;

import android.os.CancellationSignal;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;

public final class JobCancellationListener implements CancellationSignal.OnCancelListener {
    public final Job job;

    public JobCancellationListener(Job job) {
        this.job = job;
    }

    /**
     * A null cause makes JobSupport create its default CancellationException.
     */
    @Override
    public final void onCancel() {
        ((JobSupport) this.job).cancel((java.util.concurrent.CancellationException) null);
    }
}
