package zw.pkgsize;

public interface PackageSizeCallback {
    void onLoaded(PackageSizeInfo info, boolean exists);
}
