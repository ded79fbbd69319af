/*
 * A mutable holder that pairs a Location with the GridPoint cell it occupies.
 */
package zw.location;

import com.melnovio.weather.model.location.Location;

public class LocationPair {
    public Location location;
    public GridPoint point;
    public LocationPair(Location location, GridPoint point) {
        this.location = location;
        this.point = point;
    }

}
