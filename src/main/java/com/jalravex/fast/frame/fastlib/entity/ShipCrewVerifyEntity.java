/*
 * Holds one check record as a plain bean: ship and unit identifiers, the check user, time and
 * unit, free-text notes, and two int codes. Getters and setters copy values in and out with no
 * validation and no dependency between fields.
 */
package com.jalravex.fast.frame.fastlib.entity;

/**
 * 船员查询验证页面
 */
public class ShipCrewVerifyEntity {

    private String cbsbh;
    private String unitname;
    private String guid;  //点击保存时的guid
    private String shipid;
    private String cnname;
    private String checkuser;
    /**
     * checktime is stored as text, with no parsing or format check.
     */
    private String checktime;//审查时间
    /**
     * checkresult and istelluser are ints that default to 0, so an unset value reads the same as
     * an explicit 0. The class does not restrict which numbers they may hold.
     */
    private int checkresult;  //审查结果
    private int istelluser;    //是否可以确认通过
    private String checkunit; //审查单位
    private String descript;  //其他说明

    public String getCheckuser() {
        return checkuser;
    }

    public void setCheckuser(String checkuser) {
        this.checkuser = checkuser;
    }

    public String getChecktime() {
        return checktime;
    }

    public void setChecktime(String checktime) {
        this.checktime = checktime;
    }

    public int getCheckresult() {
        return checkresult;
    }

    public void setCheckresult(int checkresult) {
        this.checkresult = checkresult;
    }

    public String getUnitname() {
        return unitname;
    }

    public void setUnitname(String unitname) {
        this.unitname = unitname;
    }

    public String getCnname() {
        return cnname;
    }

    public void setCnname(String cnname) {
        this.cnname = cnname;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public int getIstelluser() {
        return istelluser;
    }

    public void setIstelluser(int istelluser) {
        this.istelluser = istelluser;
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

    public String getDescript() {
        return descript;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }

    public String getShipid() {
        return shipid;
    }

    public void setShipid(String shipid) {
        this.shipid = shipid;
    }
}
