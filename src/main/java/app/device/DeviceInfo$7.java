package app.device;

import android.content.pm.PackageInfo;
import android.os.Build;

import com.vallelia.cleaner.StringDecoder;

import app.functions.Function0;
import app.internal.ArgChecks;
import app.internal.Lambda;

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
      if (Build.VERSION.SDK_INT >= 28) {
         PackageInfo info = DeviceInfo.packageInfo();
         ArgChecks.checkNotNullExpressionValue((Object)info, StringDecoder.decode(""));
         versionCode = info.getLongVersionCode();
      } else {
         versionCode = (long)DeviceInfo.packageInfo().versionCode;
      }

      return versionCode;
   }
}
