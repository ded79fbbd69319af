/*
 * Lifecycle listener: an ad listener whose ads are typed as AdResult.
 */
package com.privitro.new1;

public interface AdLifecycleListener extends AdListener<AdResult> {

}
