/*
 * Serializable record of one refuelling of a piece of equipment: fuel amount, type, price, place,
 * person and time, plus equipment identity and create and update audit fields. Every field is a
 * String with a plain getter and setter, so numbers arrive and leave as text and callers must
 * parse them. The class stores values verbatim and does no calculation or validation.
 */
package com.jalravex.fast.frame.fastlib.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class structure, and any
 * field change breaks reading of older serialized instances.
 */
public class RefuelRecordEntity implements Serializable {

    /**
     * remark : 其他备注
     * identifier : 身份标识
     * note : 备注
     * amount : 加油量
     * createtime : 创建时间
     * refuelingtime : 加油时间
     * oiltype : 油料类型
     * updateunit : 更新单位
     * refuelingperson : 加油人
     * equipmentname : 设备名称
     * refuelingplace : 加油地点
     * amrid : 记录id
     * createunit : 创建单位
     * createuser : 创建用户
     * equipmentnum : 设备编号
     * equipmentid : 设备id
     * unitprice : 单价
     * totalamount : 总价
     * equipmenttype : 设备类型
     * updatetime : 修改时间
     * updateuser : 修改用户
     */

    private String remark;
    private String identifier;
    /**
     * remark is declared above and note here; they are distinct fields, and setting one leaves the
     * other unchanged.
     */
    private String note;
    /**
     * amount, unitprice and totalamount are all strings, and nothing in this class computes
     * totalamount from the other two. For amount "20" and unitprice "7.5", the total stays
     * whatever was set, not "150".
     */
    private String amount;
    private String createtime;
    /**
     * refuelingtime is separate from createtime and updatetime, and no ordering among the three is
     * checked here.
     */
    private String refuelingtime;
    /**
     * oiltype is free text; no set of allowed values is enforced.
     */
    private String oiltype;
    private String updateunit;
    private String refuelingperson;
    private String equipmentname;
    private String refuelingplace;
    /**
     * amrid and equipmentid are independent strings, and neither setter touches the other.
     */
    private String amrid;
    private String createunit;
    private String createuser;
    private String equipmentnum;
    private String equipmentid;
    /**
     * Parsing these with Double.parseDouble throws NumberFormatException on an empty or
     * non-numeric string, and NullPointerException when the field was never set.
     */
    private String unitprice;
    private String totalamount;
    private String equipmenttype;
    private String updatetime;
    private String updateuser;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getRefuelingtime() {
        return refuelingtime;
    }

    public void setRefuelingtime(String refuelingtime) {
        this.refuelingtime = refuelingtime;
    }

    public String getOiltype() {
        return oiltype;
    }

    public void setOiltype(String oiltype) {
        this.oiltype = oiltype;
    }

    public String getUpdateunit() {
        return updateunit;
    }

    public void setUpdateunit(String updateunit) {
        this.updateunit = updateunit;
    }

    public String getRefuelingperson() {
        return refuelingperson;
    }

    public void setRefuelingperson(String refuelingperson) {
        this.refuelingperson = refuelingperson;
    }

    public String getEquipmentname() {
        return equipmentname;
    }

    public void setEquipmentname(String equipmentname) {
        this.equipmentname = equipmentname;
    }

    public String getRefuelingplace() {
        return refuelingplace;
    }

    public void setRefuelingplace(String refuelingplace) {
        this.refuelingplace = refuelingplace;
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

    public String getEquipmentid() {
        return equipmentid;
    }

    public void setEquipmentid(String equipmentid) {
        this.equipmentid = equipmentid;
    }

    public String getUnitprice() {
        return unitprice;
    }

    public void setUnitprice(String unitprice) {
        this.unitprice = unitprice;
    }

    /**
     * Returns the stored text unchanged; it is never recalculated when amount or unitprice change.
     */
    public String getTotalamount() {
        return totalamount;
    }

    public void setTotalamount(String totalamount) {
        this.totalamount = totalamount;
    }

    public String getEquipmenttype() {
        return equipmenttype;
    }

    public void setEquipmenttype(String equipmenttype) {
        this.equipmenttype = equipmenttype;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public String getUpdateuser() {
        return updateuser;
    }

    public void setUpdateuser(String updateuser) {
        this.updateuser = updateuser;
    }
}
