package zw.listener;

/**
 * Receives the result of a job.
 */
public interface ResultListener<R> {
}
