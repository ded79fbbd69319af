package zw.itemcallback;

/**
 * Told of each item a task has handled, then once when all are done.
 */
public interface Callback2<T> {
    void onItem(T item);

    void onComplete();
}
