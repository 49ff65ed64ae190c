/*
 * Carries one person bound to a ship as five mutable fields, each with a plain getter and setter
 * and no validation, plus a toString that prints every field for logging or debugging.
 */
package com.jalravex.daolib.entity;

/**
 * 绑定船舶人员
 */
public class FriendEntity {
    /**
     * scuid : String
     * crewname : String(Text)
     * affiliatedcompany : String(Text)
     * phonenum : String
     * scufid : Guid
     */

    private String scuid;
    private String crewname;
    /**
     * Typed Object rather than String, so any value may be stored here; callers must check its
     * runtime type before treating it as text.
     */
    private Object affiliatedcompany;
    private String phonenum;
    private String scufid;

    public String getScuid() {
        return scuid;
    }

    public void setScuid(String scuid) {
        this.scuid = scuid;
    }

    public String getCrewname() {
        return crewname;
    }

    public void setCrewname(String crewname) {
        this.crewname = crewname;
    }

    public Object getAffiliatedcompany() {
        return affiliatedcompany;
    }

    public void setAffiliatedcompany(Object affiliatedcompany) {
        this.affiliatedcompany = affiliatedcompany;
    }

    public String getPhonenum() {
        return phonenum;
    }

    public void setPhonenum(String phonenum) {
        this.phonenum = phonenum;
    }

    public String getScufid() {
        return scufid;
    }

    public void setScufid(String scufid) {
        this.scufid = scufid;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes but affiliatedcompany is not; a null field
        // prints as the word null, e.g. crewname='null'.
        return "FriendEntity{" +
                "scuid='" + scuid + '\'' +
                ", crewname='" + crewname + '\'' +
                ", affiliatedcompany=" + affiliatedcompany +
                ", phonenum='" + phonenum + '\'' +
                ", scufid='" + scufid + '\'' +
                '}';
    }
}
