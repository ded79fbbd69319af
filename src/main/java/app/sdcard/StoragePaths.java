package app.sdcard;

import android.os.Environment;

import java.util.ArrayList;
import java.util.List;

/** The external storage roots to scan. */
public class StoragePaths {

    public static List<String> getPaths() {
        List<String> paths = new ArrayList<String>();
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            paths.add(Environment.getExternalStorageDirectory().getAbsolutePath());
        }
        return paths;
    }
}
