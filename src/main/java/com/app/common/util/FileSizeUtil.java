package com.app.common.util;

import android.content.Context;
import android.text.format.Formatter;

public class FileSizeUtil {

    public static String formatSize(Context context, long size) {
        return Formatter.formatFileSize(context, size);
    }
}
