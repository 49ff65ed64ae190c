/*
 * Holds a ship's cnname and a time, both kept as raw strings with plain getters and setters and no
 * parsing.
 */
package com.jalravex.fast.frame.fastlib.entity;

public class AreaShipListEntity {
    private String cnname;
    private String time;

    public String getCnname() {
        return cnname;
    }

    public void setCnname(String cnname) {
        this.cnname = cnname;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
