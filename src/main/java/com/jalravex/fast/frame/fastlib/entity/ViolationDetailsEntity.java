/*
 * Details of one violation record: the ship, the rule name and type, the alarm level, the course,
 * the check time, the violation text, and the processing state, time, result and details. All
 * eleven fields are Strings with getters and setters and no checks, so each is null until set and
 * none is parsed.
 */
package com.jalravex.fast.frame.fastlib.entity;

/**
 * 违章详情
 */
public class ViolationDetailsEntity {

    /**
     * These field names are camel case, while ViolationEntity's are all lower case (shipname,
     * ruletype), so a key that matches one class's field name does not match the other's.
     */
    private String shipName;
    private String ruleType;
    /**
     * alarmLevel and processState are free text, not enums, so any value passes through unchanged.
     */
    private String alarmLevel;
    private String ruleName;
    private String course;
    /**
     * checkTime and processTime are unparsed text, so their format is whatever the setter
     * received.
     */
    private String checkTime;
    private String violationInfo;
    private String processState;
    private String processTime;
    private String processResult;
    private String processDetails;

    public String getShipName() {
        return shipName;
    }

    public void setShipName(String shipName) {
        this.shipName = shipName;
    }

    public String getRuleType() {
        return ruleType;
    }

    public void setRuleType(String ruleType) {
        this.ruleType = ruleType;
    }

    public String getAlarmLevel() {
        return alarmLevel;
    }

    public void setAlarmLevel(String alarmLevel) {
        this.alarmLevel = alarmLevel;
    }

    public String getRuleName() {
        return ruleName;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    public String getCourse() {
        return course;
    }

    public void setCourse(String course) {
        this.course = course;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public String getViolationInfo() {
        return violationInfo;
    }

    public void setViolationInfo(String violationInfo) {
        this.violationInfo = violationInfo;
    }

    public String getProcessState() {
        return processState;
    }

    public void setProcessState(String processState) {
        this.processState = processState;
    }

    public String getProcessTime() {
        return processTime;
    }

    public void setProcessTime(String processTime) {
        this.processTime = processTime;
    }

    public String getProcessResult() {
        return processResult;
    }

    public void setProcessResult(String processResult) {
        this.processResult = processResult;
    }

    public String getProcessDetails() {
        return processDetails;
    }

    public void setProcessDetails(String processDetails) {
        this.processDetails = processDetails;
    }
}
