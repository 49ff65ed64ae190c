/*
 * Holds one row of a clock-in check list: the ship's owner, MMSI, name and cbsbh value, the punch
 * time, and two GUID identifiers, all stored as strings with plain accessors.
 */
package com.jalravex.fast.frame.fastlib.entity;

/**
 * 签到核查
 * */
public class ClockInVerificationListEntity {
    /**
     * shipOwner :
     * mmsi : String(Text)
     * shipName : String(Text)
     * punchclockTime : String(Text)
     * scsId : Guid
     * shipId : Guid
     * cbsbh : String(Text)
     */

    private String shipOwner;
    private String mmsi;
    private String shipName;
    /**
     * The punch time is kept as text; nothing here parses or formats it, so callers get exactly
     * what was set.
     */
    private String punchclockTime;
    /**
     * scsId and shipId hold GUIDs as strings, per the key list; no format check is made.
     */
    private String scsId;
    private String shipId;
    private String cbsbh;

    public String getShipOwner() {
        return shipOwner;
    }

    public void setShipOwner(String shipOwner) {
        this.shipOwner = shipOwner;
    }

    public String getMmsi() {
        return mmsi;
    }

    public void setMmsi(String mmsi) {
        this.mmsi = mmsi;
    }

    public String getPunchclockTime() {
        return punchclockTime;
    }

    public void setPunchclockTime(String punchclockTime) {
        this.punchclockTime = punchclockTime;
    }

    public String getCbsbh() {
        return cbsbh;
    }

    public void setCbsbh(String cbsbh) {
        this.cbsbh = cbsbh;
    }

    public String getShipName() {
        return shipName;
    }

    public void setShipName(String shipName) {
        this.shipName = shipName;
    }

    public String getScsId() {
        return scsId;
    }

    public void setScsId(String scsId) {
        this.scsId = scsId;
    }

    public String getShipId() {
        return shipId;
    }

    public void setShipId(String shipId) {
        this.shipId = shipId;
    }
}
