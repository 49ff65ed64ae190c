/*
 * One point of a history track. Longitude, latitude and time are kept as unparsed Strings that are
 * null until set, so callers convert them before use.
 */
package com.jalravex.fast.frame.fastlib.entity;

/**
 * 历史轨迹点
 */
public class TrackQueryEntity {

    private String lon;
    private String lat;
    private String time;

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
