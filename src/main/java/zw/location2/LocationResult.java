/*
 * Mutable holder for one location outcome; a provider fills it in place and passes it to listeners
 * and events.
 */
package zw.location2;

import com.vallelia.cleaner.StringDecoder;

public class LocationResult {
    /**
     * Tags the provider, with 101 used for IP lookups; the constructor always overwrites this
     * default.
     */
    public int code = 101;
    /**
     * IpLocationProvider sets 0 on success and 101 when the response is empty, unparsable or
     * rejected.
     */
    public int status;
    public String adcode;
    public String province;
    public String city;
    public String district;
    /**
     * Set to System.currentTimeMillis() when a lookup succeeds.
     */
    public long timestamp;

    LocationResult(int code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return StringDecoder.decode("")
                + code + '\'' +
                StringDecoder.decode("")
                + adcode + '\'' +
                StringDecoder.decode("")
                + province + '\'' +
                StringDecoder.decode("")
                + city + '\'' +
                StringDecoder.decode("")
                + district + '\'' +
                StringDecoder.decode("")
                + timestamp +
                '}';
    }
}
