/*
 * Serializable record of one equipment repair: who sent and who repaired the item, where, at what
 * cost and for what fault, plus create and update audit fields. Every value is set and read
 * through plain accessors that store exactly what they are given. Nothing here parses the time
 * strings, checks the phone number or links the equipment fields to each other.
 */
package com.jalravex.fast.frame.fastlib.entity;

import java.io.Serializable;

/**
 * Without a declared serialVersionUID the runtime computes one from the fields and methods, so
 * editing this class makes earlier serialized instances unreadable.
 */
public class MaintainRecordEntity implements Serializable {

    /**
     * identifier : 身份标识
     * createtime : 创建时间
     * repairphone : 维修点联系电话
     * updateunit : 更新单位
     * equipmentname : 设备名称
     * repairperson : 维修人
     * amrid : 设备维护记录id
     * createunit : 创建单位
     * createuser : 创建用户
     * equipmentnum : 设备编号
     * repaircost : 修理费
     * sendperson : 送修人
     * equipmentid : 设备id
     * equipmenttype : 设备类型
     * sendtime : 送修时间
     * updatetime : 更新时间
     * repairshop : 维修点名称
     * faultdesc : 故障描述
     * updateuser : 更新用户
     */

    private String identifier;
    /**
     * Times such as createtime, sendtime and updatetime are kept as raw strings; any format, or
     * ordering between them, is left to the code that fills them.
     */
    private String createtime;
    private String repairphone;
    private String updateunit;
    private String equipmentname;
    private String repairperson;
    /**
     * amrid and equipmentid are separate fields, and setting one never changes the other.
     */
    private String amrid;
    private String createunit;
    private String createuser;
    private String equipmentnum;
    /**
     * The only numeric field is an int, so it defaults to 0 when never set and cannot hold
     * fractions of a unit. Arithmetic done on it before setting wraps silently past
     * Integer.MAX_VALUE.
     */
    private int repaircost;
    private String sendperson;
    private String equipmentid;
    private String equipmenttype;
    private String sendtime;
    private String updatetime;
    private String repairshop;
    private String faultdesc;
    /**
     * updateuser, like createuser, is a free string; this class does not keep it aligned with
     * updateunit or updatetime.
     */
    private String updateuser;

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getRepairphone() {
        return repairphone;
    }

    public void setRepairphone(String repairphone) {
        this.repairphone = repairphone;
    }

    public String getUpdateunit() {
        return updateunit;
    }

    public void setUpdateunit(String updateunit) {
        this.updateunit = updateunit;
    }

    public String getEquipmentname() {
        return equipmentname;
    }

    public void setEquipmentname(String equipmentname) {
        this.equipmentname = equipmentname;
    }

    public String getRepairperson() {
        return repairperson;
    }

    public void setRepairperson(String repairperson) {
        this.repairperson = repairperson;
    }

    public String getAmrid() {
        return amrid;
    }

    public void setAmrid(String amrid) {
        this.amrid = amrid;
    }

    public String getCreateunit() {
        return createunit;
    }

    public void setCreateunit(String createunit) {
        this.createunit = createunit;
    }

    public String getCreateuser() {
        return createuser;
    }

    public void setCreateuser(String createuser) {
        this.createuser = createuser;
    }

    public String getEquipmentnum() {
        return equipmentnum;
    }

    public void setEquipmentnum(String equipmentnum) {
        this.equipmentnum = equipmentnum;
    }

    /**
     * Returns the stored int directly, so a record whose cost was never set reads as 0, the same
     * as a free repair.
     */
    public int getRepaircost() {
        return repaircost;
    }

    public void setRepaircost(int repaircost) {
        this.repaircost = repaircost;
    }

    public String getSendperson() {
        return sendperson;
    }

    public void setSendperson(String sendperson) {
        this.sendperson = sendperson;
    }

    public String getEquipmentid() {
        return equipmentid;
    }

    public void setEquipmentid(String equipmentid) {
        this.equipmentid = equipmentid;
    }

    public String getEquipmenttype() {
        return equipmenttype;
    }

    public void setEquipmenttype(String equipmenttype) {
        this.equipmenttype = equipmenttype;
    }

    public String getSendtime() {
        return sendtime;
    }

    public void setSendtime(String sendtime) {
        this.sendtime = sendtime;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public String getRepairshop() {
        return repairshop;
    }

    public void setRepairshop(String repairshop) {
        this.repairshop = repairshop;
    }

    public String getFaultdesc() {
        return faultdesc;
    }

    public void setFaultdesc(String faultdesc) {
        this.faultdesc = faultdesc;
    }

    public String getUpdateuser() {
        return updateuser;
    }

    public void setUpdateuser(String updateuser) {
        this.updateuser = updateuser;
    }
}
