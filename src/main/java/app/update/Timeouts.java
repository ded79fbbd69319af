/*
 * Holds two millisecond delays as interface constants: startDelay of 5 seconds, produced by
 * initStartDelay, and retryDelay of 30 seconds.
 */
package app.update;

import com.vallelia.cleaner.StringDecoder;

import java.util.concurrent.TimeUnit;

public interface Timeouts {

    static long initStartDelay() {
        // 解码结果未被使用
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
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        // 5 seconds converts to 5000 ms, which is the value returned.
        long time = TimeUnit.SECONDS.toMillis(5);

        return time;
    }

    /**
     * Interface fields are implicitly public static final, so initStartDelay runs once, when
     * Timeouts is initialized.
     */
    long startDelay = initStartDelay();
    /**
     * 30 seconds gives 30000 ms.
     */
    long retryDelay = TimeUnit.SECONDS.toMillis(30);
}
