/*
 * Declares no members; it only inherits the AdPlacement contract.
 */
package com.privitro.zpinterstitialV2;

import com.privitro.new1.AdPlacement;

public interface InterstitialListener2 extends AdPlacement {


}
