/*
 * Its constructor sets the path to the inherited base path plus one more resolved segment.
 */
package app.storage;

import com.vallelia.cleaner.StringDecoder;

import java.io.File;

public class CachePath2 extends BasePathProvider {
    public CachePath2() {
        this.setPath(getBasePath() + File.separator + StringDecoder.resolve(""));
    }
}
