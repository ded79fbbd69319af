package com.re.co.b;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

/** The plan of timed tasks and slots, one ParamsBean per slot key. */
public class PlanC {

    @SerializedName("TimedTask")
    private TimedTask timedTask;

    private Map<String, ParamsBean> params;

    public TimedTask getTimedTask() {
        if (timedTask == null) {
            timedTask = new TimedTask();
        }
        return timedTask;
    }

    public Map<String, ParamsBean> getParams() {
        if (params == null) {
            params = new HashMap<>();
        }
        return params;
    }

    public static class TimedTask {
        @SerializedName("TimeLeaveMain_InSecs")
        private long timeLeaveMain;
        @SerializedName("GlobalInterval2.8.2+_InSeconds")
        private long globalInterval282;

        public long getTimeLeaveMain() {
            return timeLeaveMain;
        }

        public long getGlobalInterval282() {
            return globalInterval282;
        }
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
