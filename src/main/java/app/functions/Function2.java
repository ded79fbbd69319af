/*
 * Kotlin-compatible function type whose invoke takes two arguments and returns R.
 */
package app.functions;

import kotlin.Function;

public interface Function2<P1, P2, R> extends Function<R> {

    R invoke(P1 param1, P2 param2);
}
