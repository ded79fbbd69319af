/*
 * A Location resource that also records whether the value came from cache and whether it is stale.
 * The static factories fix the Status for each case. success passes the caller's stale flag
 * through, while loading and error always pass false. The two-argument loading and error forms
 * delegate with isRefreshing set to false.
 */
package zw.location;

import androidx.annotation.NonNull;

import com.melnovio.weather.model.location.Location;
import com.melnovio.weather.model.resource.Resource;

public class LocationResource extends Resource<Location>
{
    private final boolean fromCache;
    private final boolean stale;

    protected LocationResource(@NonNull Location location, @NonNull Status status, boolean fromCache,
            boolean isRefreshing, boolean stale) {
        super(location, status);
        this.fromCache = fromCache;
        this.stale = stale;
    }


    /**
     * The literal false selects the three-argument boolean overload, so this is the same as
     * loading(location, fromCache, false).
     */
    public static LocationResource loading(@NonNull Location location, boolean fromCache) {
        return loading(location, fromCache, false);
    }

    /**
     * Like the two-argument loading, this delegates with isRefreshing set to false.
     */
    public static LocationResource error(@NonNull Location location, boolean fromCache) {
        return error(location, fromCache, false);
    }

    /**
     * The only factory that can produce a stale resource; it always passes isRefreshing as false.
     */
    public static LocationResource success(@NonNull Location location, boolean fromCache, boolean stale) {
        return new LocationResource(location, Status.SUCCESS, fromCache, false, stale);
    }

    public static LocationResource loading(@NonNull Location location, boolean fromCache, boolean isRefreshing) {
        return new LocationResource(location, Status.LOADING, fromCache, isRefreshing, false);
    }

    public static LocationResource error(Location location, boolean fromCache, boolean isRefreshing) {
        return new LocationResource(location, Status.ERROR, fromCache, isRefreshing, false);
    }

    public boolean isStale() { return stale; }
    public boolean isFromCache() { return fromCache; }
}
