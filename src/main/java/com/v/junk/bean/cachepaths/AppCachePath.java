package com.v.junk.bean.cachepaths;

import java.util.List;

/** An app's cache folders, read from the synced JSON lists. */
public class AppCachePath {
    private String pkgName;
    private List<CachePath> paths;

    public String getPkgName() {
        return pkgName;
    }

    public List<CachePath> getPaths() {
        return paths;
    }
}
