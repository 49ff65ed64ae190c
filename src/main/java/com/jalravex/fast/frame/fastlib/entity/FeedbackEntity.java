/*
 * Holds one feedback exchange as a Serializable plain data object: who submitted it, the submitted
 * text and time, the reply text and time, and a boolean state flag.
 */
package com.jalravex.fast.frame.fastlib.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class structure; adding, removing
 * or retyping a field changes it, and older serialized instances then fail to deserialize.
 */
public class FeedbackEntity implements Serializable {

    private  String   scuid;
    private  String   feedbackcontent;
    /**
     * state defaults to false until set; this class gives it no further meaning.
     */
    private  boolean  state;
    private  String   submitcontent;
    private  String   submittime;
    private  String   scqid;
    private  String   feedbacktime;

    public String getSubmittime() {
        return submittime;
    }

    public void setSubmittime(String submittime) {
        this.submittime = submittime;
    }

    public String getFeedbacktime() {
        return feedbacktime;
    }

    public void setFeedbacktime(String feedbacktime) {
        this.feedbacktime = feedbacktime;
    }

    public String getScuid() {
        return scuid;
    }

    public void setScuid(String scuid) {
        this.scuid = scuid;
    }

    public String getFeedbackcontent() {
        return feedbackcontent;
    }

    public void setFeedbackcontent(String feedbackcontent) {
        this.feedbackcontent = feedbackcontent;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public String getSubmitcontent() {
        return submitcontent;
    }

    public void setSubmitcontent(String submitcontent) {
        this.submitcontent = submitcontent;
    }

    public String getScqid() {
        return scqid;
    }

    public void setScqid(String scqid) {
        this.scqid = scqid;
    }
}
