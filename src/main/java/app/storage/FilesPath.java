/*
 * Its constructor sets the path to the base path plus one more resolved segment.
 */
package app.storage;

import com.vallelia.cleaner.StringDecoder;

import java.io.File;

public class FilesPath extends BasePathProvider {
    public FilesPath() {
        this.setPath(getBasePath() + File.separator + StringDecoder.resolve(""));
    }
}
