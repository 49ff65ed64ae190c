/*
 * Holds five first-login setup flags as primitive booleans, so each starts false until its setter
 * runs; the class has only accessor pairs and no logic linking the flags.
 */
package com.jalravex.fast.frame.fastlib.entity;

/**
 * 应用数据保存(首次登录添加相关对象)
 * */
public class ApplyDataEntity {
    private boolean isGeneralList;//通用船位信息(true、缓存dao存储、映射相关key、否、其他存储dao)
    private boolean isExpiryTime;//船位到期时间(true、缓存dao存储、映射相关key、否、其他存储dao)
    private boolean isTestResult;//核对结果（true、否=》重新检查）
    private boolean isShipType;//核对船舶类型（true、缓存dao存储、映射相关key、否、其他存储dao）
    private boolean isGeneralListStatic;//身份证、证件等静态信息（true、缓存dao存储、映射相关key、否、其他存储dao）

    /**
     * Accessors follow an isIs/setIs naming built from the field names; each pair only reads or
     * writes its own flag, so callers can set them in any order.
     */
    public boolean isIsGeneralListStatic() {
        return isGeneralListStatic;
    }

    public void setIsGeneralListStatic(boolean isGeneralListStatic) {
        this.isGeneralListStatic = isGeneralListStatic;
    }

    public boolean isIsShipType() {
        return isShipType;
    }

    public void setIsShipType(boolean isShipType) {
        this.isShipType = isShipType;
    }

    public boolean isIsTestResult() {
        return isTestResult;
    }

    public void setIsTestResult(boolean isTestResult) {
        this.isTestResult = isTestResult;
    }

    public boolean isIsExpiryTime() {
        return isExpiryTime;
    }

    public void setIsExpiryTime(boolean isExpiryTime) {
        this.isExpiryTime = isExpiryTime;
    }

    public boolean isIsGeneralList() {
        return isGeneralList;
    }

    public void setIsGeneralList(boolean isGeneralList) {
        this.isGeneralList = isGeneralList;
    }
}
