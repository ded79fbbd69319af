/*
 * Kotlin-compatible function type over three parameter types; it adds no method beyond Function.
 */
package app.functions;

import kotlin.Function;

public interface Function3<P1, P2, P3, R> extends Function<R> {

}
