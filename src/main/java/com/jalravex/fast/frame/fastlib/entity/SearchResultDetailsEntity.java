/*
 * Details for one nearby resource: name, address, image, resource type, an http field, position
 * and geometry. distance is a primitive double, so it reads 0.0 rather than null when never set.
 * Every other field is a String that stays null until it is set.
 */
package com.jalravex.fast.frame.fastlib.entity;

/**
 * 附近资源详情
 */
public class SearchResultDetailsEntity {

    private String name;
    private double distance;
    private String address;
    private String image;
    private String restype;
    private String http;
    /**
     * lon and lat are stored as text. Convert them before any arithmetic: for example,
     * Double.parseDouble throws NullPointerException on null and NumberFormatException on text
     * that is not a number.
     */
    private String lon;
    private String lat;
    private String geom;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getRestype() {
        return restype;
    }

    public void setRestype(String restype) {
        this.restype = restype;
    }

    public String getHttp() {
        return http;
    }

    public void setHttp(String http) {
        this.http = http;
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

    public String getGeom() {
        return geom;
    }

    public void setGeom(String geom) {
        this.geom = geom;
    }
}
