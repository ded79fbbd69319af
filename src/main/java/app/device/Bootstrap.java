/*
 * Exposes a static init entry point whose body performs no action.
 */
package app.device;

public class Bootstrap {

    public static void init() {
    }
}
