/*
 * Holds one ship entry as plain fields with accessors: identifiers, ship name, add time, source
 * and two selection flags. Nothing is validated or derived; every value is stored and returned as
 * given.
 */
package com.jalravex.fast.frame.fastlib.entity;

public class DefaultShipEntity {

    private String addTime;
    private String cbsbh;
    /**
     * isCheck and isSelect start false until set.
     */
    private boolean isCheck;
    private boolean isSelect;
    private String scsId;
    private String scuFriendId;
    private String scuId;
    private String shipId;
    private String shipName;
    private String source;

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getCbsbh() {
        return cbsbh;
    }

    public void setCbsbh(String cbsbh) {
        this.cbsbh = cbsbh;
    }

    /**
     * The accessor is named isIsCheck because the field already begins with is; JavaBeans
     * introspection therefore sees a property called isCheck, and the same holds for isIsSelect
     * below.
     */
    public boolean isIsCheck() {
        return isCheck;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public boolean isIsSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public String getScsId() {
        return scsId;
    }

    public void setScsId(String scsId) {
        this.scsId = scsId;
    }

    public String getScuId() {
        return scuId;
    }

    public void setScuId(String scuId) {
        this.scuId = scuId;
    }

    public String getShipId() {
        return shipId;
    }

    public void setShipId(String shipId) {
        this.shipId = shipId;
    }

    public String getShipName() {
        return shipName;
    }

    public void setShipName(String shipName) {
        this.shipName = shipName;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getScuFriendId() {
        return scuFriendId;
    }

    public void setScuFriendId(String scuFriendId) {
        this.scuFriendId = scuFriendId;
    }
}
