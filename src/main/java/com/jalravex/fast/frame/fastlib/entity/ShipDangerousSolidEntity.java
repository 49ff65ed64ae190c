/*
 * One history entry, per the class comment, with id, ship name, master and loading time as Strings
 * plus isaudit as an int.
 */
package com.jalravex.fast.frame.fastlib.entity;

/**
 * 查询危险固体申报历史
 */
public class ShipDangerousSolidEntity {

    private String id;
    private String shipname;
    private String master;
    private String loadingtime;
    /**
     * isaudit is a primitive int, so an entry that was never set reads 0. This class gives no
     * meaning to any of its values.
     */
    private int isaudit;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShipname() {
        return shipname;
    }

    public void setShipname(String shipname) {
        this.shipname = shipname;
    }

    public String getMaster() {
        return master;
    }

    public void setMaster(String master) {
        this.master = master;
    }

    public String getLoadingtime() {
        return loadingtime;
    }

    public void setLoadingtime(String loadingtime) {
        this.loadingtime = loadingtime;
    }

    public int getIsaudit() {
        return isaudit;
    }

    public void setIsaudit(int isaudit) {
        this.isaudit = isaudit;
    }
}
