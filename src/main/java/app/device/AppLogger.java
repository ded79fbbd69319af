/*
 * Formats and routes log messages through one replaceable static printer, which defaults to Logcat
 * output. Each debug, info, warn and error overload passes down to a full version that checks the
 * printer, adds any throwable's stack trace, optionally prefixes caller details, and hands the
 * text to the printer with an Android Log priority. The caller prefix is built from a stack trace
 * taken at a fixed frame depth, so the number of call layers between the public method and
 * describeCaller must match that depth.
 */
package app.device;

import android.text.TextUtils;
import android.util.Log;

import app.config.PackageSuffixConfig;
import com.vallelia.cleaner.StringDecoder;

public class AppLogger {

    /**
     * Shared by every logging call; setting it to null through setPrinter silences all output,
     * since each method checks for null first.
     */
    private static LogPrinter printer = new LogcatPrinter();

    public static void debug(String tag, String msg) {
        // Frame 4 is this method's caller: frame 0 is describeCaller, 1 is decorate, 2 the
        // three-argument debug and 3 this overload. A direct call to the longer overload with 4
        // would report the frame one level above its caller.
        debug(tag, msg, 4);
    }

    public static void debug(String tag, String msg, int stacktraceRow) {
        if (printer != null) {
            if (!printer.isDisabled()) {
                msg = decorate(msg, stacktraceRow);
                // Priorities 3, 4, 5 and 6 match the Log.DEBUG, INFO, WARN and ERROR constants
                // that LogcatPrinter switches on.
                printer.println(3, tag, msg);
            }
        }
    }

    public static void error(String tag, String msg) {
        error(tag, msg, null, 4);
    }

    public static void error(String tag, String msg, Throwable throwable) {
        error(tag, msg, throwable, 4);
    }

    public static void error(String tag, String msg, Throwable throwable, int stacktraceRow) {
        if (printer != null) {
            if (!printer.isDisabled()) {
                if (throwable != null) {
                    // The stack trace is appended before decoration, so any caller prefix comes
                    // ahead of both the message and the trace.
                    msg += "\n" + Log.getStackTraceString(throwable);
                }
                msg = decorate(msg, stacktraceRow);
                printer.println(6, tag, msg);
            }
        }
    }

    public static void info(String tag, String msg) {
        info(tag, msg, 4);
    }

    public static void info(String tag, String msg, int stacktraceRow) {
        if (printer != null) {
            if (!printer.isDisabled()) {
                msg = decorate(msg, stacktraceRow);
                printer.println(4, tag, msg);
            }
        }
    }

    public static void warn(String tag, String msg, Throwable throwable) {
        warn(tag, msg, throwable, 4);
    }

    public static void warn(String tag, String msg, Throwable throwable, int stacktraceRow) {
        if (printer != null) {
            if (!printer.isDisabled()) {
                if (throwable != null) {
                    msg += "\n" + Log.getStackTraceString(throwable);
                }
                msg = decorate(msg, stacktraceRow);
                printer.println(5, tag, msg);
            }
        }
    }

    private static String decorate(String msg, int stacktraceRow) {
        // Only decorated printers get the prefix; LogcatPrinter reports false, so default output
        // is the bare message.
        if (printer != null && printer.isDecorated()) {
            msg = describeCaller(stacktraceRow) + StringDecoder.decode("") + msg;
        }
        return msg;
    }

    private static String describeCaller(int stacktraceRow) {
        // Throws ArrayIndexOutOfBoundsException if stacktraceRow is past the stack depth, so a
        // larger row value needs that many real call layers.
        StackTraceElement lineMainStackTraceElement = new Exception().getStackTrace()[stacktraceRow];

        String packageShortCut = PackageSuffixConfig.getPackageSuffix();
        if (packageShortCut != null) {
            // Keeps only the text after the first separator; Math.min keeps the start within the
            // string, and a separator in the last position leaves an empty string that the next
            // check replaces.
            int idx = packageShortCut.indexOf(StringDecoder.decode(""));
            if (idx > -1) {
                idx++;
                packageShortCut = packageShortCut.substring(Math.min(idx, packageShortCut.length()));
            }
        }
        if (TextUtils.isEmpty(packageShortCut)) {
            packageShortCut = StringDecoder.decode("");
        }

        // Joins package suffix, thread name, source file, method and line number, with a decoded
        // string between each part.
        return new StringBuffer(StringDecoder.decode("")).append(packageShortCut).append(StringDecoder.decode("")).append(Thread.currentThread().getName()).append(StringDecoder.decode("")).append(lineMainStackTraceElement.getFileName()).append(StringDecoder.decode("")).append(lineMainStackTraceElement.getMethodName()).append(StringDecoder.decode("")).append(lineMainStackTraceElement.getLineNumber()).append(StringDecoder.decode("")).toString();
    }

    public static void setPrinter(LogPrinter printer) {
        // Identity check only; passing null switches logging off.
        if (printer != AppLogger.printer) {
            AppLogger.printer = printer;
        }
    }

    public interface LogPrinter {

        /**
         * Chooses whether decorate adds the caller prefix; isDisabled is checked first, so
         * disabled printers skip stack trace formatting.
         */
        boolean isDecorated();

        void println(int priority, String tag, String msg);

        boolean isDisabled();
    }
}
