package com.v.junk.bean.cachepaths;

/** One cache folder of an app in the synced JSON lists; no caller reads its fields. */
public class CachePath {
}
