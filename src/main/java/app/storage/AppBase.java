/*
 * Adds nothing to ComponentBase; all behaviour is inherited unchanged.
 */
package app.storage;

import app.component.ComponentBase;

public class AppBase extends ComponentBase {
}
