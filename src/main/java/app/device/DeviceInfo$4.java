package app.device;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.vallelia.cleaner.StringDecoder;
import com.rallebex.lib.app_proxy.app.AppProxy;
import com.rallebex.lib.app_proxy.app.AppRuntime;

import app.functions.Function0;
import app.internal.ArgChecks;
import app.internal.Lambda;

final class DeviceInfo$4 extends Lambda<PackageInfo> implements Function0<PackageInfo> {
   public static final DeviceInfo$4 INSTANCE = new DeviceInfo$4();

   DeviceInfo$4() {
      super(0);
   }

   @Override
   public final PackageInfo invoke() {
      try {
         AppRuntime runtime = AppProxy.getAppRuntime();
         ArgChecks.checkNotNullExpressionValue((Object)runtime, StringDecoder.decode(""));
         Context context = runtime.getApplicationContext();
         ArgChecks.checkNotNullExpressionValue((Object)context, StringDecoder.decode(""));
         return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
      } catch (Throwable undeclared) {
         throw rethrow(undeclared);
      }
   }

   // Rethrows a checked exception without declaring it
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
