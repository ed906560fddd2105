/*
 * Runs each submitted command immediately on the calling thread, with no queue.
 */
package concurrent.executors;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
  @Override
  public void execute(Runnable command) {
    command.run();
  }
}
