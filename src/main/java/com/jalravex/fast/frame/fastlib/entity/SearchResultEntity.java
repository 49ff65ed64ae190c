/*
 * One nearby-resource search result. Besides flat fields for id, name, address and type, it
 * carries lon and lat as text, a geom String, and an appgeom object that holds a single value
 * String. distance is a primitive double, so it reads 0.0 when unset. All other fields are null
 * until they are set.
 */
package com.jalravex.fast.frame.fastlib.entity;

/**
 * 附近资源搜索结果项
 */
public class SearchResultEntity {

    private String id;
    private String name;
    private String address;
    private String restype;
    private double distance;
    private String lon;
    private String lat;
    /**
     * appgeom may be null, so check it before calling getValue.
     */
    private AppgeomBean appgeom;
    private String geom;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRestype() {
        return restype;
    }

    public void setRestype(String restype) {
        this.restype = restype;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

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

    public AppgeomBean getAppgeom() {
        return appgeom;
    }

    public void setAppgeom(AppgeomBean appgeom) {
        this.appgeom = appgeom;
    }

    public String getGeom() {
        return geom;
    }

    public void setGeom(String geom) {
        this.geom = geom;
    }

    /**
     * Because the class is static, an AppgeomBean can be created without any outer
     * SearchResultEntity instance.
     */
    public static class AppgeomBean {

        private String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
