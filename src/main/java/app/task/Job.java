/*
 * Narrows Callable so that call() throws no checked exception.
 */
package app.task;

import java.util.concurrent.Callable;

public interface Job<T> extends Callable<T> {
    @Override
    T call();
}
