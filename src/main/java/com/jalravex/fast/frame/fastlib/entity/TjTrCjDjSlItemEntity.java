/*
 * Holds one row of apply and test data for a ship. People, states, results, times and ids are
 * strings, there is one untyped accept result, and there are two boolean flags. Unlike
 * TJListEntity, testresult is never parsed here. The display text showState and the flag
 * isShowState have separate accessor names, so they form two bean properties rather than sharing
 * one.
 */
package com.jalravex.fast.frame.fastlib.entity;

public class TjTrCjDjSlItemEntity {

    private String applypeople;
    /**
     * Raw text, and this class has no conversion to int.
     */
    private String testresult;
    private String certificationstate;
    private String shipType;
    private String id;
    private String acceptstate;
    private String shipnumber;
    private String teststate;
    /**
     * Typed Object, unlike acceptstate and the other state fields, so callers must check its
     * runtime type before casting it.
     */
    private Object acceptresult;
    private String wsid;
    private String shipname;
    private String surveyorname;
    private String shipid;
    private String applytime;
    /**
     * testtime and testdate are independent strings, and setting one does not update the other.
     */
    private String testtime;
    private String testdate;
    /**
     * Defaults to false, and the isIsevaluate/setIsevaluate accessors give the bean property name
     * isevaluate.
     */
    private boolean isevaluate;
    /**
     * The isIsShowState/setIsShowState accessors name the property isShowState, so it does not
     * clash with the String property showState.
     */
    private boolean isShowState;
    private String showState;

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

    public boolean isIsevaluate() {
        return isevaluate;
    }

    public void setIsevaluate(boolean isevaluate) {
        this.isevaluate = isevaluate;
    }

    public boolean isIsShowState() {
        return isShowState;
    }

    public void setIsShowState(boolean isShowState) {
        this.isShowState = isShowState;
    }

    public String getTesttime() {
        return testtime;
    }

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

    /**
     * Returns the stored value untyped, and it may be null.
     */
    public Object getAcceptresult() {
        return acceptresult;
    }

    public void setAcceptresult(Object acceptresult) {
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
