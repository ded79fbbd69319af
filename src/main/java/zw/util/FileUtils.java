package zw.util;

import java.io.File;

import app.imagecompress.ImageCompressor;

/**
 * Paths of the picture compress backup folder.
 */
public class FileUtils {

    /** The path a file of this name has in the backup folder. */
    public static String cachePath(String name) {
        return ImageCompressor.getCompressDir() + name;
    }

    public static String fileName(String path) {
        return new File(path).getName();
    }
}
