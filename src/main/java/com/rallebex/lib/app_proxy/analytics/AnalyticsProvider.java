/*
 * Hands out one process-wide IAnalytics. getAnalytics goes through the singleton to a Kotlin lazy
 * value built from AnalyticsFactory, so the AnalyticsManager is created on the first request and
 * reused afterward.
 */
package com.rallebex.lib.app_proxy.analytics;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class AnalyticsProvider {
  private static final Lazy lazyAnalytics;

  public static final AnalyticsProvider instance;

  static {
    instance = new AnalyticsProvider();
    lazyAnalytics = LazyKt.lazy(AnalyticsFactory.INSTANCE);
  }

  private AnalyticsProvider() {
  }

  private final IAnalytics resolveAnalytics() {
    return (IAnalytics)this.lazyAnalytics.getValue();
  }

  public static final IAnalytics getAnalytics() {
    return instance.resolveAnalytics();
  }
}
