/*
 * Launches a task for a weather code: launch wraps the code in a LaunchRequest, attaches it to a
 * handle from TaskFactory and starts it at once. warmUp does nothing.
 */
package app.navigation;

import android.content.Context;

import com.vallelia.cleaner.StringDecoder;
import zw.task.TaskFactory;

public class WeatherLauncher {

    static {
        StringDecoder.decode("");
    }

    public static void launch(Context context, String rawCode) {
        LaunchRequest request = new LaunchRequest();
        request.setCode(rawCode);

        TaskFactory.TaskHandle handle = TaskFactory.create(context);
        handle.setRequest(request);
        handle.start();
    }

    public static void warmUp(Context context) {
    }
}
