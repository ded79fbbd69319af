/*
 * A plain ComponentBase subclass with no members; all behaviour is inherited.
 */
package app.storage;

import app.component.ComponentBase;

public class TempPath extends ComponentBase {
}
