/*
 * Carries one push-message record: the rule it came from, its on/off state, the message text, send
 * method, recipient, send outcome and time, and the ship and organisation it concerns. Every field
 * is a String, including states and times, and the class only stores and returns them, so any
 * parsing or checking of those values happens outside it.
 */
package com.jalravex.fast.frame.fastlib.entity;

public class ElectronicPushEntity {

    private String identifier;//主键 String （电子数据标识）
    /**
     * openstate and sendstate are free text here; no set of allowed values is enforced.
     */
    private String openstate;//开关状态 String
    private String ruletype;//规则类型 String
    private String rulename;//规则名称 String
    private String msgcontent;//消息内容 String
    private String sendtype; //发送方式 String
    private String orgid; //所属企业 String
    private String sendtel;  //接受方 String
    private String sendstate; //发送状态 String
    /**
     * Kept apart from identifier, which its own comment marks as the primary key; nothing here
     * keeps the two in step.
     */
    private String id;
    /**
     * cbsbh, shipid and shipname are three independent ship references that this class does not
     * reconcile.
     */
    private String cbsbh;//船舶识别号 String
    private String ruleid;//规则id String
    /**
     * Nothing links sendfailurereason to sendstate; a reason can be set whatever the state holds.
     */
    private String sendfailurereason;//发送失败原因 String
    private String sendtime;//发送时间 String
    private String shipname; //船舶名称 String
    private String shipid;//船舶id String

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getOpenstate() {
        return openstate;
    }

    public void setOpenstate(String openstate) {
        this.openstate = openstate;
    }

    public String getRuletype() {
        return ruletype;
    }

    public void setRuletype(String ruletype) {
        this.ruletype = ruletype;
    }

    public String getRulename() {
        return rulename;
    }

    public void setRulename(String rulename) {
        this.rulename = rulename;
    }

    public String getMsgcontent() {
        return msgcontent;
    }

    public void setMsgcontent(String msgcontent) {
        this.msgcontent = msgcontent;
    }

    public String getSendtype() {
        return sendtype;
    }

    public void setSendtype(String sendtype) {
        this.sendtype = sendtype;
    }

    public String getOrgid() {
        return orgid;
    }

    public void setOrgid(String orgid) {
        this.orgid = orgid;
    }

    public String getSendtel() {
        return sendtel;
    }

    public void setSendtel(String sendtel) {
        this.sendtel = sendtel;
    }

    public String getSendstate() {
        return sendstate;
    }

    public void setSendstate(String sendstate) {
        this.sendstate = sendstate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCbsbh() {
        return cbsbh;
    }

    public void setCbsbh(String cbsbh) {
        this.cbsbh = cbsbh;
    }

    public String getRuleid() {
        return ruleid;
    }

    public void setRuleid(String ruleid) {
        this.ruleid = ruleid;
    }

    public String getSendfailurereason() {
        return sendfailurereason;
    }

    public void setSendfailurereason(String sendfailurereason) {
        this.sendfailurereason = sendfailurereason;
    }

    public String getSendtime() {
        return sendtime;
    }

    public void setSendtime(String sendtime) {
        this.sendtime = sendtime;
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
