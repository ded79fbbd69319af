/*
 * Supplies an Observables of T each time provide() is called.
 */
package app.task;

import app.transform.Observables;

public interface ValueProvider<T> {
    Observables<T> provide();
}
