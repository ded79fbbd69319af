/*
 * A minimal queue contract whose poll() may throw any checked Exception.
 */
package app.task;

public interface TaskQueue<T> {
    boolean offer(T element);

    void clear();

    T poll() throws Exception;

    boolean isEmpty();
}
