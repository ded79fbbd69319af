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
    private volatile ArrayList<ProbeRecord> entries = new ArrayList<>();
    private long lastPollTime;

    private static volatile TaskScheduler instance;

    private TaskScheduler() {

    }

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
        String group = AdPlanHelper.getGroup(entry.getType());
        if (group.equals(StringDecoder.decode("")) || group.equals(StringDecoder.decode(""))) {
            entry.setIndex(PlanConfig.INSTANCE.getIndex(entry.getType()));
        } else {
            entry.setIndex(AdPlanHelper.getIndex(entry.getType()));
        }
        if (group.equals(StringDecoder.decode("")) || group.equals(StringDecoder.decode(""))) {
            if (!PlanConfig.INSTANCE.isEnabled(entry.getType())) {
                return;
            }
            if (PlanConfig.INSTANCE.getPrimaryLimit(entry.getType()) > 0) {
                long actionTimes = PrefsStore.getCount(StringDecoder.decode("") + entry.getType());
                if (actionTimes >= PlanConfig.INSTANCE.getPrimaryLimit(entry.getType())) {
                    return;
                }
            }
            int lim = PlanConfig.INSTANCE.getSecondaryLimit(entry.getType());
            if (lim > 0) {
                long actionTimes = PrefsStore.getCount(StringDecoder.decode("") + entry.getType());
                if (actionTimes >= lim) {
                    return;
                }
            }
        } else {
            if (!AdPlanHelper.isEnabled(entry.getType())) {
                return;
            }

            if (AdPlanHelper.getPrimaryLimit(entry.getType()) > 0) {
                long actionTimes = PrefsStore.getCount(StringDecoder.decode("") + entry.getType());
                if (actionTimes >= AdPlanHelper.getPrimaryLimit(entry.getType())) {
                    return;
                }
            }

            int lim = AdPlanHelper.getSecondaryLimit(entry.getType());
            if (lim > 0) {
                long actionTimes = PrefsStore.getCount(StringDecoder.decode("") + entry.getType());
                if (actionTimes >= lim) {
                    return;
                }
            }
        }

        long seconds = UsageTimer.getElapsedSeconds();
        if (seconds < AdPlanHelper.getMinElapsedSeconds(entry.getType())) {
            return;
        }

        // Replace any pending entry of the same type
        for (ProbeRecord one : entries) {
            if (one.getType() == entry.getType()) {
                entries.remove(one);
                break;
            }
        }
        entry.setTimestamp(System.currentTimeMillis());
        if (group.equals(StringDecoder.decode("")) || group.equals(StringDecoder.decode(""))) {
            entry.setValidMillis(PlanConfig.INSTANCE.getValidMillis(entry.getType()));
            entry.setPlanDurationMillis(PlanConfig.INSTANCE.getPlanDurationMillis(entry.getType()));
        } else {
            entry.setValidMillis(AdPlanHelper.getValidMillis(entry.getType()));
            entry.setPlanDurationMillis(AdPlanHelper.getPlanDurationMillis(entry.getType()));
        }
        entries.add(entry);
        CleanDispatcher.triggerClean();
    }

    public synchronized void discard(ProbeRecord entry) {
        entries.remove(entry);
    }

    public synchronized ProbeRecord poll() {
        // Polls closer than 2 seconds apart are ignored
        if (System.currentTimeMillis() - lastPollTime < 2000 && System.currentTimeMillis() - lastPollTime > 0) {
            return null;
        }
        lastPollTime = System.currentTimeMillis();
        PlanC config = AppConfig.INSTANCE.getPlan();
        if (config == null) {
            return null;
        }

        long now = System.currentTimeMillis();
        long t = PrefsStore.getTimestamp(StringDecoder.decode(""));
        long seconds = config.getTimedTask().getTimeLeaveMain();
        if (now - t < TimeUnit.SECONDS.toMillis(seconds)) {
            return null;
        }

        if (now - PrefsStore.getTimestamp(StringDecoder.decode("")
        ) < config.getTimedTask().getGlobalInterval282() * 1000L) {
            return null;
        }

        List<ProbeRecord> validList = new ArrayList<>();

        // Collect due entries and drop expired ones
        for (int i = entries.size() - 1; i >= 0; i--) {
            String group = AdPlanHelper.getGroup(entries.get(i).getType());
            if (group.equals(StringDecoder.decode("")) || group.equals(StringDecoder.decode(""))) {
                if (now - PrefsStore.getTimestamp(StringDecoder.decode("") + entries.get(i).getType()) >
                        PlanConfig.INSTANCE.getPlanDurationMillis(entries.get(i).getType()) &&
                        now - entries.get(i).getDuration() <
                                PlanConfig.INSTANCE.getValidMillis(entries.get(i).getType())) {
                    validList.add(entries.get(i));

                } else if (now - entries.get(i).getDuration() > PlanConfig.INSTANCE.getValidMillis(entries.get(i).getType())) {
                    entries.remove(i);
                }
            } else {
                if (now - PrefsStore.getTimestamp(StringDecoder.decode("") + entries.get(i).getType()) >
                        AdPlanHelper.getPlanDurationMillis(entries.get(i).getType()) &&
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
                return o1.getIndex() - o2.getIndex();
            }
        });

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
                return (int) (o2.getDuration() - o1.getDuration());
            }
        });

        return validList.get(0);
    }
}
