package app.filter;

/**
 * Handle of a task scheduled on a {@link WarpClock}.
 *
 * @param <T> the result type of the task
 */
public interface TaskHandle<T> {

    /**
     * Cancels the task; a task that has already run is not affected.
     */
    void cancel();
}
