/*
 * Creates threads for an executor that all carry the same name and the configured daemon flag.
 */
package threads

import java.util.concurrent.ThreadFactory

class NamedThreadFactory(
    val name: String,
    val daemon: Boolean,
) : ThreadFactory {
    override fun newThread(runnable: Runnable) =
        Thread(runnable, name)
            .apply { isDaemon = daemon }
}
