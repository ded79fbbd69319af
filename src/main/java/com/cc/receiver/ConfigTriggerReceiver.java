package com.cc.receiver;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.b.common.bean.CleanConfig;
import com.b.common.bean.CleanConfig.DialogConfig;
import com.app.common.util.StringUtils;
import com.vallelia.cleaner.StringDecoder;
import com.re.co.b.AbsConfigBean;

import zw.config.AppConfig;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.model.ProbeRecord;
import app.schedule.TaskScheduler;

/**
 * Posts a probe record for every enabled dialog config when the trigger extra arrives.
 */
public final class ConfigTriggerReceiver extends BroadcastReceiver {
    public static final String LOG_TAG = StringDecoder.decode("");
    public static final String EXTRA_KEY = StringDecoder.decode("");
    public static final String EXTRA_OTHER = StringDecoder.decode("");
    public static final String EXTRA_TRIGGER = StringDecoder.decode("");

    static {
        new Companion(null);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onReceive(android.content.Context context, Intent intent) {
        Log.d(LOG_TAG, Intrinsics.stringPlus(StringDecoder.decode(""), null == intent ? null : intent.getAction()));
        String action = intent == null ? null : intent.getAction();
        if (StringDecoder.decode("").equals(action)) {
            String bizKey = intent == null ? null : intent.getStringExtra(EXTRA_KEY);
            String triggerId = bizKey;
            if (triggerId == null) {
                return;
            }
            if (triggerId.equals(EXTRA_TRIGGER)) {
                AbsConfigBean config = AppConfig.INSTANCE.getConfig(StringDecoder.decode(""));
                if (null == config) {
                    throw new NullPointerException(StringDecoder.decode(""));
                }

                boolean flash = false;
                CleanConfig cleanConfig = (CleanConfig) config;
                DialogConfig ecPicDY = cleanConfig.getEcPicDY();
                if (ecPicDY != null && ecPicDY.enable) {
                    flash = true;
                }
                if (flash && StringUtils.hasValue(StringDecoder.decode(""))) {
                    ProbeRecord record = new ProbeRecord();
                    record.setType(220046);
                    TaskScheduler.getInstance().offer(record);
                }

                DialogConfig ecPicKS = cleanConfig.getEcPicKS();
                if (ecPicKS != null && ecPicKS.enable) {
                    flash = true;
                } else {
                    flash = false;
                }
                if (flash && StringUtils.hasValue(StringDecoder.decode(""))) {
                    ProbeRecord record2 = new ProbeRecord();
                    record2.setType(220047);
                    TaskScheduler.getInstance().offer(record2);
                }


                DialogConfig ecVideoDY = cleanConfig.getEcVideoDY();
                if (ecVideoDY != null && ecVideoDY.enable) {
                    flash = true;
                } else {
                    flash = false;
                }
                if (flash && StringUtils.hasValue(StringDecoder.decode(""))) {
                    ProbeRecord record3 = new ProbeRecord();
                    record3.setType(220048);
                    TaskScheduler.getInstance().offer(record3);
                }


                DialogConfig ecVideoKS = cleanConfig.getEcVideoKS();
                if (ecVideoKS != null && ecVideoKS.enable) {
                    flash = true;
                } else {
                    flash = false;
                }
                if (flash && StringUtils.hasValue(StringDecoder.decode(""))) {
                    ProbeRecord record3 = new ProbeRecord();
                    record3.setType(220049);
                    TaskScheduler.getInstance().offer(record3);
                }


                DialogConfig spPicDY = cleanConfig.getSpPicDY();
                if (spPicDY != null && spPicDY.enable) {
                    flash = true;
                } else {
                    flash = false;
                }
                if (flash && StringUtils.hasValue(StringDecoder.decode(""))) {
                    ProbeRecord record3 = new ProbeRecord();
                    record3.setType(220050);
                    TaskScheduler.getInstance().offer(record3);
                }

                DialogConfig spPicKS = cleanConfig.getSpPicKS();
                if (spPicKS != null && spPicKS.enable) {
                    flash = true;
                } else {
                    flash = false;
                }
                if (flash && StringUtils.hasValue(StringDecoder.decode(""))) {
                    ProbeRecord record3 = new ProbeRecord();
                    record3.setType(220051);
                    TaskScheduler.getInstance().offer(record3);
                }


                DialogConfig spPicAQY = cleanConfig.getSpPicAQY();
                if (spPicAQY != null && spPicAQY.enable) {
                    flash = true;
                } else {
                    flash = false;
                }
                if (flash && StringUtils.hasValue(StringDecoder.decode(""))) {
                    ProbeRecord record3 = new ProbeRecord();
                    record3.setType(220053);
                    TaskScheduler.getInstance().offer(record3);
                }

                DialogConfig spPicTXSP = cleanConfig.getSpPicTXSP();
                if (spPicTXSP != null && spPicTXSP.enable) {
                    flash = true;
                } else {
                    flash = false;
                }
                if (flash && StringUtils.hasValue(StringDecoder.decode(""))) {
                    ProbeRecord record3 = new ProbeRecord();
                    record3.setType(220052);
                    TaskScheduler.getInstance().offer(record3);
                }

                DialogConfig spPicYK = cleanConfig.getSpPicYK();
                if (spPicYK != null && spPicYK.enable) {
                    flash = true;
                } else {
                    flash = false;
                }
                if (flash && StringUtils.hasValue(StringDecoder.decode(""))) {
                    ProbeRecord record3 = new ProbeRecord();
                    record3.setType(220054);
                    TaskScheduler.getInstance().offer(record3);
                }


                DialogConfig spVideoDY = cleanConfig.getSpVideoDY();
                if (spVideoDY != null && spVideoDY.enable) {
                    flash = true;
                } else {
                    flash = false;
                }
                if (flash && StringUtils.hasValue(StringDecoder.decode(""))) {
                    ProbeRecord record3 = new ProbeRecord();
                    record3.setType(220055);
                    TaskScheduler.getInstance().offer(record3);
                }

                DialogConfig spVideoKS = cleanConfig.getSpVideoKS();
                if (spVideoKS != null && spVideoKS.enable) {
                    flash = true;
                } else {
                    flash = false;
                }
                if (flash && StringUtils.hasValue(StringDecoder.decode(""))) {
                    ProbeRecord record3 = new ProbeRecord();
                    record3.setType(220056);
                    TaskScheduler.getInstance().offer(record3);
                }


                DialogConfig spVideoAQY = cleanConfig.getSpVideoAQY();
                if (spVideoAQY != null && spVideoAQY.enable) {
                    flash = true;
                } else {
                    flash = false;
                }
                if (flash && StringUtils.hasValue(StringDecoder.decode(""))) {
                    ProbeRecord record3 = new ProbeRecord();
                    record3.setType(220058);
                    TaskScheduler.getInstance().offer(record3);
                }

                DialogConfig spVideoTXSP = cleanConfig.getSpVideoTXSP();
                if (spVideoTXSP != null && spVideoTXSP.enable) {
                    flash = true;
                } else {
                    flash = false;
                }
                if (flash && StringUtils.hasValue(StringDecoder.decode(""))) {
                    ProbeRecord record3 = new ProbeRecord();
                    record3.setType(220057);
                    TaskScheduler.getInstance().offer(record3);
                }


                DialogConfig spVideoYK = cleanConfig.getSpVideoYK();
                if (spVideoYK != null && spVideoYK.enable) {
                    flash = true;
                } else {
                    flash = false;
                }
                if (flash && StringUtils.hasValue(StringDecoder.decode(""))) {
                    ProbeRecord record3 = new ProbeRecord();
                    record3.setType(220059);
                    TaskScheduler.getInstance().offer(record3);
                }

            } else if (triggerId.equals(EXTRA_OTHER)) {
            }
        }
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
