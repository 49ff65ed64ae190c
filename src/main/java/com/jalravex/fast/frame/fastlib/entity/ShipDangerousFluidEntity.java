/*
 * Holds one record of ship, voyage, port, emergency contact, audit and tank-operation fields, each
 * set and read through a plain getter and setter. Most values are Strings that start as null; five
 * are ints that start at 0, so an unset int cannot be told apart from 0. No method converts,
 * validates or links fields. Callers therefore parse dates and numbers themselves and keep related
 * fields such as isaudit, audituser and auditdate consistent.
 */
package com.jalravex.fast.frame.fastlib.entity;

/**
 * 查询危险液体洗舱历史
 */
public class ShipDangerousFluidEntity {

    /**
     * id and identifier are separate fields, and nothing here fills one from the other.
     */
    private String id;
    private String shipname;
    private String inoroutport;
    private String declareport;
    /**
     * createdate, arrivaltime, loadingtime and auditdate are raw text. Ordering them by String
     * comparison only works when every value uses the same fixed-width format.
     */
    private String createdate;
    private String arrivaltime;
    private String loadingtime;
    private String departureport;
    private String departureberth;
    private String voyageno;
    private String nationality;
    private String emergencyname;
    /**
     * The emergency phone, fax and email fields accept any text; no format check runs when they
     * are set.
     */
    private String emergencyphone;
    private String emergencyfax;
    private String emergencyemail;
    private String certificateno;
    private String manager;
    private String audituser;
    private String auditdate;
    /**
     * disposaltons is a String, so any arithmetic needs parsing first. For example,
     * Double.parseDouble("12.5") gives 12.5, while null or an empty string throws.
     */
    private String disposaltons;
    /**
     * gasfreeing, crudewashing, tankwashing and tankwashingdetergent are int rather than boolean
     * or Integer, so they cannot be null. The class places no limit on their values, so 2 or -1 is
     * accepted as readily as 0 or 1.
     */
    private int gasfreeing;
    private int crudewashing;
    private int tankwashing;
    private int tankwashingdetergent;
    private String identifier;
    /**
     * isaudit is also an int with a default of 0, and setIsaudit does not touch audituser,
     * auditdate or auditreason.
     */
    private int isaudit;
    private String master;
    private String inputcollector;
    private String auditreason;

    /**
     * The accessors are not in field order, but each getter and setter still reads or writes only
     * its own field.
     */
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

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getAuditdate() {
        return auditdate;
    }

    public void setAuditdate(String auditdate) {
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

    public int getTankwashingdetergent() {
        return tankwashingdetergent;
    }

    public void setTankwashingdetergent(int tankwashingdetergent) {
        this.tankwashingdetergent = tankwashingdetergent;
    }

    public String getEmergencyfax() {
        return emergencyfax;
    }

    public void setEmergencyfax(String emergencyfax) {
        this.emergencyfax = emergencyfax;
    }

    public String getInoroutport() {
        return inoroutport;
    }

    public void setInoroutport(String inoroutport) {
        this.inoroutport = inoroutport;
    }

    public String getEmergencyphone() {
        return emergencyphone;
    }

    public void setEmergencyphone(String emergencyphone) {
        this.emergencyphone = emergencyphone;
    }

    /**
     * Returns the raw int. A caller that wants a yes or no answer must apply its own rule, since
     * the class defines none.
     */
    public int getGasfreeing() {
        return gasfreeing;
    }

    public void setGasfreeing(int gasfreeing) {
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

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public int getCrudewashing() {
        return crudewashing;
    }

    public void setCrudewashing(int crudewashing) {
        this.crudewashing = crudewashing;
    }

    public String getManager() {
        return manager;
    }

    public void setManager(String manager) {
        this.manager = manager;
    }

    public String getDeclareport() {
        return declareport;
    }

    public void setDeclareport(String declareport) {
        this.declareport = declareport;
    }

    public String getAudituser() {
        return audituser;
    }

    public void setAudituser(String audituser) {
        this.audituser = audituser;
    }

    public String getDisposaltons() {
        return disposaltons;
    }

    public void setDisposaltons(String disposaltons) {
        this.disposaltons = disposaltons;
    }

    public String getMaster() {
        return master;
    }

    public void setMaster(String master) {
        this.master = master;
    }

    public int getTankwashing() {
        return tankwashing;
    }

    public void setTankwashing(int tankwashing) {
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

    public String getAuditreason() {
        return auditreason;
    }

    public void setAuditreason(String auditreason) {
        this.auditreason = auditreason;
    }

    /**
     * getShipname returns the stored reference, so a record that was never filled gives null
     * rather than an empty name.
     */
    public String getShipname() {
        return shipname;
    }

    public void setShipname(String shipname) {
        this.shipname = shipname;
    }
}
