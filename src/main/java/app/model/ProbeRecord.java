/*
 * Holds one timed measurement: a typed value with its index, type, start, end and duration, filled
 * through public fields or setters. duration is stored as given and is not derived from startTime
 * and endTime. label is never assigned in this class, so toString prints it as null.
 */
package app.model;

import com.vallelia.cleaner.StringDecoder;

public class ProbeRecord<T>{

    public T value;
    public int index;
    public long startTime;
    public long endTime;
    public long duration;
    private String label;
    public int type;

    public int getIndex() {
        return index;
    }

    public T getValue() {
        return value;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        // Puts each field after its own decoded label and closes the text with a brace.
        return StringDecoder.decode("") + label
                + StringDecoder.decode("") + value
                + StringDecoder.decode("") + index
                + StringDecoder.decode("") + startTime
                + StringDecoder.decode("") + endTime
                + StringDecoder.decode("") + duration
                + StringDecoder.decode("") + type + "}";
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
