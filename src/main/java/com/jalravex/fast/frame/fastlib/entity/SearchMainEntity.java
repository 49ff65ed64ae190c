/*
 * Holds ten String fields: identifiers, a name and type, an address, a creation time, coordinates
 * and geometry text. Each has a plain getter and setter, and no logic links one field to another.
 */
package com.jalravex.fast.frame.fastlib.entity;

public class SearchMainEntity {
    private String resourceid;
    private String createtime;
    private String address;
    private String scuid;
    private String appgeom;
    /**
     * lon and lat are text, so a caller must parse them before doing any distance math, for
     * example Double.parseDouble("120.5") gives 120.5. A null or empty value throws at that point,
     * not here.
     */
    private String lon;
    private String resourcename;
    /**
     * geom and appgeom are separate strings; setting one neither derives nor refreshes the other.
     */
    private String geom;
    private String resourcetype;
    private String lat;

    public String getResourceid() {
        return resourceid;
    }

    public void setResourceid(String resourceid) {
        this.resourceid = resourceid;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getScuid() {
        return scuid;
    }

    public void setScuid(String scuid) {
        this.scuid = scuid;
    }

    public String getAppgeom() {
        return appgeom;
    }

    public void setAppgeom(String appgeom) {
        this.appgeom = appgeom;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getResourcename() {
        return resourcename;
    }

    public void setResourcename(String resourcename) {
        this.resourcename = resourcename;
    }

    public String getGeom() {
        return geom;
    }

    public void setGeom(String geom) {
        this.geom = geom;
    }

    public String getResourcetype() {
        return resourcetype;
    }

    public void setResourcetype(String resourcetype) {
        this.resourcetype = resourcetype;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }
}
