/*
 * Holds a queue of pending ProbeRecord entries, at most one per type, and picks the one that is
 * ready to run. offer checks a type's enable flag, the run counts kept in PrefsStore and a silence
 * time before it stores the entry with a priority index and a timestamp, then calls
 * CleanDispatcher.triggerClean. poll applies a two-second throttle and global gaps read from
 * AppConfig, drops expired entries and returns the due entry with the lowest index, breaking ties
 * by the latest offer time. Types whose slot key matches either of two decoded keys read their
 * limits from PlanConfig, and all other types read them from AdPlanHelper. offer, discard and poll
 * synchronize on the instance, so the list is changed under one lock.
 */
package app.schedule;

import com.privitro.utils.AdPlanHelper;
import com.vallelia.cleaner.StringDecoder;
import com.re.co.b.PlanC;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.model.ProbeRecord;
import app.cleaner.CleanDispatcher;
import app.storage3.PrefsStore;
import weather.plan.PlanConfig;
import zw.config.AppConfig;
import zw.reporting.UsageTimer;

public class TaskScheduler {
    /**
     * Pending entries, with at most one per type because offer first removes any earlier entry of
     * the same type; poll also removes expired entries while it scans.
     */
    private volatile ArrayList<ProbeRecord> entries = new ArrayList<>();
    /**
     * Epoch millis of the last poll that got past the throttle; it starts at 0, so the first poll
     * is never throttled.
     */
    private long lastPollTime;

    private static volatile TaskScheduler instance;

    private TaskScheduler() {

    }

    /**
     * Double-checked locking, where the volatile field makes the fully built instance visible to
     * other threads.
     */
    public static TaskScheduler getInstance() {
        if (instance == null) {
            synchronized (TaskScheduler.class) {
                if (instance == null) {
                    instance = new TaskScheduler();
                }
            }
        }
        return instance;
    }

    public synchronized void offer(ProbeRecord entry) {
        String group = AdPlanHelper.getSlotKey(entry.getType());
        // The index is the priority, and poll prefers the lowest index.
        if (group.equals(StringDecoder.decode("")) || group.equals(StringDecoder.decode(""))) {
            entry.setIndex(PlanConfig.INSTANCE.getPriority(entry.getType()));
        } else {
            entry.setIndex(AdPlanHelper.getPriority(entry.getType()));
        }
        if (group.equals(StringDecoder.decode("")) || group.equals(StringDecoder.decode(""))) {
            if (!PlanConfig.INSTANCE.isEnabled(entry.getType())) {
                return;
            }
            // A positive limit rejects the entry once the stored count for this type reaches it,
            // so a limit of 3 with a stored count of 3 returns without queueing; a limit of zero
            // or below is ignored.
            if (PlanConfig.INSTANCE.getTotalTime(entry.getType()) > 0) {
                long actionTimes = PrefsStore.getInt(StringDecoder.decode("") + entry.getType());
                if (actionTimes >= PlanConfig.INSTANCE.getTotalTime(entry.getType())) {
                    return;
                }
            }
            int lim = PlanConfig.INSTANCE.getMaxTimes(entry.getType());
            if (lim > 0) {
                long actionTimes = PrefsStore.getInt(StringDecoder.decode("") + entry.getType());
                if (actionTimes >= lim) {
                    return;
                }
            }
        } else {
            if (!AdPlanHelper.isEnabled(entry.getType())) {
                return;
            }

            if (AdPlanHelper.getTotalTime(entry.getType()) > 0) {
                long actionTimes = PrefsStore.getInt(StringDecoder.decode("") + entry.getType());
                if (actionTimes >= AdPlanHelper.getTotalTime(entry.getType())) {
                    return;
                }
            }

            int lim = AdPlanHelper.getMaxTimes(entry.getType());
            if (lim > 0) {
                long actionTimes = PrefsStore.getInt(StringDecoder.decode("") + entry.getType());
                if (actionTimes >= lim) {
                    return;
                }
            }
        }

        long seconds = UsageTimer.getElapsedSeconds();
        // The silence time comes from AdPlanHelper for both groups, so with a silence time of 30
        // and 12 elapsed seconds the entry is dropped.
        if (seconds < AdPlanHelper.getSilenceTime(entry.getType())) {
            return;
        }

        // Replace any pending entry of the same type
        for (ProbeRecord one : entries) {
            // Only the first match is removed, and the break ends the for-each right after the
            // removal so the iterator never advances over the changed list.
            if (one.getType() == entry.getType()) {
                entries.remove(one);
                break;
            }
        }
        // The duration field holds the offer time in millis, and poll reads now minus this value
        // as the entry's age.
        entry.setDuration(System.currentTimeMillis());
        if (group.equals(StringDecoder.decode("")) || group.equals(StringDecoder.decode(""))) {
            // poll reads these windows again from the config rather than from the fields set here.
            entry.setEndTime(PlanConfig.INSTANCE.getValidMillis(entry.getType()));
            entry.setStartTime(PlanConfig.INSTANCE.getPlanDurationMillis(entry.getType()));
        } else {
            entry.setEndTime(AdPlanHelper.getValidMillis(entry.getType()));
            entry.setStartTime(AdPlanHelper.getFunMillis(entry.getType()));
        }
        entries.add(entry);
        CleanDispatcher.triggerClean();
    }

    public void start() {
        // Only triggers the cleaner and changes no queue state.
        CleanDispatcher.triggerClean();
    }

    public synchronized void discard(ProbeRecord entry) {
        // poll does not remove the entry it returns, so it keeps being returned until it is
        // discarded or expires.
        entries.remove(entry);
    }

    public synchronized ProbeRecord poll() {
        // Polls closer than 2 seconds apart are ignored
        if (System.currentTimeMillis() - lastPollTime < 2000 && System.currentTimeMillis() - lastPollTime > 0) {
            return null;
        }
        // Set before the config checks, so a poll that later returns null still starts a new
        // two-second window.
        lastPollTime = System.currentTimeMillis();
        PlanC config = AppConfig.INSTANCE.getPlan();
        if (config == null) {
            return null;
        }

        long now = System.currentTimeMillis();
        long t = PrefsStore.getLong(StringDecoder.decode(""));
        long seconds = config.getTimedTask().getTimeLeaveMain();
        // With timeLeaveMain set to 60, polls return null until a minute has passed since the
        // stored timestamp.
        if (now - t < TimeUnit.SECONDS.toMillis(seconds)) {
            return null;
        }

        // The global interval is in seconds, and 1000L makes the product a long.
        if (now - PrefsStore.getLong(StringDecoder.decode("")
        ) < config.getTimedTask().getGlobalInterval282() * 1000L) {
            return null;
        }

        List<ProbeRecord> validList = new ArrayList<>();

        // Collect due entries and drop expired ones
        for (int i = entries.size() - 1; i >= 0; i--) {
            String group = AdPlanHelper.getSlotKey(entries.get(i).getType());
            if (group.equals(StringDecoder.decode("")) || group.equals(StringDecoder.decode(""))) {
                // An entry is due when the time since its type's stored timestamp exceeds the wait
                // gap and its age is under the valid millis. An entry aged exactly the valid
                // millis is neither collected nor removed, and a valid entry that is not yet due
                // stays queued.
                if (now - PrefsStore.getLong(StringDecoder.decode("") + entries.get(i).getType()) >
                        PlanConfig.INSTANCE.getPlanDurationMillis(entries.get(i).getType()) &&
                        now - entries.get(i).getDuration() <
                                PlanConfig.INSTANCE.getValidMillis(entries.get(i).getType())) {
                    validList.add(entries.get(i));

                } else if (now - entries.get(i).getDuration() > PlanConfig.INSTANCE.getValidMillis(entries.get(i).getType())) {
                    entries.remove(i);
                }
            } else {
                if (now - PrefsStore.getLong(StringDecoder.decode("") + entries.get(i).getType()) >
                        AdPlanHelper.getFunMillis(entries.get(i).getType()) &&
                        now - entries.get(i).getDuration() <
                                AdPlanHelper.getValidMillis(entries.get(i).getType())) {
                    validList.add(entries.get(i));

                } else if (now - entries.get(i).getDuration() > AdPlanHelper.getValidMillis(entries.get(i).getType())) {
                    entries.remove(i);
                }
            }
        }

        if (validList.size() == 0) {
            return null;
        } else if (validList.size() == 1) {
            return validList.get(0);
        }

        // Keep only the entries with the lowest index
        Collections.sort(validList, new Comparator<ProbeRecord>() {
            @Override
            public int compare(ProbeRecord o1, ProbeRecord o2) {
                // Sorts ascending, so the lowest index comes first.
                return o1.getIndex() - o2.getIndex();
            }
        });

        // Stops at index 1 and removes from the end, so indexes 1, 1 and 3 leave the two entries
        // with index 1.
        for (int i = validList.size() - 1; i > 0; i--) {
            if (validList.get(i).getIndex() != validList.get(0).getIndex()) {
                validList.remove(i);
            }
        }

        if (validList.size() == 1) {
            return validList.get(0);
        }

        // Among those, the most recent one wins
        Collections.sort(validList, new Comparator<ProbeRecord>() {
            @Override
            public int compare(ProbeRecord o1, ProbeRecord o2) {
                // Sorts by descending offer time, so the most recently offered entry comes first.
                return (int) (o2.getDuration() - o1.getDuration());
            }
        });

        return validList.get(0);
    }
}
