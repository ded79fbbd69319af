/*
 * Marker interface with no methods; implementers take on no obligations.
 */
package app.weather.callback;

public interface Observer {
}
