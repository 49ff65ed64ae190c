/*
 * Carries one goods entry as nine String fields, among them class, item and packing-category
 * codes, an English name, a description and a secondary-danger value, with no logic beyond getters
 * and setters.
 */
package com.jalravex.fast.frame.fastlib.entity;

import java.io.Serializable;

/**
 * Implements Serializable so instances can go through Java serialization. Every field is a String,
 * so all of them serialize, and each one reads null until set.
 */
public class GoodsDataEntity implements Serializable {


    private String classCode;
    private String enName;
    private String itemCode;
    private String nameDesc;
    /**
     * Held as text rather than a number, so no arithmetic, parsing or range check is applied to it
     * here.
     */
    private String num;
    private String odglId;
    private String packingCategory;
    private String remark;
    private String secondaryDanger;

    public String getClassCode() {
        return classCode;
    }

    public void setClassCode(String classCode) {
        this.classCode = classCode;
    }

    public String getEnName() {
        return enName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getNameDesc() {
        return nameDesc;
    }

    public void setNameDesc(String nameDesc) {
        this.nameDesc = nameDesc;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getOdglId() {
        return odglId;
    }

    public void setOdglId(String odglId) {
        this.odglId = odglId;
    }

    public String getPackingCategory() {
        return packingCategory;
    }

    public void setPackingCategory(String packingCategory) {
        this.packingCategory = packingCategory;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSecondaryDanger() {
        return secondaryDanger;
    }

    public void setSecondaryDanger(String secondaryDanger) {
        this.secondaryDanger = secondaryDanger;
    }

}
