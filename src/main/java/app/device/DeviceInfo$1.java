/*
 * Supplies the device model string from Build.MODEL as a zero-argument function; DeviceInfo wraps
 * this shared INSTANCE in a lazy value.
 */
package app.device;

import android.os.Build;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DeviceInfo$1 extends Lambda<String> implements Function0<String> {
   public static final DeviceInfo$1 INSTANCE = new DeviceInfo$1();

   DeviceInfo$1() {
      super(0);
   }

   @Override
   public final String invoke() {
      return Build.MODEL;
   }
}
