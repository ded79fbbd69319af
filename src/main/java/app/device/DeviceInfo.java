/*
 * Gathers device and app identity values behind static accessors. App metadata (package info,
 * signing hash, version code and name) sits in Kotlin lazy values filled by the DeviceInfo$N
 * functions, so each is computed on first access and then reused. The Android ID and IMEI use a
 * layered lookup: a static field, then the process store from StoreRegistry, then the platform
 * source, writing newly read values back to both. hashHex turns a string into a lowercase hex
 * digest and serves the signature hash.
 */
package app.device;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.vallelia.cleaner.StringDecoder;
import com.rallebex.lib.app_proxy.app.AppProxy;
import com.rallebex.lib.app_proxy.app.AppRuntime;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import app.props.PropertyReader;
import app.storage2.StoreRegistry;

public final class DeviceInfo {
   public static final DeviceInfo INSTANCE = new DeviceInfo();
   /**
    * Null until getAndroidId finds a value; after that it short-circuits the store and Settings
    * lookups.
    */
   private static String cachedAndroidId;
   /**
    * Null until getCachedImei finds or reads a value; after that it short-circuits the store and
    * telephony lookups.
    */
   private static String cachedImei;
   /**
    * The version lazies read this same package info, so one query feeds all three.
    */
   private static final Lazy packageInfoLazy = LazyKt.lazy(DeviceInfo$4.INSTANCE);
   private static final Lazy signatureHashLazy = LazyKt.lazy(DeviceInfo$5.INSTANCE);
   private static final Lazy versionCodeLazy = LazyKt.lazy(DeviceInfo$7.INSTANCE);
   private static final Lazy versionNameLazy = LazyKt.lazy(DeviceInfo$6.INSTANCE);

   static {
      LazyKt.lazy(DeviceInfo$1.INSTANCE);
      LazyKt.lazy(DeviceInfo$2.INSTANCE);
      LazyKt.lazy(DeviceInfo$3.INSTANCE);
   }

   private DeviceInfo() {
   }

   private static final PackageInfo getPackageInfo() {
      return (PackageInfo)packageInfoLazy.getValue();
   }

   public static final String getSystemProperty() {
      String value = PropertyReader.read(StringDecoder.decode(""));
      // Returns the property only when it is non-null and differs from a decoded marker string;
      // otherwise it returns the empty string.
      return !Intrinsics.areEqual((Object)StringDecoder.decode(""), (Object)value) && value != null ? value : "";
   }

   /**
    * Returns the identifier from the telephony service, or the empty string when the service is
    * missing, a call throws, or the result is null; exceptions are swallowed.
    */
   public final String getImei() {
      String fallback = "";
      Application app = AppProxy.getApplication();
      String imei = "";

      try {
         Object service = app.getSystemService(StringDecoder.decode(""));
         if (service == null) {
            throw new NullPointerException(StringDecoder.decode(""));
         }

         TelephonyManager manager = (TelephonyManager)service;
         // Below API 21 getDeviceId is called directly; from 21 on, a method looked up by a
         // decoded name is invoked by reflection, and a null result stays null until the final
         // fallback.
         if (Build.VERSION.SDK_INT < 21) {
            imei = manager.getDeviceId();
         } else {
            Method method = manager.getClass().getMethod(StringDecoder.decode(""), new Class[0]);
            Object result = method.invoke(manager, new Object[0]);
            imei = result != null
               ? result.toString()
               : null;
         }
      } catch (Exception e) {
      }

      return imei != null ? imei : fallback;
   }

   public static final String getSignatureHash() {
      return (String)signatureHashLazy.getValue();
   }

   public static final long getVersionCode() {
      return ((Number)versionCodeLazy.getValue()).longValue();
   }

   public static final String getVersionName() {
      return (String)versionNameLazy.getValue();
   }

   public static final String getOsVersion() {
      return Build.VERSION.RELEASE;
   }

   public static final String getBrand() {
      return Build.BRAND;
   }

   /**
    * Checks the static cache, then the process store, then Settings.Secure, saving a newly read
    * value in both caches. A stored value equal to the decoded marker counts as absent. Example:
    * with an empty store, the first call reads Settings and saves the value, and the second call
    * returns from cachedAndroidId.
    */
   @SuppressLint({"HardwareIds"})
   public static final String getAndroidId() {
      String cachedValue = cachedAndroidId;
      if (cachedValue != null) {
         return cachedValue;
      }

      String androidId = StoreRegistry.getProcessStore().getString(StringDecoder.decode(""), StringDecoder.decode(""));
      String fallback = "";
      if (androidId != null && !Intrinsics.areEqual((Object)androidId, (Object)StringDecoder.decode(""))) {
         cachedAndroidId = androidId;
      } else {
         androidId = "";

         try {
            AppRuntime runtime = AppProxy.getProxy();
            Intrinsics.checkNotNullExpressionValue((Object)runtime, StringDecoder.decode(""));
            Context context = runtime.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue((Object)context, StringDecoder.decode(""));
            // If this throws, androidId stays the non-null empty string, so that empty value is
            // stored and cached and later calls return it without retrying.
            androidId = Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(""));
         } catch (Exception e) {
         }

         // A null from Settings is not cached, so the next call tries the lookup again.
         if (androidId != null) {
            StoreRegistry.getProcessStore().putString(StringDecoder.decode(""), androidId);
            cachedAndroidId = androidId;
         }
      }

      return androidId != null ? androidId : fallback;
   }

   public static final PackageInfo packageInfo() {
      return getPackageInfo();
   }

   /**
    * Uses the same cache order as getAndroidId, but falls back to getImei. Because getImei never
    * returns null, its result, even an empty one, is written to the store and the static field.
    */
   @SuppressLint({"HardwareIds"})
   public static final String getCachedImei() {
      String cachedValue = cachedImei;
      if (cachedValue != null) {
         return cachedValue;
      } else {
         String stored = StoreRegistry.getProcessStore().getString(StringDecoder.decode(""), StringDecoder.decode(""));
         String imei;
         if (stored != null && !Intrinsics.areEqual((Object)stored, (Object)StringDecoder.decode(""))) {
            imei = stored;
            cachedImei = stored;
         } else {
            imei = INSTANCE.getImei();
            if (imei != null) {
               StoreRegistry.getProcessStore().putString(StringDecoder.decode(""), imei);
               cachedImei = imei;
            }
         }

         return imei;
      }
   }

   /**
    * Digests the input's bytes, encoded with a decoded charset name, using a decoded algorithm
    * name, then renders each digest byte as hex.
    */
   public static final String hashHex(final String input) {
      Intrinsics.checkNotNullParameter((Object)input, StringDecoder.decode(""));

      byte[] digest;
      try {
         // Lets the compiler accept the UnsupportedEncodingException handler below
         if (false) {
            throw (UnsupportedEncodingException) null;
         }
         MessageDigest messageDigest = MessageDigest.getInstance(StringDecoder.decode(""));
         Charset charset = Charset.forName(StringDecoder.decode(""));
         Intrinsics.checkNotNullExpressionValue(charset, StringDecoder.decode(""));
         byte[] bytes = input.getBytes(charset);
         Intrinsics.checkNotNullExpressionValue((Object)bytes, StringDecoder.decode(""));
         digest = messageDigest.digest(bytes);
         Intrinsics.checkNotNullExpressionValue((Object)digest, StringDecoder.decode(""));
      } catch (NoSuchAlgorithmException e) {
         // A missing digest algorithm becomes an unchecked RuntimeException that carries the
         // cause.
         throw new RuntimeException(StringDecoder.decode(""), e);
      } catch (UnsupportedEncodingException e) {
         throw new RuntimeException(StringDecoder.decode(""), e);
      }

      // Reserves two characters per digest byte.
      StringBuilder builder = new StringBuilder(digest.length * 2);
      byte[] digestBytes = digest;
      int length = digest.length;

      for(int i = 0; i < length; ++i) {
         byte b = digestBytes[i];
         // Masking with 255 maps the signed byte into 0..255; for example byte -1 becomes 255,
         // which prints as ff instead of ffffffff.
         int value = b & 255;
         // toHexString gives a single digit for 0..15 (for example, 10 gives a), so those values
         // get the decoded prefix appended first.
         if (value < 16) {
            builder.append(StringDecoder.decode(""));
         }

         builder.append(Integer.toHexString(value));
      }

      String hex = builder.toString();
      Intrinsics.checkNotNullExpressionValue(hex, StringDecoder.decode(""));
      return hex;
   }
}
