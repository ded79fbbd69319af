/*
 * View source whose view type is PhotoCallback; it adds no members.
 */
package zw.photo;

import zw.mvp.AdsViewSource;

public interface PhotoItemCallback extends AdsViewSource<PhotoCallback> {
}
