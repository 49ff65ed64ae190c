/*
 * Flat bean for one declaration record. Its fields match SolidDetailsEntity.PackagedDeclareBean
 * minus declarePort and inOrOutPort, and all of its names are in lowercase. Fourteen of the fields
 * are typed Object rather than String, so any stored value comes back untyped and callers must
 * check its runtime type before use. There is no logic beyond getters and setters.
 */
package com.jalravex.fast.frame.fastlib.entity;

public class SolidItemEntity {


    private String arrivaltime;
    /**
     * auditdate, auditreason, audituser and createdate are Object. A null reads back as null, and
     * String.valueOf turns a null into the text "null", so test for null before converting to
     * text.
     */
    private Object auditdate;
    private Object auditreason;
    private Object audituser;
    private String certificateno;
    private Object createdate;
    private String departureberth;
    private String departureport;
    private String emergencyemail;
    private String emergencyfax;
    private String emergencyname;
    private String emergencyphone;
    private Object expirationtime;
    /**
     * goodsdeclaration and loadinglist are Object here but String in PackagedDeclareBean, so
     * copying them across needs an explicit conversion.
     */
    private Object goodsdeclaration;
    private String id;
    private String inputcollector;
    /**
     * Primitive int, so a missing value reads 0, the same as PackagedDeclareBean.isAudit.
     */
    private int isaudit;
    private Object loadinglist;
    private String loadingtime;
    private Object manager;
    private String master;
    private String nationality;
    private Object remark;
    /**
     * The certificate fields are all Object. To reuse PackagedDeclareBean.getAppendImageShow, each
     * one must first be converted to String and copied into a PackagedDeclareBean.
     */
    private Object shipairworthinesscertificate;
    private Object shipfitcertificate;
    /**
     * Object here while PackagedDeclareBean.shipId is a String. Compare ids after converting them
     * to text, because comparing references with == does not compare contents.
     */
    private Object shipid;
    private String shipname;
    private Object shipoilpreventioncertificate;
    private Object shipothercertificate;
    private String voyageno;

    public String getVoyageno() {
        return voyageno;
    }

    public void setVoyageno(String voyageno) {
        this.voyageno = voyageno;
    }

    /**
     * Returns the stored reference unchanged, and no conversion to String happens here.
     */
    public Object getShipothercertificate() {
        return shipothercertificate;
    }

    public void setShipothercertificate(Object shipothercertificate) {
        this.shipothercertificate = shipothercertificate;
    }

    public String getEmergencyname() {
        return emergencyname;
    }

    public void setEmergencyname(String emergencyname) {
        this.emergencyname = emergencyname;
    }

    /**
     * Untyped value. Parsing it as a time requires checking first that it is a String.
     */
    public Object getExpirationtime() {
        return expirationtime;
    }

    public void setExpirationtime(Object expirationtime) {
        this.expirationtime = expirationtime;
    }

    public String getDepartureberth() {
        return departureberth;
    }

    public void setDepartureberth(String departureberth) {
        this.departureberth = departureberth;
    }

    /**
     * Like the other Object getters, it may return null, and the caller casts it.
     */
    public Object getShipoilpreventioncertificate() {
        return shipoilpreventioncertificate;
    }

    public void setShipoilpreventioncertificate(Object shipoilpreventioncertificate) {
        this.shipoilpreventioncertificate = shipoilpreventioncertificate;
    }

    public int getIsaudit() {
        return isaudit;
    }

    public void setIsaudit(int isaudit) {
        this.isaudit = isaudit;
    }

    public Object getCreatedate() {
        return createdate;
    }

    /**
     * Accepts any Object, so nothing here stops a value of an unexpected type from being stored.
     */
    public void setCreatedate(Object createdate) {
        this.createdate = createdate;
    }

    public Object getRemark() {
        return remark;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDepartureport() {
        return departureport;
    }

    public void setDepartureport(String departureport) {
        this.departureport = departureport;
    }

    public String getEmergencyemail() {
        return emergencyemail;
    }

    public void setEmergencyemail(String emergencyemail) {
        this.emergencyemail = emergencyemail;
    }

    public Object getLoadinglist() {
        return loadinglist;
    }

    public void setLoadinglist(Object loadinglist) {
        this.loadinglist = loadinglist;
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

    public Object getShipairworthinesscertificate() {
        return shipairworthinesscertificate;
    }

    public void setShipairworthinesscertificate(Object shipairworthinesscertificate) {
        this.shipairworthinesscertificate = shipairworthinesscertificate;
    }

    public String getMaster() {
        return master;
    }

    public void setMaster(String master) {
        this.master = master;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public Object getGoodsdeclaration() {
        return goodsdeclaration;
    }

    public void setGoodsdeclaration(Object goodsdeclaration) {
        this.goodsdeclaration = goodsdeclaration;
    }

    public Object getShipfitcertificate() {
        return shipfitcertificate;
    }

    public void setShipfitcertificate(Object shipfitcertificate) {
        this.shipfitcertificate = shipfitcertificate;
    }

    public String getLoadingtime() {
        return loadingtime;
    }

    public void setLoadingtime(String loadingtime) {
        this.loadingtime = loadingtime;
    }

    public Object getAuditreason() {
        return auditreason;
    }

    public void setAuditreason(Object auditreason) {
        this.auditreason = auditreason;
    }

    public String getArrivaltime() {
        return arrivaltime;
    }

    public void setArrivaltime(String arrivaltime) {
        this.arrivaltime = arrivaltime;
    }

    public String getShipname() {
        return shipname;
    }

    public void setShipname(String shipname) {
        this.shipname = shipname;
    }

    /**
     * Returns Object. Callers that need the id as text must convert it and handle null.
     */
    public Object getShipid() {
        return shipid;
    }

    public void setShipid(Object shipid) {
        this.shipid = shipid;
    }
}
