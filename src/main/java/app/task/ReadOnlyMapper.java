/*
 * Joins the int-mapping queue with Subscription and adds no members.
 */
package app.task;

import app.reactive.Subscription;

public interface ReadOnlyMapper<T> extends IntMapper<T>, Subscription {
}
