/*
 * Handles one broadcast action by reading a string extra stored under EXTRA_KEY and, when that
 * extra equals EXTRA_TRIGGER, loads a config bean from AppConfig and passes it, cast to
 * CleanConfig, to CleanReceiver.offerDialogScenes. A broadcast with a different action, or with
 * the extra absent, ends without further work.
 */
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
    /**
     * These keys are resolved once, when the class loads, through StringDecoder.decode; onReceive
     * compares the incoming extra against EXTRA_TRIGGER and EXTRA_OTHER.
     */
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
        // The action is logged before any null check; a null intent makes stringPlus append "null"
        // instead of throwing.
        Log.d(LOG_TAG, Intrinsics.stringPlus(StringDecoder.decode(""), null == intent ? null : intent.getAction()));
        String action = intent == null ? null : intent.getAction();
        if (StringDecoder.decode("").equals(action)) {
            String bizKey = intent == null ? null : intent.getStringExtra(EXTRA_KEY);
            String triggerId = bizKey;
            // A missing extra ends handling here, so the equals calls below always have a non-null
            // receiver.
            if (triggerId == null) {
                return;
            }
            if (triggerId.equals(EXTRA_TRIGGER)) {
                AbsConfigBean config = AppConfig.INSTANCE.getConfig(StringDecoder.decode(""));
                if (null == config) {
                    // A missing config makes onReceive throw instead of skipping the offer.
                    throw new NullPointerException(StringDecoder.decode(""));
                }

                // The cast throws ClassCastException if the stored bean is not a CleanConfig.
                CleanReceiver.offerDialogScenes((CleanConfig) config);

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
