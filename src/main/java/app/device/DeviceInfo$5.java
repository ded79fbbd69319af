/*
 * Computes a hex digest of the app's first signing certificate for DeviceInfo's signatureHashLazy.
 * It reads the package's signatures through the package manager, turns the first one into its
 * character form and passes that to DeviceInfo.hashHex. Failures never propagate: an empty
 * signature array is logged at info level and exceptions at error level.
 */
package app.device;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.vallelia.cleaner.StringDecoder;
import com.rallebex.lib.app_proxy.app.AppProxy;
import com.rallebex.lib.app_proxy.app.AppRuntime;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DeviceInfo$5 extends Lambda<String> implements Function0<String> {
   public static final DeviceInfo$5 INSTANCE = new DeviceInfo$5();

   DeviceInfo$5() {
      super(0);
   }

   @Override
   public final String invoke() {
      // Starts empty so both failure paths return an empty string rather than null.
      String hash = "";

      try {
         AppRuntime runtime = AppProxy.getProxy();
         Intrinsics.checkNotNullExpressionValue((Object)runtime, StringDecoder.decode(""));
         Context context = runtime.getApplicationContext();
         Intrinsics.checkNotNullExpressionValue((Object)context, StringDecoder.decode(""));
         PackageManager packageManager = context.getPackageManager();
         Application application = AppProxy.getApplication();
         Intrinsics.checkNotNullExpressionValue(application, StringDecoder.decode(""));
         // Flag 64 asks getPackageInfo to fill the signatures array; without it the field stays
         // null and every call would take the logging branch.
         Signature[] signatures = packageManager.getPackageInfo(application.getPackageName(), 64).signatures;
         if (signatures != null && signatures.length != 0) {
            // Only the first signature is hashed; any further certificates are ignored.
            String chars = signatures[0].toCharsString();
            Intrinsics.checkNotNullExpressionValue((Object)chars, StringDecoder.decode(""));
            hash = DeviceInfo.hashHex(chars);
         } else {
            AppLogger.info(StringDecoder.decode(""), StringDecoder.decode(""));
         }
      } catch (Exception e) {
         AppLogger.error(StringDecoder.decode(""), "", e);
      }

      return hash;
   }
}
