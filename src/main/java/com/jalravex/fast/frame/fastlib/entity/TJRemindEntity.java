/*
 * Plain holder for one reminder row about a ship. It keeps the identifiers, name, owner, current
 * test time and expirDays as strings, plus the two boolean flags isCheck and isApply. Nothing here
 * computes or validates anything, and expirDays and currentTestTime are stored as given, not
 * derived from each other.
 */
package com.jalravex.fast.frame.fastlib.entity;

public class TJRemindEntity {

    /**
     * cbsbh : CN000169
     * scsId : 4A394AED-A707-E611-B5F9-005056B74739
     * shipId : 85C23413-1F42-E611-B9ED-0050568EF79F
     * currentTestTime : 2016-10-27 00:00:00
     * mmsi : 4a394aed
     * expirDays : 0d
     */

    private String cbsbh;
    private String shipName;
    private String scsId;
    private String shipId;
    private String currentTestTime;
    /**
     * Defaults to false. The isIsCheck/setIsCheck accessors make the bean property name isCheck,
     * matching the field.
     */
    private boolean isCheck;
    private String mmsi;
    /**
     * Text rather than a number, so it cannot be compared or sorted numerically without parsing it
     * first.
     */
    private String expirDays;
    private String shipOwner;
    /**
     * Defaults to false. setIsApply takes a parameter named apply but writes this field, and its
     * property name is isApply.
     */
    private boolean isApply;

    public boolean isIsApply() {
        return isApply;
    }

    public void setIsApply(boolean apply) {
        isApply = apply;
    }

    public String getShipOwner() {
        return shipOwner;
    }

    public void setShipOwner(String shipOwner) {
        this.shipOwner = shipOwner;
    }

    public boolean isIsCheck() {
        return isCheck;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public String getMmsi() {
        return mmsi;
    }

    public void setMmsi(String mmsi) {
        this.mmsi = mmsi;
    }

    public String getExpirDays() {
        return expirDays;
    }

    public void setExpirDays(String expirDays) {
        this.expirDays = expirDays;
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

    public String getCurrentTestTime() {
        return currentTestTime;
    }

    public void setCurrentTestTime(String currentTestTime) {
        this.currentTestTime = currentTestTime;
    }
}
