package com.rallebex.lib.app_proxy.analytics;

/**
 * The currency of a payment, as reported with payment events.
 */
public enum CurrencyType {
}
