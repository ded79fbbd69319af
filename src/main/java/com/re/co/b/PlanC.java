package com.re.co.b;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

/** The plan of timed tasks (PlanB's TimedTask) and slots, one ParamsBean per slot key. */
public class PlanC {

    @SerializedName("TimedTask")
    private PlanB.TimedTask timedTask;

    private Map<String, ParamsBean> params;

    public PlanB.TimedTask getTimedTask() {
        if (timedTask == null) {
            timedTask = new PlanB.TimedTask();
        }
        return timedTask;
    }

    public Map<String, ParamsBean> getParams() {
        if (params == null) {
            params = new HashMap<>();
        }
        return params;
    }

    public static class ParamsBean {
        private boolean enabled;
        private int priority;
        private long funInSeconds;
        private long validTime;
        private long silenceTime;
        private int maxTimes;
        private int totalTime;

        public boolean isEnabled() {
            return enabled;
        }

        public int getPriority() {
            return priority;
        }

        public long getFunInSeconds() {
            return funInSeconds;
        }

        public long getValidTime() {
            return validTime;
        }

        public long getSilenceTime() {
            return silenceTime;
        }

        public int getMaxTimes() {
            return maxTimes;
        }

        public int getTotalTime() {
            return totalTime;
        }
    }
}
