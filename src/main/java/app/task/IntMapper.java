/*
 * A task queue that also maps one int value to another.
 */
package app.task;

public interface IntMapper<T> extends TaskQueue<T> {
    int map(int arg);
}
