/*
 * Supplies the no-argument factory that the lazy singleton calls to build a new
 * WeatherNotification on its first read.
 */
package com.rendador.notification;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class WeatherNotification$1 extends Lambda<WeatherNotification> implements Function0<WeatherNotification> {
   public static final WeatherNotification$1 INSTANCE = new WeatherNotification$1();

   WeatherNotification$1() {
      super(0);
   }

   @Override
   public final WeatherNotification invoke() {
      return new WeatherNotification();
   }
}
