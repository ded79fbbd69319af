package zw.model;

/**
 * The battery state a battery broadcast carries to the charging screen.
 */
public class ChargingScreenInfo {
}
