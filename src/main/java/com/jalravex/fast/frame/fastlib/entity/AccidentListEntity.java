/*
 * One row of an accident list: id, type, creation time, reporter and image, all Strings with
 * getters and setters. Each field starts null and stays null until set, and no field is parsed or
 * checked.
 */
package com.jalravex.fast.frame.fastlib.entity;

/**
 * 事故列表项
 */
public class AccidentListEntity {

    /**
     * id is text, not a number, so compare ids with equals.
     */
    private String id;
    private String accidentType;
    private String createTime;
    private String reportPerson;
    private String image;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAccidentType() {
        return accidentType;
    }

    public void setAccidentType(String accidentType) {
        this.accidentType = accidentType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getReportPerson() {
        return reportPerson;
    }

    public void setReportPerson(String reportPerson) {
        this.reportPerson = reportPerson;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
