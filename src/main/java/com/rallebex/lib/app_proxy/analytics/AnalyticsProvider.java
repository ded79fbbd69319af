package com.rallebex.lib.app_proxy.analytics;

import zw.core.Lazy;
import zw.core.LazyFactory;

public final class AnalyticsProvider {
  private static final Lazy lazyAnalytics;

  public static final AnalyticsProvider instance;

  static {
    instance = new AnalyticsProvider();
    lazyAnalytics = LazyFactory.create(AnalyticsFactory.INSTANCE);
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
