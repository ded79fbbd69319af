package zw.pkgsize;

/** The sizes measured for one package. */
public class PackageSizeInfo {
    public String packageName;
    public long cacheSize;
    public long dataSize;
    public long size;
}
