package dl.playback;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.blankj.utilcode.util.ActivityUtils;
import com.lanrenor.lib_coin.config.AdSourceConfig;
import com.lanrenor.lib_coin.video.timer.TimerSurprisedDialogActivity;
import com.privitro.sdk.DoAdCreateListenerAdapter;
import com.privitro.sdk.IDoRewardAd;
import com.privitro.sdk.PriviTroSdk;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.device.AppLogger;
import dl.ad.RewardAdHolder;
import dl.net.RequestClient;

/**
 * Times video play: while any registered source runs, the time counts; each stretch of play is
 * reported to the coin server (/timer/incentive/report), which answers when the timed reward is
 * due. Then the reward ad is loaded, held in RewardAdHolder and offered by
 * TimerSurprisedDialogActivity; without an ad the reward is closed (/timer/incentive/close).
 */
public final class PlaybackTracker {
    public static final PlaybackTracker INSTANCE = new PlaybackTracker();

    private final List<PlaybackSource> sources = new ArrayList<>();
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());
    /** When the current stretch of play began, or -1 while nothing plays. */
    private long playingSince = -1;

    private PlaybackTracker() {
    }

    public void register(PlaybackSource source) {
        sources.add(source);
        update();
    }

    public void unregister(PlaybackSource source) {
        sources.remove(source);
        update();
    }

    public void onPlayingChanged() {
        update();
    }

    public void onPlayPaused() {
        update();
    }

    public void onPlayEnded() {
        update();
    }

    /** A replay does not count. */
    public void onReplay() {
        update();
    }

    private void update() {
        boolean running = false;
        for (PlaybackSource source : sources) {
            running |= source.running();
        }
        if (running && playingSince < 0) {
            playingSince = SystemClock.elapsedRealtime();
        } else if (!running && playingSince >= 0) {
            report(SystemClock.elapsedRealtime() - playingSince);
            playingSince = -1;
        }
    }

    private void report(final long playedMs) {
        worker.execute(() -> {
            try {
                boolean due = RequestClient.newRequest().path("/timer/incentive/report").param("ms", playedMs)
                        .send().getAsJsonObject().get("incentive").getAsBoolean();
                if (due) {
                    main.post(this::offer);
                }
            } catch (Exception e) {
                AppLogger.debug("kitt", String.valueOf(e));
            }
        });
    }

    private void offer() {
        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null) {
            close();
            return;
        }
        PriviTroSdk.loadReward(activity, AdSourceConfig.getInstance().getRewardAdId(), "timer_incentive", new DoAdCreateListenerAdapter<IDoRewardAd>() {
            @Override
            public void onAdCreateSucc(IDoRewardAd ad) {
                RewardAdHolder.hold(ad);
                activity.startActivity(new Intent(activity, TimerSurprisedDialogActivity.class));
            }

            @Override
            public void onAdCreateFailed(int errorCode, Object extra) {
                close();
            }
        });
    }

    private void close() {
        worker.execute(() -> {
            try {
                RequestClient.newRequest().path("/timer/incentive/close").send();
            } catch (Exception e) {
                AppLogger.debug("kitt", String.valueOf(e));
            }
        });
    }
}
