/*
 * One row of a violation list: id, ship name, rule type, check time, alarm level and processing
 * state, all Strings that are null until set.
 */
package com.jalravex.fast.frame.fastlib.entity;

/**
 * 违章列表项
 */
public class ViolationEntity {

    /**
     * The names are all lower case, unlike ViolationDetailsEntity's camel case, so the getters
     * come out as getShipname and getRuletype rather than getShipName and getRuleType.
     */
    private String id;
    private String shipname;
    private String ruletype;
    private String checktime;
    private String alarmlevel;
    private String processstate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShipname() {
        return shipname;
    }

    public void setShipname(String shipname) {
        this.shipname = shipname;
    }

    public String getRuletype() {
        return ruletype;
    }

    public void setRuletype(String ruletype) {
        this.ruletype = ruletype;
    }

    public String getChecktime() {
        return checktime;
    }

    public void setChecktime(String checktime) {
        this.checktime = checktime;
    }

    public String getAlarmlevel() {
        return alarmlevel;
    }

    public void setAlarmlevel(String alarmlevel) {
        this.alarmlevel = alarmlevel;
    }

    public String getProcessstate() {
        return processstate;
    }

    public void setProcessstate(String processstate) {
        this.processstate = processstate;
    }
}
