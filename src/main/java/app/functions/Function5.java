/*
 * Kotlin-compatible function type over five parameter types; it adds no method beyond Function.
 */
package app.functions;

import kotlin.Function;

public interface Function5<P1, P2, P3, P4, P5, R> extends Function<R> {

}
