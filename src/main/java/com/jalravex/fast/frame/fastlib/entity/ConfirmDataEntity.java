/*
 * Holds one check entry as a checkType string, a checkName string and a boolean isCheck flag that
 * starts false; accessors do nothing but read and write.
 */
package com.jalravex.fast.frame.fastlib.entity;

/**
 * 船舶类型、核查
 * */
public class ConfirmDataEntity {
    private String checkType;
    private String checkName;
    private boolean isCheck;

    public String getCheckType() {
        return checkType;
    }

    public void setCheckType(String checkType) {
        this.checkType = checkType;
    }

    public boolean isIsCheck() {
        return isCheck;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public String getCheckName() {
        return checkName;
    }

    public void setCheckName(String checkName) {
        this.checkName = checkName;
    }
}
