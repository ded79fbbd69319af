/*
 * Produces the app's version code as a long for DeviceInfo's versionCodeLazy, with invoke boxing
 * the result of getVersionCode.
 */
package app.device;

import android.content.pm.PackageInfo;
import android.os.Build;

import com.vallelia.cleaner.StringDecoder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DeviceInfo$7 extends Lambda implements Function0 {
   public static final DeviceInfo$7 INSTANCE = new DeviceInfo$7();

   DeviceInfo$7() {
      super(0);
   }

   @Override
   public Object invoke() {
      return getVersionCode();
   }

   public final long getVersionCode() {
      long versionCode;
      // API 28 added getLongVersionCode; older releases only have the int versionCode field, which
      // is widened here to long.
      if (Build.VERSION.SDK_INT >= 28) {
         PackageInfo info = DeviceInfo.packageInfo();
         Intrinsics.checkNotNullExpressionValue((Object)info, StringDecoder.decode(""));
         versionCode = info.getLongVersionCode();
      } else {
         versionCode = (long)DeviceInfo.packageInfo().versionCode;
      }

      return versionCode;
   }
}
