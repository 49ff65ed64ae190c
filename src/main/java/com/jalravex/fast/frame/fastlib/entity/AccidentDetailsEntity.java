/*
 * Plain holder for one accident's details: seven String fields, each with a getter and setter and
 * no checks. Each field stays null until its setter is called.
 */
package com.jalravex.fast.frame.fastlib.entity;

/**
 * 事故详情
 */
public class AccidentDetailsEntity {

    /**
     * startTime is kept as unparsed text, so its format is whatever the setter was given.
     */
    private String startTime;
    private String reportPerson;
    private String phone;
    private String causeAccident;
    private String place;
    /**
     * image and video hold text only; nothing in this class loads or checks them.
     */
    private String image;
    private String video;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getReportPerson() {
        return reportPerson;
    }

    public void setReportPerson(String reportPerson) {
        this.reportPerson = reportPerson;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCauseAccident() {
        return causeAccident;
    }

    public void setCauseAccident(String causeAccident) {
        this.causeAccident = causeAccident;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }
}
