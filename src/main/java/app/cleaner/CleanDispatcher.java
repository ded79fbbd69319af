package app.cleaner;

import app.model.ProbeRecord;
import app.schedule.TaskScheduler;
import zw.event.CleanEvent;
import zw.event.EventCenter;

/**
 * Takes the due entry off the scene queue and posts it as an event of its type.
 */
public class CleanDispatcher {

    public static void triggerClean() {
        TaskScheduler scheduler = TaskScheduler.getInstance();
        ProbeRecord record = scheduler.poll();
        if (record == null) {
            return;
        }
        scheduler.discard(record);
        EventCenter.post(new CleanEvent<>(record.getType(), record));
    }
}
