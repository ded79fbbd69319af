/*
 * Holds two public integer counts with no logic; both start at zero.
 */
package app.config2;

public class Settings2 {
    public int primaryCount;
    public int secondaryCount;
}
