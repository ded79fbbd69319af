/*
 * Supplies the device manufacturer string from Build.MANUFACTURER as a zero-argument function;
 * DeviceInfo wraps this shared INSTANCE in a lazy value.
 */
package app.device;

import android.os.Build;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DeviceInfo$2 extends Lambda<String> implements Function0<String> {
   public static final DeviceInfo$2 INSTANCE = new DeviceInfo$2();

   DeviceInfo$2() {
      super(0);
   }

   @Override
   public final String invoke() {
      return Build.MANUFACTURER;
   }
}
