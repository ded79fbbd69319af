/*
 * Redeclares poll() without the checked Exception of TaskQueue.
 */
package app.task;

public interface SafeQueue<T> extends TaskQueue<T> {
    @Override
    T poll();
}
