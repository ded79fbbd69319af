/*
 * Loads the PackageInfo of the app's own package, with no extra flags, for DeviceInfo's
 * packageInfoLazy. The lookup runs on the first getValue and the result is then reused, so version
 * name and version code share one package manager query.
 */
package app.device;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.vallelia.cleaner.StringDecoder;
import com.rallebex.lib.app_proxy.app.AppProxy;
import com.rallebex.lib.app_proxy.app.AppRuntime;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DeviceInfo$4 extends Lambda<PackageInfo> implements Function0<PackageInfo> {
   public static final DeviceInfo$4 INSTANCE = new DeviceInfo$4();

   DeviceInfo$4() {
      super(0);
   }

   @Override
   public final PackageInfo invoke() {
      // Every failure, including the checked NameNotFoundException from getPackageInfo, goes to
      // rethrow, so it reaches the caller as its own type rather than wrapped.
      try {
         AppRuntime runtime = AppProxy.getProxy();
         Intrinsics.checkNotNullExpressionValue((Object)runtime, StringDecoder.decode(""));
         Context context = runtime.getApplicationContext();
         Intrinsics.checkNotNullExpressionValue((Object)context, StringDecoder.decode(""));
         return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
      } catch (Throwable undeclared) {
         throw rethrow(undeclared);
      }
   }

   // Rethrows a checked exception without declaring it
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The unchecked cast lets the throwable escape unchanged; the RuntimeException return type
      // exists only so callers can write throw rethrow(...).
      throw (T) thrown;
   }
}
