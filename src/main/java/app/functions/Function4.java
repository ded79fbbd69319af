/*
 * Kotlin-compatible function type over four parameter types; it adds no method beyond Function.
 */
package app.functions;

import kotlin.Function;

public interface Function4<P1, P2, P3, P4, R> extends Function<R> {

}
