/*
 * Generic callback: call takes any number of arguments and returns R.
 */
package app.weather.callback;

public interface Callback2<R> {
    R call(Object... objects);
}
