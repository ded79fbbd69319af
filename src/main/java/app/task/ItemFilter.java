/*
 * Adds a boolean test on a single item to a transform stage.
 */
package app.task;

import app.transform.TransformStage;

public interface ItemFilter<T> extends TransformStage<T> {
    boolean test(T item);
}
