/*
 * Holds the parameters of a weather request for one location. create copies the city id and
 * coordinates from a Location, turns alert on and replaces the default app_id with a string
 * resource read through AppProxy's context. Getters and setters expose each field, and boxed
 * fields that were never set read as null.
 */
package com.melnovio.weather.json;

import com.rallebex.lib.app_proxy.app.AppProxy;
import com.melnovio.weather.R;
import com.melnovio.weather.model.location.Location;

public class WeatherRequestBody {

    private String app_id = "2";

    /**
     * Default of 15 is kept by create; only setDailysteps changes it.
     */
    private Integer dailysteps = 15;

    private String ad_code;
    private Float longitude;
    private Float latitude;
    private Boolean alert;

    public static WeatherRequestBody create(Location location) {
        WeatherRequestBody body = new WeatherRequestBody();
        body.setAd_code(location.getCityId());
        body.setLongitude(location.getLongitude());
        body.setLatitude(location.getLatitude());
        body.setAlert(true);
        // Needs AppProxy's context to be available when create runs, and overrides the field
        // default of "2".
        body.setApp_id(AppProxy.getContext().getString(R.string.request_app_id));
        return body;
    }

    public String getAd_code() {
        return ad_code;
    }

    public String getApp_id() {
        return app_id;
    }

    public Integer getDailysteps() {
        return dailysteps;
    }

    public Float getLatitude() {
        return latitude;
    }

    public Float getLongitude() {
        return longitude;
    }

    public Boolean isAlert() {
        return alert;
    }

    public void setAd_code(String ad_code) {
        this.ad_code = ad_code;
    }

    public void setAlert(Boolean alert) {
        this.alert = alert;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setDailysteps(Integer dailysteps) {
        this.dailysteps = dailysteps;
    }

    public void setLatitude(Float latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Float longitude) {
        this.longitude = longitude;
    }
}
