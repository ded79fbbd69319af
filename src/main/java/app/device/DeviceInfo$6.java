/*
 * Reads versionName from DeviceInfo's cached PackageInfo for versionNameLazy; a failed package
 * lookup propagates to the caller of getVersionName.
 */
package app.device;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DeviceInfo$6 extends Lambda<String> implements Function0<String> {
   public static final DeviceInfo$6 INSTANCE = new DeviceInfo$6();

   DeviceInfo$6() {
      super(0);
   }

   @Override
   public final String invoke() {
      return DeviceInfo.packageInfo().versionName;
   }
}
