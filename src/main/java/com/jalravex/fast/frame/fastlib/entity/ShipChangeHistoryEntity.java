/*
 * Holds one ship change record as plain bean fields: identifiers, apply and check details, the old
 * and new values, and two boolean flags. Each field has its own getter and setter with no
 * validation or cross-field logic, so nothing ties newvalue to oldvalue or the flags to checktime.
 * String fields start as null and the two booleans start as false.
 */
package com.jalravex.fast.frame.fastlib.entity;

/**
 * 船舶变更查询 item1
 */
public class ShipChangeHistoryEntity {

    private String shipid;
    private String applytime;
    private String applyusername;
    private String cbsbh;
    private String checkpeople;
    private String changetype;//变更类型
    private String applyuserphone;
    private String guid;
    private String checkunit;
    /**
     * checkstate is a primitive boolean, so a record where it was never set reads as false, which
     * cannot be told apart from an explicit false.
     */
    private boolean checkstate; //审查状态
    private String oldvalue;    //变更前
    private String newvalue;    //变更后
    private String mmsi;      //MMSI号
    private String checktime;
    /**
     * checkresult follows the same rule and can never be null. In ShipCrewVerifyEntity a field
     * with this name is an int, so copying between the two classes needs an explicit conversion.
     */
    private boolean checkresult; //审查结果
    private String cnname;
    private String shipzspicaddr;
    private String identifier;

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    /**
     * oldvalue and newvalue are free text whatever changetype holds, and no method checks that
     * they differ.
     */
    public String getNewvalue() {
        return newvalue;
    }

    public void setNewvalue(String newvalue) {
        this.newvalue = newvalue;
    }

    public String getChecktime() {
        return checktime;
    }

    public void setChecktime(String checktime) {
        this.checktime = checktime;
    }

    public String getMmsi() {
        return mmsi;
    }

    public void setMmsi(String mmsi) {
        this.mmsi = mmsi;
    }

    /**
     * The boolean getters use the JavaBeans "is" prefix, which introspection maps to the property
     * names checkresult and checkstate.
     */
    public boolean isCheckresult() {
        return checkresult;
    }

    public void setCheckresult(boolean checkresult) {
        this.checkresult = checkresult;
    }

    public String getCnname() {
        return cnname;
    }

    public void setCnname(String cnname) {
        this.cnname = cnname;
    }

    public String getShipzspicaddr() {
        return shipzspicaddr;
    }

    public void setShipzspicaddr(String shipzspicaddr) {
        this.shipzspicaddr = shipzspicaddr;
    }

    public String getApplytime() {
        return applytime;
    }

    public void setApplytime(String applytime) {
        this.applytime = applytime;
    }

    public String getApplyusername() {
        return applyusername;
    }

    public void setApplyusername(String applyusername) {
        this.applyusername = applyusername;
    }

    public String getCheckpeople() {
        return checkpeople;
    }

    public void setCheckpeople(String checkpeople) {
        this.checkpeople = checkpeople;
    }

    public String getChangetype() {
        return changetype;
    }

    public void setChangetype(String changetype) {
        this.changetype = changetype;
    }

    public String getApplyuserphone() {
        return applyuserphone;
    }

    public void setApplyuserphone(String applyuserphone) {
        this.applyuserphone = applyuserphone;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getCbsbh() {
        return cbsbh;
    }

    public void setCbsbh(String cbsbh) {
        this.cbsbh = cbsbh;
    }

    public String getCheckunit() {
        return checkunit;
    }

    public void setCheckunit(String checkunit) {
        this.checkunit = checkunit;
    }

    public boolean isCheckstate() {
        return checkstate;
    }

    public void setCheckstate(boolean checkstate) {
        this.checkstate = checkstate;
    }

    public String getOldvalue() {
        return oldvalue;
    }

    public void setOldvalue(String oldvalue) {
        this.oldvalue = oldvalue;
    }

    /**
     * shipid, cbsbh, mmsi, guid and identifier are independent strings. None is derived from
     * another, so each must be filled from the source separately.
     */
    public String getShipid() {
        return shipid;
    }

    public void setShipid(String shipid) {
        this.shipid = shipid;
    }
}
