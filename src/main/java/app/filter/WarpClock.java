package app.filter;

import java.time.Clock;
import java.util.concurrent.TimeUnit;

/**
 * A clock that can run tasks once it has advanced by a given time, so that waits measured on it
 * (see FilterEntry.awaitNotify and FilterEntry.pause) follow the clock rather than the wall time.
 */
public abstract class WarpClock extends Clock {

    /**
     * Runs the task once the clock has advanced by the given time.
     *
     * @return a handle that cancels the task if it has not run yet
     */
    public abstract TaskHandle<?> schedule(Runnable task, long time, TimeUnit unit);
}
