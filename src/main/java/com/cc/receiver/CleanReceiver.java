/*
 * Handles a broadcast whose action matches a decoded string by turning a CleanConfig into
 * scheduled ProbeRecord tasks. First it reads the config from AppConfig and queues a record for
 * each enabled dialog entry that also passes a non-blank check on a decoded string. It then starts
 * a two-minute countdown, re-reads the config, and queues a record carrying the config for each
 * enabled notify entry. Every record goes to the TaskScheduler singleton through offer, and its
 * fixed integer type is the only thing that tells one scene from another. A missing config throws
 * at either read.
 */
package com.cc.receiver;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;

import com.b.common.bean.CleanConfig;
import com.app.common.util.StringUtils;
import com.vallelia.cleaner.StringDecoder;

import zw.config.AppConfig;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.model.ProbeRecord;
import app.schedule.TaskScheduler;
import app.schedule.TaskScheduler;

public final class CleanReceiver extends BroadcastReceiver {
    /**
     * Log tag shared by this receiver; its text comes from StringDecoder at class initialization.
     */
    public static final String TAG = StringDecoder.decode("");

    static {
        // Builds one ConstructorHelper when the class is initialized and discards it; no reference
        // is kept.
        new ConstructorHelper(null);
    }

    /**
     * Holds only two constructors: a private no-argument one and a public one that accepts a
     * DefaultConstructorMarker, ignores it and delegates, so the class can be built from outside
     * without a real argument.
     */
    public static final class ConstructorHelper {
        private ConstructorHelper() {
        }

        public ConstructorHelper(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onReceive(Context context, Intent intent){
        // Logs a decoded prefix joined with the action; with a null intent the appended part is
        // null rather than an exception.
        Log.d(TAG, Intrinsics.stringPlus(StringDecoder.decode(""), intent == null ? null : intent.getAction()));
        // A null intent leaves action null, which the equals call below simply fails to match.
        String action = intent != null ? intent.getAction() : null;
        // Calling equals on the decoded constant rather than on action keeps a null action from
        // throwing; any non-matching action makes the whole receive a no-op apart from the log
        // line.
        if (StringDecoder.decode("").equals(action)) {
            // The config is looked up by a decoded key and cast; an object of another type would
            // fail here with a ClassCastException.
            CleanConfig config = (CleanConfig) AppConfig.INSTANCE.getConfig(StringDecoder.decode(""));
            if (config == null) {
                // Aborts the receive before any record is queued and before the timer starts.
                throw new NullPointerException(StringDecoder.decode(""));
            }
            // Dialog records are queued synchronously, so they always reach the scheduler before
            // any notify record from this broadcast.
            offerDialogScenes(config);
            // After two minutes, re-read the config and post the enabled notification tasks
            new CountDownTimer(120000, 1000) {
                // Empty tick handler; with a 1000 ms interval it is called about once a second but
                // only onFinish does work.
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    // Read again rather than reusing the outer config, so changes made to
                    // AppConfig during the two minutes are what decide the notify records.
                    CleanConfig config = (CleanConfig) AppConfig.INSTANCE.getConfig(StringDecoder.decode(""));
                    if (config == null) {
                        // Thrown from the timer callback, after onReceive has already returned.
                        throw new NullPointerException(StringDecoder.decode(""));
                    }
                    // Each block sets its flag only when the entry exists and its enable field is
                    // true; a null entry is skipped rather than treated as enabled or disabled.
                    boolean ecDY = false;
                    CleanConfig.NotifyConfig notifyEcDY = config.getNotifyEcDY();
                    if (notifyEcDY != null && notifyEcDY.enable) {
                        ecDY = true;
                    }
                    if (ecDY) {
                        // Notify records differ from dialog records in carrying the whole config
                        // as their value.
                        ProbeRecord<Object> record = new ProbeRecord<>();
                        // The seven notify entries map in order to types 220060 through 220066;
                        // for example, if only getNotifySpAQY is enabled, a single record of type
                        // 220064 is offered.
                        record.setType(220060);
                        record.value = config;
                        // Each enabled entry yields its own offer, so up to seven records may be
                        // queued from one timer run.
                        TaskScheduler.getInstance().offer(record);
                    }
                    boolean ecKS = false;
                    CleanConfig.NotifyConfig notifyEcKS = config.getNotifyEcKS();
                    if (notifyEcKS != null && notifyEcKS.enable) {
                        ecKS = true;
                    }
                    if (ecKS) {
                        ProbeRecord<Object> record = new ProbeRecord<>();
                        // Second notify entry, type 220061.
                        record.setType(220061);
                        record.value = config;
                        TaskScheduler.getInstance().offer(record);
                    }
                    boolean spDy = false;
                    CleanConfig.NotifyConfig notifySpDY = config.getNotifySpDY();
                    if (notifySpDY != null && notifySpDY.enable) {
                        spDy = true;
                    }
                    if (spDy) {
                        ProbeRecord<Object> record = new ProbeRecord<>();
                        // Third notify entry, type 220062.
                        record.setType(220062);
                        record.value = config;
                        TaskScheduler.getInstance().offer(record);
                    }
                    boolean spKs = false;
                    CleanConfig.NotifyConfig notifySpKS = config.getNotifySpKS();
                    if (notifySpKS != null && notifySpKS.enable) {
                        spKs = true;
                    }
                    if (spKs) {
                        ProbeRecord<Object> record = new ProbeRecord<>();
                        // Fourth notify entry, type 220063.
                        record.setType(220063);
                        record.value = config;
                        TaskScheduler.getInstance().offer(record);
                    }
                    boolean spaQY = false;
                    CleanConfig.NotifyConfig notifySpAQY = config.getNotifySpAQY();
                    if (notifySpAQY != null && notifySpAQY.enable) {
                        spaQY = true;
                    }
                    if (spaQY) {
                        ProbeRecord<Object> record = new ProbeRecord<>();
                        // Fifth notify entry, type 220064.
                        record.setType(220064);
                        record.value = config;
                        TaskScheduler.getInstance().offer(record);
                    }
                    boolean spaTX = false;
                    CleanConfig.NotifyConfig notifySpTXSP = config.getNotifySpTXSP();
                    if (notifySpTXSP != null && notifySpTXSP.enable) {
                        spaTX = true;
                    }
                    if (spaTX) {
                        ProbeRecord<Object> record = new ProbeRecord<>();
                        // Sixth notify entry, type 220065.
                        record.setType(220065);
                        record.value = config;
                        TaskScheduler.getInstance().offer(record);
                    }
                    boolean spYK2 = false;
                    CleanConfig.NotifyConfig notifySpYK2 = config.getNotifySpYK();
                    if (notifySpYK2 != null && notifySpYK2.enable) {
                        spYK2 = true;
                    }
                    if (spYK2) {
                        ProbeRecord<Object> record = new ProbeRecord<>();
                        // Last notify entry, type 220066, which closes the range started at
                        // 220060.
                        record.setType(220066);
                        record.value = config;
                        TaskScheduler.getInstance().offer(record);
                    }
                }
            }.start();
        }
    }

    // Offers a scene for every enabled dialog config (types 220046-220059)
    static void offerDialogScenes(CleanConfig config) {
        // Every block follows one pattern: the entry must be non-null with enable true, and a
        // block-specific decoded string must also be non-blank.
        boolean ecPicDY = false;
        CleanConfig.DialogConfig ecPicDY2 = config.getEcPicDY();
        if (ecPicDY2 != null && ecPicDY2.enable) {
            ecPicDY = true;
        }
        // If the decoded string is blank the scene is skipped even when its entry is enabled.
        if (ecPicDY && StringUtils.isNotBlank(StringDecoder.decode(""))) {
            ProbeRecord<Object> record = new ProbeRecord<>();
            record.setType(220046);
            // No value is assigned to dialog records; the scheduler receives only the type.
            TaskScheduler.getInstance().offer(record);
        }
        boolean ecPicKS = false;
        CleanConfig.DialogConfig ecPicKS2 = config.getEcPicKS();
        if (ecPicKS2 != null && ecPicKS2.enable) {
            ecPicKS = true;
        }
        if (ecPicKS && StringUtils.isNotBlank(StringDecoder.decode(""))) {
            ProbeRecord<Object> record = new ProbeRecord<>();
            // Second dialog entry, type 220047.
            record.setType(220047);
            TaskScheduler.getInstance().offer(record);
        }
        boolean ecViDY = false;
        CleanConfig.DialogConfig ecVideoDY2 = config.getEcVideoDY();
        if (ecVideoDY2 != null && ecVideoDY2.enable) {
            ecViDY = true;
        }
        if (ecViDY && StringUtils.isNotBlank(StringDecoder.decode(""))) {
            ProbeRecord<Object> record = new ProbeRecord<>();
            // Third dialog entry, type 220048.
            record.setType(220048);
            TaskScheduler.getInstance().offer(record);
        }
        boolean ecViDY2 = false;
        CleanConfig.DialogConfig ecVideoKS2 = config.getEcVideoKS();
        if (ecVideoKS2 != null && ecVideoKS2.enable) {
            ecViDY2 = true;
        }
        if (ecViDY2 && StringUtils.isNotBlank(StringDecoder.decode(""))) {
            ProbeRecord<Object> record = new ProbeRecord<>();
            // Fourth dialog entry, type 220049.
            record.setType(220049);
            TaskScheduler.getInstance().offer(record);
        }
        boolean spIcaDY = false;
        CleanConfig.DialogConfig spPicDY2 = config.getSpPicDY();
        if (spPicDY2 != null && spPicDY2.enable) {
            spIcaDY = true;
        }
        if (spIcaDY && StringUtils.isNotBlank(StringDecoder.decode(""))) {
            ProbeRecord<Object> record = new ProbeRecord<>();
            // Fifth dialog entry, type 220050.
            record.setType(220050);
            TaskScheduler.getInstance().offer(record);
        }
        boolean apIcKS = false;
        CleanConfig.DialogConfig spPicKS2 = config.getSpPicKS();
        if (spPicKS2 != null && spPicKS2.enable) {
            apIcKS = true;
        }
        if (apIcKS && StringUtils.isNotBlank(StringDecoder.decode(""))) {
            ProbeRecord<Object> record = new ProbeRecord<>();
            // Sixth dialog entry, type 220051.
            record.setType(220051);
            TaskScheduler.getInstance().offer(record);
        }
        boolean apIcBIQY = false;
        CleanConfig.DialogConfig spPicAQY2 = config.getSpPicAQY();
        if (spPicAQY2 != null && spPicAQY2.enable) {
            apIcBIQY = true;
        }
        if (apIcBIQY && StringUtils.isNotBlank(StringDecoder.decode(""))) {
            ProbeRecord<Object> record = new ProbeRecord<>();
            // Types do not follow call order here: getSpPicAQY yields 220053 while the next block,
            // getSpPicTXSP, yields 220052.
            record.setType(220053);
            TaskScheduler.getInstance().offer(record);
        }
        boolean apIcaTX = false;
        CleanConfig.DialogConfig spPicTXSP2 = config.getSpPicTXSP();
        if (spPicTXSP2 != null && spPicTXSP2.enable) {
            apIcaTX = true;
        }
        if (apIcaTX && StringUtils.isNotBlank(StringDecoder.decode(""))) {
            ProbeRecord<Object> record = new ProbeRecord<>();
            // Picture entry for TXSP, type 220052, offered after the 220053 record when both are
            // enabled.
            record.setType(220052);
            TaskScheduler.getInstance().offer(record);
        }
        boolean apIcYK2 = false;
        CleanConfig.DialogConfig spPicYK2 = config.getSpPicYK();
        if (spPicYK2 != null && spPicYK2.enable) {
            apIcYK2 = true;
        }
        if (apIcYK2 && StringUtils.isNotBlank(StringDecoder.decode(""))) {
            ProbeRecord<Object> record = new ProbeRecord<>();
            // Last picture entry, type 220054.
            record.setType(220054);
            TaskScheduler.getInstance().offer(record);
        }
        boolean apVidDY = false;
        CleanConfig.DialogConfig spVideoDY2 = config.getSpVideoDY();
        if (spVideoDY2 != null && spVideoDY2.enable) {
            apVidDY = true;
        }
        if (apVidDY && StringUtils.isNotBlank(StringDecoder.decode(""))) {
            ProbeRecord<Object> record = new ProbeRecord<>();
            // First video entry, type 220055.
            record.setType(220055);
            TaskScheduler.getInstance().offer(record);
        }
        boolean apVidKS = false;
        CleanConfig.DialogConfig spVideoKS2 = config.getSpVideoKS();
        if (spVideoKS2 != null && spVideoKS2.enable) {
            apVidKS = true;
        }
        if (apVidKS && StringUtils.isNotBlank(StringDecoder.decode(""))) {
            ProbeRecord<Object> record = new ProbeRecord<>();
            // Second video entry, type 220056.
            record.setType(220056);
            TaskScheduler.getInstance().offer(record);
        }
        boolean apVidAQY = false;
        CleanConfig.DialogConfig spVideoAQY2 = config.getSpVideoAQY();
        if (spVideoAQY2 != null && spVideoAQY2.enable) {
            apVidAQY = true;
        }
        if (apVidAQY && StringUtils.isNotBlank(StringDecoder.decode(""))) {
            ProbeRecord<Object> record = new ProbeRecord<>();
            // As with the picture entries, getSpVideoAQY yields 220058 and the following
            // getSpVideoTXSP block yields 220057.
            record.setType(220058);
            TaskScheduler.getInstance().offer(record);
        }
        boolean apVidTXSP = false;
        CleanConfig.DialogConfig spVideoTXSP2 = config.getSpVideoTXSP();
        if (spVideoTXSP2 != null && spVideoTXSP2.enable) {
            apVidTXSP = true;
        }
        if (apVidTXSP && StringUtils.isNotBlank(StringDecoder.decode(""))) {
            ProbeRecord<Object> record = new ProbeRecord<>();
            // Video entry for TXSP, type 220057, offered after the 220058 record when both are
            // enabled.
            record.setType(220057);
            TaskScheduler.getInstance().offer(record);
        }
        boolean apVidYK = false;
        CleanConfig.DialogConfig spVideoYK2 = config.getSpVideoYK();
        if (spVideoYK2 != null && spVideoYK2.enable) {
            apVidYK = true;
        }
        if (apVidYK && StringUtils.isNotBlank(StringDecoder.decode(""))) {
            ProbeRecord<Object> record = new ProbeRecord<>();
            record.setType(220059);
            // Last dialog entry, type 220059; together the fourteen blocks cover 220046 through
            // 220059, each at most once per call.
            TaskScheduler.getInstance().offer(record);
        }
    }
}
