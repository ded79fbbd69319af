package com.lorvono.junk;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class JunkUtils {

    /** The external Android/data folder (the parent of this app's own external folder). */
    public static List<String> findJunkDirs(Context context) {
        List<String> dirs = new ArrayList<String>();
        File files = context.getExternalFilesDir(null);
        if (files != null && files.getParentFile() != null && files.getParentFile().getParentFile() != null) {
            dirs.add(files.getParentFile().getParentFile().getAbsolutePath());
        }
        return dirs;
    }
}
