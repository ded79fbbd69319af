/*
 * A zero-argument Kotlin function whose invoke builds a new AnalyticsManager on every call; its
 * shared INSTANCE seeds the lazy holder in AnalyticsProvider.
 */
package com.rallebex.lib.app_proxy.analytics;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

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
