/*
 * Receives a fetched location result, which may be null.
 */
package zw.location2;

import androidx.annotation.Nullable;

public interface LocationCallback {
    void onLocationFetched(@Nullable LocationResult data);
}
