/*
 * Ad placement type for this package that adds nothing to AdPlacement.
 */
package zw.splash;

import com.privitro.new1.AdPlacement;

public interface AdSlotListener extends AdPlacement {



}
