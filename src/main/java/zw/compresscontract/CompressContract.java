package zw.compresscontract;

import zw.mvp.AdsViewSource;

/**
 * The picture-compress presenter as its view sees it.
 */
public interface CompressContract extends AdsViewSource<CompressView> {
}
