/*
 * One equipment search result: an id, a name and a number, all Strings with getters and setters.
 * The class is Serializable, so it can be put into an Intent or Bundle, and all of its fields are
 * Strings, which Java serialization handles.
 */
package com.jalravex.fast.frame.fastlib.entity;

import java.io.Serializable;

/**
 * 巡航设备搜索结果
 */
public class CruiseEquipmentSearchEntity implements Serializable {

    private String equipmentId;
    private String equipmentName;
    private String equipmentNum;

    public String getEquipmentId() {
        return equipmentId;
    }

    public void setEquipmentId(String equipmentId) {
        this.equipmentId = equipmentId;
    }

    public String getEquipmentName() {
        return equipmentName;
    }

    public void setEquipmentName(String equipmentName) {
        this.equipmentName = equipmentName;
    }

    public String getEquipmentNum() {
        return equipmentNum;
    }

    public void setEquipmentNum(String equipmentNum) {
        this.equipmentNum = equipmentNum;
    }
}
