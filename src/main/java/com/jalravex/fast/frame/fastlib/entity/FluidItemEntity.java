/*
 * Holds part of a declaration header. Each of its 26 fields has a counterpart with the same name,
 * ignoring case, in LiquidsDeclareBean, such as voyageno for voyageNo and shipname for shipName.
 * There is no logic beyond getters and setters. Fifteen fields are Strings, isaudit is an int, and
 * ten are plain Object, which take any assigned value and return it uncast.
 */
package com.jalravex.fast.frame.fastlib.entity;

public class FluidItemEntity {


    /**
     * voyageno : dchcxy
     * emergencyname : bbcha
     * departureberth : aaa
     * isaudit : 0
     * createdate : null
     * auditdate : null
     * certificateno : aaa
     * inputcollector : aaaa
     * tankwashingdetergent : null
     * emergencyfax : dahccx
     * emergencyphone : ba
     * gasfreeing : null
     * departureport : vax
     * id : aa
     * emergencyemail : dadhc
     * crudewashing : null
     * manager : null
     * audituser : null
     * disposaltons : null
     * master : htchc
     * tankwashing : null
     * nationality : hfghc
     * loadingtime : 20180903232150
     * arrivaltime : 20180903232150
     * auditreason : null
     * shipname : nkcvny
     */

    private String voyageno;
    private String emergencyname;
    private String departureberth;
    /**
     * An int, so it reads 0 when unset. LiquidsDeclareBean keeps the same value as a String, so
     * copying between the two needs a conversion such as Integer.parseInt, which throws
     * NumberFormatException on non-numeric text.
     */
    private int isaudit;
    /**
     * Typed Object rather than String, like the nine other Object fields below. Callers get back
     * exactly what was set and must check its type before casting, because a cast to the wrong
     * type throws ClassCastException.
     */
    private Object createdate;
    private Object auditdate;
    private String certificateno;
    private String inputcollector;
    private Object tankwashingdetergent;
    private String emergencyfax;
    private String emergencyphone;
    private Object gasfreeing;
    private String departureport;
    /**
     * Kept as text; nothing here checks that it is present or unique.
     */
    private String id;
    private String emergencyemail;
    private Object crudewashing;
    private Object manager;
    private Object audituser;
    private Object disposaltons;
    private String master;
    private Object tankwashing;
    private String nationality;
    /**
     * loadingtime and arrivaltime are Strings while createdate and auditdate are Object, so the
     * two pairs of time values must be read in different ways.
     */
    private String loadingtime;
    private String arrivaltime;
    private Object auditreason;
    private String shipname;

    public String getVoyageno() {
        return voyageno;
    }

    public void setVoyageno(String voyageno) {
        this.voyageno = voyageno;
    }

    public String getEmergencyname() {
        return emergencyname;
    }

    public void setEmergencyname(String emergencyname) {
        this.emergencyname = emergencyname;
    }

    public String getDepartureberth() {
        return departureberth;
    }

    public void setDepartureberth(String departureberth) {
        this.departureberth = departureberth;
    }

    public int getIsaudit() {
        return isaudit;
    }

    public void setIsaudit(int isaudit) {
        this.isaudit = isaudit;
    }

    /**
     * Returns the stored Object unchanged, or null if it was never set; no conversion to a date
     * happens here.
     */
    public Object getCreatedate() {
        return createdate;
    }

    public void setCreatedate(Object createdate) {
        this.createdate = createdate;
    }

    public Object getAuditdate() {
        return auditdate;
    }

    public void setAuditdate(Object auditdate) {
        this.auditdate = auditdate;
    }

    public String getCertificateno() {
        return certificateno;
    }

    public void setCertificateno(String certificateno) {
        this.certificateno = certificateno;
    }

    public String getInputcollector() {
        return inputcollector;
    }

    public void setInputcollector(String inputcollector) {
        this.inputcollector = inputcollector;
    }

    public Object getTankwashingdetergent() {
        return tankwashingdetergent;
    }

    public void setTankwashingdetergent(Object tankwashingdetergent) {
        this.tankwashingdetergent = tankwashingdetergent;
    }

    public String getEmergencyfax() {
        return emergencyfax;
    }

    public void setEmergencyfax(String emergencyfax) {
        this.emergencyfax = emergencyfax;
    }

    public String getEmergencyphone() {
        return emergencyphone;
    }

    public void setEmergencyphone(String emergencyphone) {
        this.emergencyphone = emergencyphone;
    }

    public Object getGasfreeing() {
        return gasfreeing;
    }

    public void setGasfreeing(Object gasfreeing) {
        this.gasfreeing = gasfreeing;
    }

    public String getDepartureport() {
        return departureport;
    }

    public void setDepartureport(String departureport) {
        this.departureport = departureport;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEmergencyemail() {
        return emergencyemail;
    }

    public void setEmergencyemail(String emergencyemail) {
        this.emergencyemail = emergencyemail;
    }

    public Object getCrudewashing() {
        return crudewashing;
    }

    public void setCrudewashing(Object crudewashing) {
        this.crudewashing = crudewashing;
    }

    public Object getManager() {
        return manager;
    }

    public void setManager(Object manager) {
        this.manager = manager;
    }

    public Object getAudituser() {
        return audituser;
    }

    public void setAudituser(Object audituser) {
        this.audituser = audituser;
    }

    public Object getDisposaltons() {
        return disposaltons;
    }

    public void setDisposaltons(Object disposaltons) {
        this.disposaltons = disposaltons;
    }

    public String getMaster() {
        return master;
    }

    public void setMaster(String master) {
        this.master = master;
    }

    public Object getTankwashing() {
        return tankwashing;
    }

    public void setTankwashing(Object tankwashing) {
        this.tankwashing = tankwashing;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getLoadingtime() {
        return loadingtime;
    }

    public void setLoadingtime(String loadingtime) {
        this.loadingtime = loadingtime;
    }

    public String getArrivaltime() {
        return arrivaltime;
    }

    public void setArrivaltime(String arrivaltime) {
        this.arrivaltime = arrivaltime;
    }

    public Object getAuditreason() {
        return auditreason;
    }

    public void setAuditreason(Object auditreason) {
        this.auditreason = auditreason;
    }

    public String getShipname() {
        return shipname;
    }

    public void setShipname(String shipname) {
        this.shipname = shipname;
    }
}
