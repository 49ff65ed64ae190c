/*
 * Plain holder for one surveyor row. It keeps the name and id as strings, busy and taskNumber as
 * ints that read 0 when unset, and the isAssign flag, which defaults to false. Nothing here
 * derives busy from taskNumber or checks either value.
 */
package com.jalravex.fast.frame.fastlib.entity;

public class SurveyorEntity {

    /**
     * isAssign : false
     * busy : 0
     * taskNumber : 3
     * id : ea66cbd808ec928e5d50664f73f6c38f
     */

    private boolean isAssign;
    private int busy;
    private String surveyorName;
    private int taskNumber;
    private String id;

    /**
     * The pair isIsAssign and setIsAssign gives the JavaBeans property name isAssign, which
     * matches the field name.
     */
    public boolean isIsAssign() {
        return isAssign;
    }

    public void setIsAssign(boolean isAssign) {
        this.isAssign = isAssign;
    }

    public int getBusy() {
        return busy;
    }

    public void setBusy(int busy) {
        this.busy = busy;
    }

    public String getSurveyorName() {
        return surveyorName;
    }

    public void setSurveyorName(String surveyorName) {
        this.surveyorName = surveyorName;
    }

    public int getTaskNumber() {
        return taskNumber;
    }

    public void setTaskNumber(int taskNumber) {
        this.taskNumber = taskNumber;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
