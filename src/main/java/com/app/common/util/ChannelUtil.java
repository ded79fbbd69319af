/*
 * Resolves the app's distribution channel string and keeps it both in a static field and in
 * PrefsStore. readChannel tries, in order, the in-memory value, an override from
 * setOverrideChannel, a stored preference, an asset file and a manifest meta-data entry, then
 * falls back to a decoded default. Manifest lookups go through getApplicationInfo and
 * getMetaBundle, which return null instead of throwing. Once a non-empty channel is cached, later
 * calls return it unchanged, so setOverrideChannel only takes effect if called before the first
 * readChannel.
 */
package com.app.common.util;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.vallelia.cleaner.StringDecoder;
import com.rallebex.lib.app_proxy.app.AppProxy;

import app.device.AppLogger;
import app.storage3.PrefsStore;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class ChannelUtil {

	private static final String channelMetaKey = StringDecoder.decode("");
	private static final String metaKey = StringDecoder.decode("");

	/**
	 * Reads only what is already stored under metaKey; it does not run the readChannel lookup.
	 */
	public static String getMetaChannel() {
		return PrefsStore.getString(metaKey);
	}

	public static String getChannel() {
		return PrefsStore.getString(channelMetaKey);
	}

	/**
	 * Returns null when AppProxy has no application, when the PackageManager is null, or when the
	 * own package cannot be found; any other exception is logged and also yields null.
	 * GET_META_DATA is needed so that metaData is filled in.
	 */
	private static ApplicationInfo getApplicationInfo() {
		try {
			Application context = AppProxy.getApplication();
			if (context == null) return null;
			ApplicationInfo appInfo = null;
			PackageManager packageManager = context.getPackageManager();
			if (packageManager != null) {
				try {
					appInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
				} catch (PackageManager.NameNotFoundException e) {
					AppLogger.error(StringDecoder.decode(""), StringDecoder.decode(""), e);
				}
			}
			return appInfo;
		} catch (Exception e) {
			AppLogger.error(StringDecoder.decode(""), StringDecoder.decode(""), e);
			return null;
		}
	}

	private static Bundle getMetaBundle() {
		ApplicationInfo applicationInfo = getApplicationInfo();
		if (applicationInfo != null) {
			return applicationInfo.metaData;
		}
		return null;
	}

	/**
	 * True when the resolved channel contains either of two decoded markers; this triggers and
	 * caches the full readChannel lookup.
	 */
	public static boolean isTestChannel() {
		String channel = readChannel(AppProxy.getApplication());
		return channel != null && (channel.contains(StringDecoder.decode("")) || channel.contains(StringDecoder.decode("")));
	}

	/**
	 * Unlike getApplicationInfo, this does not check for a missing application, so it throws if
	 * AppProxy has none yet.
	 */
	public static boolean isDebugPackage() {
		return StringDecoder.decode("").equalsIgnoreCase(AppProxy.getApplication().getPackageName());
	}

	//id 渠道号
	private static final String channelKey = StringDecoder.decode("");

	/**
	 * Consulted only while the cached channel is still empty.
	 */
	private static String overrideChannel = null;
	public static void setOverrideChannel(String overrideChannel) {
		ChannelUtil.overrideChannel = overrideChannel;
	}

	private static String channel = null;
	public static String readChannel(Context context) {
		if (!TextUtils.isEmpty(channel)) return channel;

		if (!TextUtils.isEmpty(overrideChannel)) {
			channel = overrideChannel;
			return channel;
		}

		// The stored preference comes first, so after one successful asset or manifest read, later
		// processes skip both.
		String channelName = PrefsStore.getString(channelKey);
		if (TextUtils.isEmpty(channelName)) {
			String assetChannel = readAssetChannel(context, StringDecoder.decode(""));//从配置中取数据
			if (assetChannel != null) {
				// Strips newlines, so an asset containing "abc\n" yields "abc"; carriage returns
				// are kept.
				channelName = assetChannel.replaceAll("\n", "");
			}
			AppLogger.debug(StringDecoder.decode(""),StringDecoder.decode("") + channelName + StringDecoder.decode(""));
		}
		if (TextUtils.isEmpty(channelName)) {
			channelName = getMetaData(StringDecoder.decode(""));// 从AndroidManifest.xml的meta获取data
			AppLogger.debug(StringDecoder.decode(""), StringDecoder.decode("") + channelName);
		}
		// Only a non-empty result is persisted; the fallback default is cached for this process
		// only, so the next process retries the asset and manifest.
		if (!TextUtils.isEmpty(channelName)) {
			channel = channelName;
			PrefsStore.putString(channelKey, channelName);
		} else {
			channel = StringDecoder.decode("");
		}
		AppLogger.debug(StringDecoder.decode(""), StringDecoder.decode("") + channel);
		return channel;
	}

	/**
	 * Returns "" for an empty key or a missing bundle, but Bundle.getString gives null when the
	 * key is absent, so callers can still get null.
	 */
	public static String getMetaData(String metaKey) {
		String value = "";
		if (!TextUtils.isEmpty(metaKey)) {
			Bundle bundle = getMetaBundle();
			if (null != bundle) {
				value = bundle.getString(metaKey);
			}
		}
		return value;
	}

	/**
	 *
	 * @param context 上下文
	 * @param channel_file 渠道文件名
	 * @return (null:出现异常 )  ( 正常：返回渠道文件内容  )
	 */
	private static String readAssetChannel(Context context, String channel_file) {
		// Reads the whole asset in 1 KB chunks and decodes it with the platform default charset; a
		// missing file or read error is logged and gives null.
		InputStream in = null;
		try {
			in = context.getAssets().open(channel_file);//读取assets中的数据
			if (null != in) {
				byte[] buffer = new byte[1024];
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				while (true) {
					int len = in.read(buffer);
					if (len == -1) break;
					bos.write(buffer, 0, len);
				}
				in.close();
				bos.close();
				return new String(bos.toByteArray());//返回文件内容
			}
		} catch (FileNotFoundException e) {
			AppLogger.error(StringDecoder.decode(""), StringDecoder.decode(""), e);
		} catch (IOException e1) {
			AppLogger.error(StringDecoder.decode(""), StringDecoder.decode(""), e1);
		} finally {
			if (null != in) {
				try {
					in.close();
				} catch (IOException e) {}
			}
		}
		return null;
	}
	
}
