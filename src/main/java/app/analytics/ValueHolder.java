/*
 * Holds one mutable value of type T together with a name. Both fields start as null and change
 * only through the setters, with no checks or synchronization.
 */
package app.analytics;

import com.vallelia.cleaner.StringDecoder;

public class ValueHolder<T> {
    /**
     * Null until setValue is called; getValue returns whatever was set last, including null.
     */
    private T value;
    private String name;

    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    public T getValue() {
        return value;
    }

    public void setName(String s) {
        name = s;
    }

    public String getName() {
        return name;
    }

    public void setValue(T v) {
        value = v;
    }
    
}
