/*
 * Describes one blacklist record for a vessel: who added it, when and why, who removed it, plus
 * ship identifiers, names, type and dimensions. Values are held as set, with one exception:
 * getAdddate trims the stored add date to its date part, while every other getter returns its
 * field unchanged. The sample values in the key list show the expected shapes.
 */
package com.jalravex.fast.frame.fastlib.entity;

public class BlackListEntity {
    /**
     * addperson :
     * removeunit : 浒关站
     * sbid : GUID
     * removereason : 圈定范围内只出现AIS干扰
     * shipid : GUID
     * mmsi : MMSI编号
     * cnname : 中文名
     * length : 100.123
     * addhowdeal : 0
     * cbzsglid :
     * shiptype : 商务船、客船、固体货船、液体货船、特殊运营船舶、未定船型、渔船、游艇
     * remark : 备注
     * enname : 英文名
     * removedate : 2017-06-23 15:48:59
     * removeperson : 解引人
     * removestate : 0
     * width : 100.123
     * cbsbh : 船证号
     * shipguid : GUID
     * addunit : 七里泾
     * sourceId : 0
     * addreason : 圈定范围内只出现AIS干扰
     * adddate : 2017-06-23 15:48:59
     */

    private String addperson;
    private String removeunit;
    private String removereason;
    private String mmsi;
    private String cnname;
    /**
     * length and width are primitive doubles, so an unset value reads as 0.0 rather than null; the
     * sample shows values like 100.123.
     */
    private double length;
    /**
     * Kept as a string even though the sample value is 0, so comparisons must be made against text
     * such as "0", not the number.
     */
    private  String addhowdeal;
    private String shiptype;
    private String remark;
    private String enname;
    private String removedate;
    private String removeperson;
    /**
     * Same as addhowdeal: a numeric-looking state held as text.
     */
    private  String removestate;
    private  double width;
    private  String cbsbh;
    private String addunit;
    private String addreason;
    private String adddate;
    /**
     * sbid and shipid hold GUIDs as plain strings per the key list; nothing here checks their
     * format.
     */
    private String sbid;
    private String shipid;
    public String getAddperson() {
        return addperson;
    }

    public void setAddperson(String addperson) {
        this.addperson = addperson;
    }

    public String getRemoveunit() {
        return removeunit;
    }

    public void setRemoveunit(String removeunit) {
        this.removeunit = removeunit;
    }

    public String getRemovereason() {
        return removereason;
    }

    public void setRemovereason(String removereason) {
        this.removereason = removereason;
    }

    public String getMmsi() {
        return mmsi;
    }

    public void setMmsi(String mmsi) {
        this.mmsi = mmsi;
    }

    public String getCnname() {
        return cnname;
    }

    public void setCnname(String cnname) {
        this.cnname = cnname;
    }

    public double getLength() {
        return length;
    }

    public void setLength(double length) {
        this.length = length;
    }

    public String getAddhowdeal() {
        return addhowdeal;
    }

    public void setAddhowdeal(String addhowdeal) {
        this.addhowdeal = addhowdeal;
    }

    public String getShiptype() {
        return shiptype;
    }

    public void setShiptype(String shiptype) {
        this.shiptype = shiptype;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getEnname() {
        return enname;
    }

    public void setEnname(String enname) {
        this.enname = enname;
    }

    /**
     * Unlike getAdddate, the remove date comes back in full, e.g. 2017-06-23 15:48:59 keeps its
     * time part.
     */
    public String getRemovedate() {
        return removedate;
    }

    public void setRemovedate(String removedate) {
        this.removedate = removedate;
    }

    public String getRemoveperson() {
        return removeperson;
    }

    public void setRemoveperson(String removeperson) {
        this.removeperson = removeperson;
    }

    public String getRemovestate() {
        return removestate;
    }

    public void setRemovestate(String removestate) {
        this.removestate = removestate;
    }

    public double getWidth() {
        return width;
    }

    public void setWidth(double width) {
        this.width = width;
    }

    public String getCbsbh() {
        return cbsbh;
    }

    public void setCbsbh(String cbsbh) {
        this.cbsbh = cbsbh;
    }

    public String getAddunit() {
        return addunit;
    }

    public void setAddunit(String addunit) {
        this.addunit = addunit;
    }

    public String getAddreason() {
        return addreason;
    }

    public void setAddreason(String addreason) {
        this.addreason = addreason;
    }

    public String getAdddate() {
        // A value longer than 10 characters is cut to its first 10: 2017-06-23 15:48:59 becomes
        // 2017-06-23. Null, or a string of 10 characters or fewer, is returned as is, so a bare
        // date passes untouched.
        if (adddate!=null&&adddate.length()>10){
           return adddate.substring(0,10);
        }else {
            return adddate;
        }
    }

    /**
     * The setter keeps the full string; truncation happens only on read, so the stored value still
     * holds the time part.
     */
    public void setAdddate(String adddate) {
        this.adddate = adddate;
    }

    public String getSbid() {
        return sbid;
    }

    public void setSbid(String sbid) {
        this.sbid = sbid;
    }

    public String getShipid() {
        return shipid;
    }

    public void setShipid(String shipid) {
        this.shipid = shipid;
    }
}
