/*
 * Records one clock-in attempt: the ship and crew user involved, both positions, a distance value,
 * a numeric result code and the punch time. Coordinates and distance are untyped so callers must
 * cast them, while the result and time have fixed types.
 */
package com.jalravex.fast.frame.fastlib.entity;

/**
 * 签到详情
 * */
public class ClockRecordListEntity {
    /**
     * cnname : String(Text)
     * guid : Guid
     * crewuserstyle : String(Text)
     * crewusername : String(Text)
     * crewuserlon : Double
     * punchclockresult : Int
     * crewuserlat : Double
     * shipid : String(Text)
     * shiplon : Double
     * distance : Double
     * shiplat : Double
     * punchclocktime : DateTime
     */

    private String cnname;
    /**
     * guid holds an identifier as a plain string; shipid is also text, not a typed key.
     */
    private String guid;
    private String crewuserstyle;
    private String crewusername;
    /**
     * crewuserlon, crewuserlat, shiplon, shiplat and distance are typed Object though the key list
     * gives Double; callers should check for null and for a Number before arithmetic, e.g.
     * ((Number) distance).doubleValue().
     */
    private Object crewuserlon;
    /**
     * A primitive int, so an unset result reads as 0; the meaning of each code is not defined in
     * this class.
     */
    private int punchclockresult;
    private Object crewuserlat;
    private String shipid;
    private Object shiplon;
    private Object distance;
    private Object shiplat;
    /**
     * Listed as DateTime in the key list but held as a String, so no parsing happens here.
     */
    private String punchclocktime;

    public Object getCrewuserlon() {
        return crewuserlon;
    }

    public void setCrewuserlon(Object crewuserlon) {
        this.crewuserlon = crewuserlon;
    }

    public Object getShiplat() {
        return shiplat;
    }

    public void setShiplat(Object shiplat) {
        this.shiplat = shiplat;
    }

    public Object getDistance() {
        return distance;
    }

    public void setDistance(Object distance) {
        this.distance = distance;
    }

    public String getPunchclocktime() {
        return punchclocktime;
    }

    public void setPunchclocktime(String punchclocktime) {
        this.punchclocktime = punchclocktime;
    }

    public String getCnname() {
        return cnname;
    }

    public void setCnname(String cnname) {
        this.cnname = cnname;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getCrewuserstyle() {
        return crewuserstyle;
    }

    public void setCrewuserstyle(String crewuserstyle) {
        this.crewuserstyle = crewuserstyle;
    }

    public String getCrewusername() {
        return crewusername;
    }

    public void setCrewusername(String crewusername) {
        this.crewusername = crewusername;
    }

    public int getPunchclockresult() {
        return punchclockresult;
    }

    public void setPunchclockresult(int punchclockresult) {
        this.punchclockresult = punchclockresult;
    }

    public Object getCrewuserlat() {
        return crewuserlat;
    }

    public void setCrewuserlat(Object crewuserlat) {
        this.crewuserlat = crewuserlat;
    }

    public String getShipid() {
        return shipid;
    }

    public void setShipid(String shipid) {
        this.shipid = shipid;
    }

    public Object getShiplon() {
        return shiplon;
    }

    public void setShiplon(Object shiplon) {
        this.shiplon = shiplon;
    }
}
