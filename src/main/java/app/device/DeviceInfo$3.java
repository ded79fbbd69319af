/*
 * Supplies the platform SDK level as a zero-argument function, and DeviceInfo wraps the shared
 * INSTANCE in a lazy value.
 */
package app.device;

import android.os.Build;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DeviceInfo$3 extends Lambda implements Function0 {
   public static final DeviceInfo$3 INSTANCE = new DeviceInfo$3();

   DeviceInfo$3() {
      super(0);
   }

   @Override
   public Object invoke() {
      return getSdkInt();
   }

   public final int getSdkInt() {
      return Build.VERSION.SDK_INT;
   }
}
