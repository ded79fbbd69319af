/*
 * Kotlin-compatible function type with no parameters, whose invoke produces an R.
 */
package app.functions;

import kotlin.Function;

public interface Function0<R> extends Function<R> {

    R invoke();
}
