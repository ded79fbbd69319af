/*
 * Joins Callback2 and ResultListener for the same result type R, adding nothing.
 */
package app.weather.callback;

import zw.listener.ResultListener;

public interface ResultCallback<R> extends Callback2<R>, ResultListener<R> {
}
