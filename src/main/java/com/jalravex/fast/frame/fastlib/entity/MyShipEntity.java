/*
 * Serializable ship record that adds two boolean flags, a phone number and an old home port to the
 * ship fields, all stored as given through plain accessors.
 */
package com.jalravex.fast.frame.fastlib.entity;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, changing this class's fields alters the computed one, and
 * older serialized copies fail to load.
 */
public class MyShipEntity implements Serializable {

    private String scsId;
    private String shipId;
    private String shipName;
    private String cbsbh;
    private String mmsi;
    private String shipOwner;
    /**
     * The getters are named isIsSelect and isIsCheck because the fields carry the is prefix, so
     * JavaBeans introspection reports properties called isSelect and isCheck.
     */
    private boolean isSelect;
    private boolean isCheck;
    /**
     * Stored as a long, so leading zeros or plus signs cannot be kept, and an unset phone reads as
     * 0.
     */
    private long phone;
    private String oldHomePort;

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

    public long getPhone() {
        return phone;
    }

    public void setPhone(long phone) {
        this.phone = phone;
    }

    public String getOldHomePort() {
        return oldHomePort;
    }

    public void setOldHomePort(String oldHomePort) {
        this.oldHomePort = oldHomePort;
    }

    public boolean isIsSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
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
