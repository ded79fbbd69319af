/*
 * Joins int mapping, queue operations and Disposable without adding members.
 */
package app.task;

import app.disposable.Disposable;

public interface CompositeMapper<T> extends IntMapper<T>, Disposable {
}
