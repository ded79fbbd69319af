package zw.storage;

import android.os.Environment;

import java.io.File;

/** The roots the temp, residual and folder scanners look under: the external storage. */
public class StorageRoots {
    public static final File primaryDir = Environment.getExternalStorageDirectory();
    public static final File secondaryDir = Environment.getExternalStorageDirectory();
}
