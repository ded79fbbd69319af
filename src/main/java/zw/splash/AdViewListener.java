/*
 * Ad listener fixed to receive AdView instances.
 */
package zw.splash;

import com.privitro.new1.AdListener;

public interface AdViewListener extends AdListener<AdView> {
}
