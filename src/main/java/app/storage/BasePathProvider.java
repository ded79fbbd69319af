/*
 * Lazily builds a base path from two resolved segments, each preceded by the file separator, for
 * subclasses to extend through setPath.
 */
package app.storage;

import com.vallelia.cleaner.StringDecoder;

import java.io.File;

import app.component.ComponentBase;

public class BasePathProvider extends ComponentBase {
    private String basePath;

    protected String getBasePath() {
        // Computed once per instance, then reused.
        if (basePath == null) {
            basePath = File.separator + StringDecoder.resolve("")
                    + File.separator + StringDecoder.resolve("");
        }
        return basePath;
    }
}
