/*
 * Declares an empty annotation type with default CLASS retention, so reflection cannot read it.
 */
package app.cleaner.cache;

public @interface SettingsMarker {
}
