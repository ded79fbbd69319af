/*
 * Ad placement that also gives the accepted ad width and height in dp.
 */
package com.privitro.new1;

public interface AcceptedAdSize extends AdPlacement{
    int getAdRequestAcceptedAdWidthInDp();
    int getAdRequestAcceptedAdHeightInDp();
}
