/*
 * Ties CpuView to the ads view-source contract without adding any members.
 */
package zw.cpu;

import zw.mvp.AdsViewSource;

public interface CpuViewSource extends AdsViewSource<CpuView> {
}
