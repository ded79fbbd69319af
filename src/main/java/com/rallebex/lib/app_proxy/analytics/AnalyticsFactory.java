package com.rallebex.lib.app_proxy.analytics;

import app.functions.Function0;
import zw.runtime.Lambda;

final class AnalyticsFactory extends Lambda<AnalyticsManager> implements Function0<AnalyticsManager> {
  public static final AnalyticsFactory INSTANCE = new AnalyticsFactory();

  AnalyticsFactory() {
    super(0);
  }

  @Override
  public final AnalyticsManager invoke() {
    return new AnalyticsManager();
  }
}
