/*
 * Serializable holder for five string fields describing a ship record. Each field has a plain
 * getter and setter with no validation, so every field starts null and accepts null.
 */
package com.jalravex.fast.frame.fastlib.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape. Adding or
 * removing a field changes it and stops older serialized copies from being read back.
 */
public class IsShipEntity implements Serializable {

    private String sbiid;
    private String cnname;
    private String cbsbh;
    private String shipowner;
    private String shipid;

    public String getSbiid() {
        return sbiid;
    }

    public void setSbiid(String sbiid) {
        this.sbiid = sbiid;
    }

    public String getCnname() {
        return cnname;
    }

    public void setCnname(String cnname) {
        this.cnname = cnname;
    }

    public String getCbsbh() {
        return cbsbh;
    }

    public void setCbsbh(String cbsbh) {
        this.cbsbh = cbsbh;
    }

    public String getShipowner() {
        return shipowner;
    }

    public void setShipowner(String shipowner) {
        this.shipowner = shipowner;
    }

    public String getShipid() {
        return shipid;
    }

    public void setShipid(String shipid) {
        this.shipid = shipid;
    }
}
