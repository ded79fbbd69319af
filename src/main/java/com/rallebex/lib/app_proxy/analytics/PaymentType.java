package com.rallebex.lib.app_proxy.analytics;

/**
 * How a payment was made, as reported with payment events.
 */
public enum PaymentType {
}
