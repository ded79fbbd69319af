/*
 * Callback pair fired at the start and end of an event, each receiving the SplashAdLoader
 * involved.
 */
package zw.splash;

public interface AdEventListener {

    void onEventStart(SplashAdLoader manager);

    void onEventEnd(SplashAdLoader manager);
}
