package com.app.common.util;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * CPU load from two readings of /proc/stat a short time apart; 0 where the file can't be read.
 */
public class QqSplashWrapper {

    /**
     * busy share of the CPU time between the two readings, 0..100; blocks for the interval
     */
    public static float getCpuUsage() {
        try {
            long[] first = readTimes();
            Thread.sleep(200);
            long[] second = readTimes();
            long total = second[0] - first[0];
            return total <= 0 ? 0f : (total - (second[1] - first[1])) * 100f / total;
        } catch (IOException | InterruptedException | RuntimeException e) {
            return 0f;
        }
    }

    // {total, idle} jiffies of the "cpu" line (user to steal; guest time is within user): idle counts idle and iowait
    private static long[] readTimes() throws IOException {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/stat"))) {
            String[] fields = reader.readLine().trim().split("\\s+");
            long total = 0;
            for (int i = 1; i < Math.min(fields.length, 9); i++) {
                total += Long.parseLong(fields[i]);
            }
            return new long[]{total, Long.parseLong(fields[4]) + Long.parseLong(fields[5])};
        }
    }
}
