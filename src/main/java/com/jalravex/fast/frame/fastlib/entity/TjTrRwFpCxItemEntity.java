/*
 * Holds one flat record of seventeen String fields and two boolean fields. Each field is read and
 * written only through its own getter and setter, with no checks, conversion or side effects. No
 * method relates one field to another, so an instance holds exactly what its callers last stored.
 * Dates and times are raw Strings, so their format is whatever the filler supplies.
 */
package com.jalravex.fast.frame.fastlib.entity;

/**
 * No constructor is declared, so instances come from the implicit no-argument one. Every String
 * starts as null and both booleans start as false until the setters run.
 */
public class TjTrRwFpCxItemEntity {

    private String id;
    private String shipid;
    private String shipname;
    private String shipnumber;
    private String teststate;
    private String acceptstate;
    private String shipType;
    private String surveyorname;
    private String certificationstate;
    private String applypeople;
    private String applytime;
    private String acceptresult;
    /**
     * This String and the boolean isShowState below are separate fields with separate accessors,
     * so setting one never changes the other.
     */
    private String showState;
    private String testtime;
    /**
     * Defaults to false, so a record whose setter was never called reads false rather than
     * signalling that the value is absent.
     */
    private boolean isShowState;
    private boolean isevaluate;
    private String testdate;
    private String testresult;
    private String wsid;

    public String getWsid() {
        return wsid;
    }

    public void setWsid(String wsid) {
        this.wsid = wsid;
    }

    public String getTestresult() {
        return testresult;
    }

    public void setTestresult(String testresult) {
        this.testresult = testresult;
    }

    /**
     * The accessor is "is" plus the capitalised field name, so JavaBeans introspection reports a
     * boolean property called isevaluate. Renaming the field or this method changes that property
     * name for any bean-based tool.
     */
    public boolean isIsevaluate() {
        return isevaluate;
    }

    public void setIsevaluate(boolean isevaluate) {
        this.isevaluate = isevaluate;
    }

    /**
     * By the same pattern this getter exposes a boolean property named isShowState, which bean
     * tools keep distinct from the String property showState read through getShowState.
     */
    public boolean isIsShowState() {
        return isShowState;
    }

    public void setIsShowState(boolean isShowState) {
        this.isShowState = isShowState;
    }

    public String getTesttime() {
        return testtime;
    }

    /**
     * testtime, testdate and applytime are independent Strings, and nothing here checks that they
     * parse or agree with each other.
     */
    public void setTesttime(String testtime) {
        this.testtime = testtime;
    }

    public String getTestdate() {
        return testdate;
    }

    public void setTestdate(String testdate) {
        this.testdate = testdate;
    }

    public String getApplytime() {
        return applytime;
    }

    public void setApplytime(String applytime) {
        this.applytime = applytime;
    }

    public String getAcceptresult() {
        return acceptresult;
    }

    public void setAcceptresult(String acceptresult) {
        this.acceptresult = acceptresult;
    }

    public String getShowState() {
        return showState;
    }

    public void setShowState(String showState) {
        this.showState = showState;
    }

    public String getApplypeople() {
        return applypeople;
    }

    public void setApplypeople(String applypeople) {
        this.applypeople = applypeople;
    }

    public String getSurveyorname() {
        return surveyorname;
    }

    public void setSurveyorname(String surveyorname) {
        this.surveyorname = surveyorname;
    }

    public String getCertificationstate() {
        return certificationstate;
    }

    public void setCertificationstate(String certificationstate) {
        this.certificationstate = certificationstate;
    }

    public String getShipType() {
        return shipType;
    }

    public void setShipType(String shipType) {
        this.shipType = shipType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAcceptstate() {
        return acceptstate;
    }

    public void setAcceptstate(String acceptstate) {
        this.acceptstate = acceptstate;
    }

    public String getShipnumber() {
        return shipnumber;
    }

    public void setShipnumber(String shipnumber) {
        this.shipnumber = shipnumber;
    }

    public String getTeststate() {
        return teststate;
    }

    public void setTeststate(String teststate) {
        this.teststate = teststate;
    }

    public String getShipname() {
        return shipname;
    }

    public void setShipname(String shipname) {
        this.shipname = shipname;
    }

    public String getShipid() {
        return shipid;
    }

    public void setShipid(String shipid) {
        this.shipid = shipid;
    }
}
