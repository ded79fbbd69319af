package zw.photo;

import zw.base.AdsViewSource;

public interface PhotoItemCallback extends AdsViewSource<PhotoCallback> {
}
