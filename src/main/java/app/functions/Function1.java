/*
 * Kotlin-compatible function type whose invoke takes one argument and returns R.
 */
package app.functions;

import kotlin.Function;

public interface Function1<P1, R> extends Function<R> {

    R invoke(P1 param1);
}
