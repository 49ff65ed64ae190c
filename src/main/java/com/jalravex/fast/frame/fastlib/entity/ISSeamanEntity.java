/*
 * Holds one seaman account record: identity and contact text, crew type, registration and login
 * times, and a set of boolean flags. It contains only accessors, with no checks and no links
 * between fields. Flags use primitive boolean, so each reads false until set. Their getters use
 * the is-prefix form, which gives names such as isIscheck for fields that already start with is.
 * Three image-path fields are typed Object and return whatever was stored.
 */
package com.jalravex.fast.frame.fastlib.entity;

import java.io.Serializable;

/**
 * Implements Serializable. Fields are String, boolean or Object, and the Object fields serialize
 * only if the values put into them are serializable too; otherwise Java serialization throws
 * NotSerializableException.
 */
public class ISSeamanEntity implements Serializable {


    /**
     * affiliatedcompany : root
     * iscancel : false
     * latestlogintime : null
     * crewtype : 普通海员
     * crewtypecertificatepath : null
     * isshipper : true
     * ischeck : true
     * isopenpointmap : false
     * idcardothersidepath : null
     * relegalidentity : null
     */

    private String affiliatedcompany;
    private boolean iscancel;
    private String latestlogintime;
    private String phonenum;
    private String legalidentity;
    private String crewtype;
    private String legalnum;
    /**
     * Object, not String, so a caller expecting a path must check the value's type before casting
     * it.
     */
    private Object crewtypecertificatepath;
    private boolean isshipper;
    private boolean ischeck;
    private boolean isopenpointmap;
    private String registertime;
    private Object idcardfacesidepath;
    private Object idcardothersidepath;
    private String relegalidentity;
    private String crewname;
    /**
     * Like the other flags, loginstate is false until set, and nothing here ties it to
     * latestlogintime.
     */
    private boolean loginstate;
    private boolean isreceivepushmsg;

    public boolean isIsreceivepushmsg() {
        return isreceivepushmsg;
    }

    public void setIsreceivepushmsg(boolean isreceivepushmsg) {
        this.isreceivepushmsg = isreceivepushmsg;
    }

    /**
     * Declared between methods, as scuid is below; the position of a field has no effect on
     * behaviour.
     */
    private boolean checkresult;

    public String getScuid() {
        return scuid;
    }

    public void setScuid(String scuid) {
        this.scuid = scuid;
    }

    private String scuid;

    public boolean isCheckresult() {
        return checkresult;
    }

    public void setCheckresult(boolean checkresult) {
        this.checkresult = checkresult;
    }

    public Object getIdcardfacesidepath() {
        return idcardfacesidepath;
    }

    public void setIdcardfacesidepath(Object idcardfacesidepath) {
        this.idcardfacesidepath = idcardfacesidepath;
    }

    public boolean isIscancel() {
        return iscancel;
    }

    public void setIscancel(boolean iscancel) {
        this.iscancel = iscancel;
    }

    public boolean isLoginstate() {
        return loginstate;
    }

    public void setLoginstate(boolean loginstate) {
        this.loginstate = loginstate;
    }

    public String getAffiliatedcompany() {
        return affiliatedcompany;
    }

    public void setAffiliatedcompany(String affiliatedcompany) {
        this.affiliatedcompany = affiliatedcompany;
    }


    public String getLatestlogintime() {
        return latestlogintime;
    }

    public void setLatestlogintime(String latestlogintime) {
        this.latestlogintime = latestlogintime;
    }

    public String getPhonenum() {
        return phonenum;
    }

    public void setPhonenum(String phonenum) {
        this.phonenum = phonenum;
    }

    public String getLegalidentity() {
        return legalidentity;
    }

    public void setLegalidentity(String legalidentity) {
        this.legalidentity = legalidentity;
    }

    public String getCrewtype() {
        return crewtype;
    }

    public void setCrewtype(String crewtype) {
        this.crewtype = crewtype;
    }

    public String getLegalnum() {
        return legalnum;
    }

    public void setLegalnum(String legalnum) {
        this.legalnum = legalnum;
    }

    public Object getCrewtypecertificatepath() {
        return crewtypecertificatepath;
    }

    public void setCrewtypecertificatepath(Object crewtypecertificatepath) {
        this.crewtypecertificatepath = crewtypecertificatepath;
    }

    public boolean isIsshipper() {
        return isshipper;
    }

    public void setIsshipper(boolean isshipper) {
        this.isshipper = isshipper;
    }

    public boolean isIscheck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }

    public boolean isIsopenpointmap() {
        return isopenpointmap;
    }

    public void setIsopenpointmap(boolean isopenpointmap) {
        this.isopenpointmap = isopenpointmap;
    }

    public String getRegistertime() {
        return registertime;
    }

    public void setRegistertime(String registertime) {
        this.registertime = registertime;
    }

    public Object getIdcardothersidepath() {
        return idcardothersidepath;
    }

    public void setIdcardothersidepath(Object idcardothersidepath) {
        this.idcardothersidepath = idcardothersidepath;
    }

    /**
     * Stored independently of legalidentity; setting one never changes the other, and nothing here
     * keeps them equal.
     */
    public String getRelegalidentity() {
        return relegalidentity;
    }

    public void setRelegalidentity(String relegalidentity) {
        this.relegalidentity = relegalidentity;
    }

    public String getCrewname() {
        return crewname;
    }

    public void setCrewname(String crewname) {
        this.crewname = crewname;
    }
}
