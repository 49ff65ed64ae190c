/*
 * Holds one pushed message: its content and type, sender details, send time and state, the target
 * ship, an open state and a message count. All fields are plain stored values with accessors. The
 * class does no conversion, so strings such as sendtime and openstate are passed on exactly as
 * set.
 */
package com.jalravex.fast.frame.fastlib.entity;

public class PlatformPushEntity {

    private String identifier;
    private String openstate;
    private String sendusername;
    private String msgcontent;
    private String sendtype;
    private String orgid;
    private String sendtel;
    /**
     * sendstate and sendfailurereason are typed Object, so whatever is stored comes back with its
     * type unchanged; code reading them has to test the runtime type before casting.
     */
    private Object sendstate;
    /**
     * Primitive int that defaults to 0 when never set, so a zero count and a missing count look
     * the same.
     */
    private int msgcount;
    private String senduser;
    /**
     * id and identifier are two independent strings, and neither setter updates the other.
     */
    private String id;
    private String cbsbh;
    private Object sendfailurereason;
    private String sendtime;
    private String msgtype;
    /**
     * shipname, shipid and cbsbh are stored independently; nothing checks that they describe the
     * same ship.
     */
    private String shipname;
    private String shipid;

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

    public String getSendusername() {
        return sendusername;
    }

    public void setSendusername(String sendusername) {
        this.sendusername = sendusername;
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

    /**
     * Returns the stored Object reference as is; if the value is mutable, changes the caller makes
     * to it show up in this entity too.
     */
    public Object getSendstate() {
        return sendstate;
    }

    public void setSendstate(Object sendstate) {
        this.sendstate = sendstate;
    }

    public int getMsgcount() {
        return msgcount;
    }

    public void setMsgcount(int msgcount) {
        this.msgcount = msgcount;
    }

    public String getSenduser() {
        return senduser;
    }

    public void setSenduser(String senduser) {
        this.senduser = senduser;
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

    public Object getSendfailurereason() {
        return sendfailurereason;
    }

    public void setSendfailurereason(Object sendfailurereason) {
        this.sendfailurereason = sendfailurereason;
    }

    public String getSendtime() {
        return sendtime;
    }

    public void setSendtime(String sendtime) {
        this.sendtime = sendtime;
    }

    public String getMsgtype() {
        return msgtype;
    }

    public void setMsgtype(String msgtype) {
        this.msgtype = msgtype;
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
