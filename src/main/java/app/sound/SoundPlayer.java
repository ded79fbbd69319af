package app.sound;

import android.media.Ringtone;
import android.media.RingtoneManager;

import app.analytics.AppContext;

/**
 * Plays the short sound of a finished task (the phone's notification sound).
 */
public class SoundPlayer {

    public static void play() {
        Ringtone ringtone = RingtoneManager.getRingtone(AppContext.getContext(),
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        if (ringtone != null) {
            ringtone.play();
        }
    }
}
