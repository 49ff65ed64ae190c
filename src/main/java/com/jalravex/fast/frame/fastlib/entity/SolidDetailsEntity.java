/*
 * Holds one declaration as a header bean plus a list of line beans, with getters and setters only
 * and no validation. PackagedDeclareBean carries the vessel, port, emergency-contact, audit and
 * certificate data, and each DeclareListsBean carries one goods row. The only logic is
 * PackagedDeclareBean.getAppendImageShow, which bundles six of the header's document fields into a
 * new AppendImageEntity on every call. Dates and times are kept as strings throughout, so any
 * parsing or formatting happens outside these classes.
 */
package com.jalravex.fast.frame.fastlib.entity;

import java.io.Serializable;
import java.util.List;

public class SolidDetailsEntity {

    /**
     * Null until setPackagedDeclare is called, because nothing here creates a default header.
     */
    private PackagedDeclareBean packagedDeclare;
    /**
     * Also null by default, so code that loops over declareLists must check for null first.
     */
    private List<DeclareListsBean> declareLists;

    public PackagedDeclareBean getPackagedDeclare() {
        return packagedDeclare;
    }

    public void setPackagedDeclare(PackagedDeclareBean packagedDeclare) {
        this.packagedDeclare = packagedDeclare;
    }

    /**
     * Returns the stored list reference itself, so adding or removing rows through it changes this
     * entity.
     */
    public List<DeclareListsBean> getDeclareLists() {
        return declareLists;
    }

    /**
     * Stores the caller's list as is, without a copy, so later changes the caller makes to that
     * list show up here.
     */
    public void setDeclareLists(List<DeclareListsBean> declareLists) {
        this.declareLists = declareLists;
    }

    /**
     * Header of the declaration. Unlike DeclareListsBean it does not implement Serializable, so
     * Java serialization of it, or of the outer entity, throws NotSerializableException.
     */
    public static class PackagedDeclareBean {
        private String declarePort;
        /**
         * 进港还是出港
         */
        private String inOrOutPort;
        /**
         * 预计到港/离港时间
         */
        private String arrivalTime;
        /**
         * The audit fields are plain strings set from outside, and no code here keeps them
         * consistent with isAudit.
         */
        private String auditDate;
        private String auditReason;
        private String auditUser;
        private String certificateNo;
        private String createDate;
        /**
         * 泊位
         */
        private String departureBerth;
        private String departurePort;
        private String emergencyEmail;
        private String emergencyFax;
        private String emergencyName;
        private String emergencyPhone;
        /**
         * 适拖证书到期时间
         */
        private String expirationTime;
        /**
         * 舱单(货物申报单)
         */
        private String goodsDeclaration;
        private String id;
        /**
         * 录入者
         */
        private String inputCollector;
        /**
         * Int field that reads 0 when it is never set, so an unset value cannot be told apart from
         * an explicit 0. This class gives its values no meaning.
         */
        private int isAudit;
        /**
         * 监装(卸)申请单
         */
        private String loadingList;
        private String loadingTime;
        private String manager;
        private String master;
        private String nationality;
        private String remark;
        /**
         * 适航证书
         */
        private String shipAirworthinessCertificate;
        /**
         * 适拖证书
         */
        private String shipFitCertificate;
        /**
         * 船只编号id
         */
        private String shipId;
        private String shipName;
        /**
         * 防污类证书
         */
        private String shipOilPreventionCertificate;
        /**
         * 其他证书
         */
        private String shipOtherCertificate;
        private String voyageNo;


        /**
         * Builds a new AppendImageEntity from the oil-prevention, airworthiness,
         * goods-declaration, loading-list, fit and other certificate fields, in that order. There
         * is no backing field or setter, so the result is rebuilt on each call and always reflects
         * the current field values. Only Strings are passed, so nothing done to the returned
         * object can reach this bean. All six arguments have the same type, so the compiler will
         * not catch a swapped pair. Keep this order matched to AppendImageEntity's constructor.
         */
        public AppendImageEntity getAppendImageShow() {
            return new AppendImageEntity(shipOilPreventionCertificate, shipAirworthinessCertificate, goodsDeclaration, loadingList, shipFitCertificate, shipOtherCertificate);
        }

        public String getDeclarePort() {
            return declarePort;
        }

        public void setDeclarePort(String declarePort) {
            this.declarePort = declarePort;
        }

        public String getInOrOutPort() {
            return inOrOutPort;
        }

        public void setInOrOutPort(String inOrOutPort) {
            this.inOrOutPort = inOrOutPort;
        }

        public String getArrivalTime() {
            return arrivalTime;
        }

        public void setArrivalTime(String arrivalTime) {
            this.arrivalTime = arrivalTime;
        }

        public String getAuditDate() {
            return auditDate;
        }

        public void setAuditDate(String auditDate) {
            this.auditDate = auditDate;
        }

        public String getAuditReason() {
            return auditReason;
        }

        public void setAuditReason(String auditReason) {
            this.auditReason = auditReason;
        }

        public String getAuditUser() {
            return auditUser;
        }

        public void setAuditUser(String auditUser) {
            this.auditUser = auditUser;
        }

        public String getCertificateNo() {
            return certificateNo;
        }

        public void setCertificateNo(String certificateNo) {
            this.certificateNo = certificateNo;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getDepartureBerth() {
            return departureBerth;
        }

        public void setDepartureBerth(String departureBerth) {
            this.departureBerth = departureBerth;
        }

        public String getDeparturePort() {
            return departurePort;
        }

        public void setDeparturePort(String departurePort) {
            this.departurePort = departurePort;
        }

        public String getEmergencyEmail() {
            return emergencyEmail;
        }

        public void setEmergencyEmail(String emergencyEmail) {
            this.emergencyEmail = emergencyEmail;
        }

        public String getEmergencyFax() {
            return emergencyFax;
        }

        public void setEmergencyFax(String emergencyFax) {
            this.emergencyFax = emergencyFax;
        }

        public String getEmergencyName() {
            return emergencyName;
        }

        public void setEmergencyName(String emergencyName) {
            this.emergencyName = emergencyName;
        }

        public String getEmergencyPhone() {
            return emergencyPhone;
        }

        public void setEmergencyPhone(String emergencyPhone) {
            this.emergencyPhone = emergencyPhone;
        }

        public String getExpirationTime() {
            return expirationTime;
        }

        public void setExpirationTime(String expirationTime) {
            this.expirationTime = expirationTime;
        }

        public String getGoodsDeclaration() {
            return goodsDeclaration;
        }

        public void setGoodsDeclaration(String goodsDeclaration) {
            this.goodsDeclaration = goodsDeclaration;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getInputCollector() {
            return inputCollector;
        }

        public void setInputCollector(String inputCollector) {
            this.inputCollector = inputCollector;
        }

        /**
         * Returns the raw int with no mapping, so 0 may mean unset.
         */
        public int getIsAudit() {
            return isAudit;
        }

        public void setIsAudit(int isAudit) {
            this.isAudit = isAudit;
        }

        public String getLoadingList() {
            return loadingList;
        }

        public void setLoadingList(String loadingList) {
            this.loadingList = loadingList;
        }

        public String getLoadingTime() {
            return loadingTime;
        }

        public void setLoadingTime(String loadingTime) {
            this.loadingTime = loadingTime;
        }

        public String getManager() {
            return manager;
        }

        public void setManager(String manager) {
            this.manager = manager;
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

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getShipAirworthinessCertificate() {
            return shipAirworthinessCertificate;
        }

        public void setShipAirworthinessCertificate(String shipAirworthinessCertificate) {
            this.shipAirworthinessCertificate = shipAirworthinessCertificate;
        }

        public String getShipFitCertificate() {
            return shipFitCertificate;
        }

        public void setShipFitCertificate(String shipFitCertificate) {
            this.shipFitCertificate = shipFitCertificate;
        }

        public String getShipId() {
            return shipId;
        }

        public void setShipId(String shipId) {
            this.shipId = shipId;
        }

        public String getShipName() {
            return shipName;
        }

        public void setShipName(String shipName) {
            this.shipName = shipName;
        }

        public String getShipOilPreventionCertificate() {
            return shipOilPreventionCertificate;
        }

        public void setShipOilPreventionCertificate(String shipOilPreventionCertificate) {
            this.shipOilPreventionCertificate = shipOilPreventionCertificate;
        }

        public String getShipOtherCertificate() {
            return shipOtherCertificate;
        }

        public void setShipOtherCertificate(String shipOtherCertificate) {
            this.shipOtherCertificate = shipOtherCertificate;
        }

        public String getVoyageNo() {
            return voyageNo;
        }

        public void setVoyageNo(String voyageNo) {
            this.voyageNo = voyageNo;
        }
    }

    /**
     * One goods row of the declaration. All of its fields are String or int, so default Java
     * serialization covers it without custom code. declareId is a plain string, and nothing here
     * matches it to any header's id.
     */
    public static class DeclareListsBean implements Serializable {
        private String declareId;
        /**
         * 卸货港口
         */
        private String dischargingPort;
        private String goodsName;
        private String goodsType;
        private String id;
        /**
         * 堆场
         */
        private String locationStowage;
        /**
         * 运输工具
         */
        private String meansTransport;
        /**
         * 件数
         */
        private int number;
        /**
         * 备注
         */
        private String remark;
        /**
         * 联合国危险品编号
         */
        private String unNo;
        /**
         * Kept as text rather than a number, so any unit or format stays as stored and no
         * arithmetic is done here.
         */
        private String weight;

        public String getDeclareId() {
            return declareId;
        }

        public void setDeclareId(String declareId) {
            this.declareId = declareId;
        }

        public String getDischargingPort() {
            return dischargingPort;
        }

        public void setDischargingPort(String dischargingPort) {
            this.dischargingPort = dischargingPort;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsType() {
            return goodsType;
        }

        public void setGoodsType(String goodsType) {
            this.goodsType = goodsType;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLocationStowage() {
            return locationStowage;
        }

        public void setLocationStowage(String locationStowage) {
            this.locationStowage = locationStowage;
        }

        public String getMeansTransport() {
            return meansTransport;
        }

        public void setMeansTransport(String meansTransport) {
            this.meansTransport = meansTransport;
        }

        /**
         * Returns the raw count with no range check, so negative values pass through unchanged.
         */
        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getUnNo() {
            return unNo;
        }

        public void setUnNo(String unNo) {
            this.unNo = unNo;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }
    }
}
