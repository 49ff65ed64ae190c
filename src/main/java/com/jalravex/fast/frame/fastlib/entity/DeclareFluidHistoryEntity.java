/*
 * Models the history of one fluid dangerous-goods declaration as a header bean, an open-typed list
 * and a list of goods lines, and turns parts of it into other entities. The nested
 * LiquidsDeclareBean holds the header fields and can build a PortEntity from its port fields and
 * an AppendImageEntity from its six certificate fields. Each nested DeclareListsBean holds one
 * goods line and builds a DangerousFluidEntity from it; getFluidBeanList applies that conversion
 * to every line in order, passing each line's position. The three builders create fresh objects on
 * every call, so they can be called repeatedly and in any order without changing this object's
 * state.
 */
package com.jalravex.fast.frame.fastlib.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Has only the implicit no-argument constructor, so all three top-level fields start as null until
 * set; getFluidBeanList copes with a null declareLists, but the other getters hand the null back.
 */
public class DeclareFluidHistoryEntity {

    /**
     * The declaration header; the getter returns this same reference, so a caller that changes the
     * returned bean changes the one held here.
     */
    private LiquidsDeclareBean liquidsDeclare;
    /**
     * Its element type is left open, so a caller must check or cast each element itself; apart
     * from its getter and setter, no method in this class reads it.
     */
    private List<?> declareWater;
    /**
     * The goods lines in declaration order; that order decides the index each converted
     * DangerousFluidEntity receives in getFluidBeanList.
     */
    private List<DeclareListsBean> declareLists;

    /**
     * Builds a new ArrayList on every call by converting each goods line through getFluidBean, so
     * adding to or removing from the result never alters declareLists. For example, with three
     * lines the result holds three new DangerousFluidEntity objects constructed with indices 0, 1
     * and 2, in the same order as the lines.
     */
    public ArrayList<DangerousFluidEntity> getFluidBeanList() {
        ArrayList<DangerousFluidEntity> list = new ArrayList<>();
        // Both a null and an empty declareLists yield an empty list rather than null, so callers
        // can iterate the result without a null check.
        if (declareLists == null || declareLists.size() == 0)
            return list;
        // Indexed access with get(i) requires declareLists to keep its size during the loop and to
        // hold no null elements, since each element is dereferenced to call getFluidBean.
        for (int i = 0; i < declareLists.size(); i++) {
            list.add(declareLists.get(i).getFluidBean(i));
        }
        return list;
    }

    public LiquidsDeclareBean getLiquidsDeclare() {
        return liquidsDeclare;
    }

    public void setLiquidsDeclare(LiquidsDeclareBean liquidsDeclare) {
        this.liquidsDeclare = liquidsDeclare;
    }

    public List<?> getDeclareWater() {
        return declareWater;
    }

    public void setDeclareWater(List<?> declareWater) {
        this.declareWater = declareWater;
    }

    public List<DeclareListsBean> getDeclareLists() {
        return declareLists;
    }

    public void setDeclareLists(List<DeclareListsBean> declareLists) {
        this.declareLists = declareLists;
    }

    /**
     * Holds the declaration header: port, ship, voyage, date, certificate, tank operation,
     * emergency contact and audit details. Each is an independent property with plain accessors,
     * and the two builder methods below are the only methods that combine several fields.
     */
    public static class LiquidsDeclareBean {

        private String id;
        private String identifier;
        /**
         * pdfUrl, signatureUrl and signaturePdfUrl are three independent String fields; none is
         * derived from another.
         */
        private String pdfUrl;
        private String signatureUrl;
        private String signaturePdfUrl;
        /**
         * dataSources and isAudit are ints, so an unset header reports 0 for both and that cannot
         * be told apart from an explicit 0.
         */
        private int dataSources;
        private int isAudit;
        private String declarePort;
        private String declarePortId;
        private String shipId;
        private String voyageNo;
        private String master;
        private String nationality;
        private String createDate;
        /**
         * Loading, arrival and expiration times are raw Strings; no method here parses them or
         * checks their order.
         */
        private String loadingTime;
        private String arrivalTime;
        private String expirationTime;
        private String departurePort;
        private String departureBerth;
        private String certificateNo;
        /**
         * Carried over unchanged into the PortEntity built by getDDGPortEntity.
         */
        private String permitdangerouschemicals;
        private String inOrOutPort;
        private String shipOilPreventionCertificate;
        private String shipAirworthinessCertificate;
        private String goodsDeclaration;
        private String loadingList;
        private String shipFitCertificate;
        private String shipOtherCertificate;
        private String manager;
        /**
         * The four tank operation values tankWashing, tankWashingDetergent, crudeWashing and
         * gasFreeing are ints defaulting to 0, while disposalTons beside them is kept as a String
         * and is never parsed here.
         */
        private int tankWashing;
        private int tankWashingDetergent;
        private int crudeWashing;
        private int gasFreeing;
        private String disposalTons;
        private String emergencyName;
        private String emergencyPhone;
        private String emergencyFax;
        private String emergencyEmail;
        private String remark;
        private String inputCollector;
        /**
         * inputCollector and inputCollectorName are separate fields; setting one does not update
         * the other, so keeping them consistent is up to the caller.
         */
        private String inputCollectorName;
        private String auditUser;
        private String auditReason;
        private String auditDate;
        private String shipName;

        /**
         * Builds a fresh PortEntity on each call from four header fields: declarePortId becomes
         * its id, declarePort its name, and the header's own identifier and
         * permitdangerouschemicals keep their names. Later changes to this header are not
         * reflected in a PortEntity already returned, and fields still null are passed along as
         * null arguments.
         */
        public PortEntity getDDGPortEntity() {
            PortEntity portEntity = new PortEntity();
            portEntity.setId(declarePortId);
            portEntity.setIdentifier(identifier);
            portEntity.setName(declarePort);
            portEntity.setPermitdangerouschemicals(permitdangerouschemicals);
            return portEntity;
        }

        /**
         * Builds a fresh AppendImageEntity on each call with a fixed slot order: oil prevention
         * certificate to img1, airworthiness certificate to img2, goods declaration to img3,
         * loading list to img4, fit certificate to img5 and other certificate to img6. Reordering
         * these calls would move documents into different slots, so a consumer expecting, say, the
         * loading list at img4 would read a different document.
         */
        public AppendImageEntity getAppendEntity() {
            AppendImageEntity appendImageEntity = new AppendImageEntity();
            appendImageEntity.setImg1(shipOilPreventionCertificate);
            appendImageEntity.setImg2(shipAirworthinessCertificate);
            appendImageEntity.setImg3(goodsDeclaration);
            appendImageEntity.setImg4(loadingList);
            appendImageEntity.setImg5(shipFitCertificate);
            appendImageEntity.setImg6(shipOtherCertificate);
            return appendImageEntity;
        }

        public String getPermitdangerouschemicals() {
            return permitdangerouschemicals;
        }

        public void setPermitdangerouschemicals(String permitdangerouschemicals) {
            this.permitdangerouschemicals = permitdangerouschemicals;
        }

        public String getArrivalTime() {
            return arrivalTime;
        }

        public void setArrivalTime(String arrivalTime) {
            this.arrivalTime = arrivalTime;
        }

        /**
         * Stored as text; nothing here restricts it to particular values.
         */
        public String getInOrOutPort() {
            return inOrOutPort;
        }

        public void setInOrOutPort(String inOrOutPort) {
            this.inOrOutPort = inOrOutPort;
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

        public int getCrudeWashing() {
            return crudeWashing;
        }

        public void setCrudeWashing(int crudeWashing) {
            this.crudeWashing = crudeWashing;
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

        public String getDeclarePort() {
            return declarePort;
        }

        public void setDeclarePort(String declarePort) {
            this.declarePort = declarePort;
        }

        public String getDeclarePortId() {
            return declarePortId;
        }

        public void setDeclarePortId(String declarePortId) {
            this.declarePortId = declarePortId;
        }

        public String getDisposalTons() {
            return disposalTons;
        }

        public void setDisposalTons(String disposalTons) {
            this.disposalTons = disposalTons;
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

        public int getGasFreeing() {
            return gasFreeing;
        }

        public void setGasFreeing(int gasFreeing) {
            this.gasFreeing = gasFreeing;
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

        public String getInputCollectorName() {
            return inputCollectorName;
        }

        public void setInputCollectorName(String inputCollectorName) {
            this.inputCollectorName = inputCollectorName;
        }

        public int getDataSources() {
            return dataSources;
        }

        public void setDataSources(int dataSources) {
            this.dataSources = dataSources;
        }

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

        public int getTankWashing() {
            return tankWashing;
        }

        public void setTankWashing(int tankWashing) {
            this.tankWashing = tankWashing;
        }

        public int getTankWashingDetergent() {
            return tankWashingDetergent;
        }

        public void setTankWashingDetergent(int tankWashingDetergent) {
            this.tankWashingDetergent = tankWashingDetergent;
        }

        public String getVoyageNo() {
            return voyageNo;
        }

        public void setVoyageNo(String voyageNo) {
            this.voyageNo = voyageNo;
        }


        public String getIdentifier() {
            return identifier;
        }

        public void setIdentifier(String identifier) {
            this.identifier = identifier;
        }

        public String getSignatureUrl() {
            return signatureUrl;
        }

        public void setSignatureUrl(String signatureUrl) {
            this.signatureUrl = signatureUrl;
        }

        public String getSignaturePdfUrl() {
            return signaturePdfUrl;
        }

        public void setSignaturePdfUrl(String signaturePdfUrl) {
            this.signaturePdfUrl = signaturePdfUrl;
        }

        public String getPdfUrl() {
            return pdfUrl;
        }

        public void setPdfUrl(String pdfUrl) {
            this.pdfUrl = pdfUrl;
        }

    }

    /**
     * Holds one goods line of the declaration. Its declareId is a plain String that nothing here
     * checks against a header id, and getFluidBean exports only some of its fields.
     */
    public static class DeclareListsBean {

        private String id;
        private String declareId;
        private String dischargingPort;
        private String goodsName;
        private String goodsType;
        private String unNo;
        private String remark;
        /**
         * number, tankInerting and temperature are ints, so unset values read as 0 and are copied
         * as 0 into any DangerousFluidEntity built from this line.
         */
        private int number;
        private int tankInerting;
        private int temperature;
        /**
         * matchState is held only on this line and read through its getter; getFluidBean does not
         * copy it.
         */
        private String matchState;

        public String getDeclareId() {
            return declareId;
        }

        public void setDeclareId(String declareId) {
            this.declareId = declareId;
        }

        /**
         * Creates a new DangerousFluidEntity with the given index, which getFluidBeanList supplies
         * as the line's list position, and copies goodsName, goodsType, number, unNo, tankInerting
         * and temperature into it. id, declareId, dischargingPort, remark and matchState are not
         * carried over, so code reading only the resulting entity cannot see them.
         */
        public DangerousFluidEntity getFluidBean(int index) {
            DangerousFluidEntity fluidEntity = new DangerousFluidEntity(index);
            fluidEntity.setGoodsName(goodsName);
            fluidEntity.setGoodsType(goodsType);
            fluidEntity.setNumber(number);
            fluidEntity.setUnNo(unNo);
            fluidEntity.setTankInerting(tankInerting);
            // temperature is an int while the target takes text, so String.valueOf converts it: 25
            // becomes "25", -5 becomes "-5", and an unset temperature becomes "0" rather than
            // null.
            fluidEntity.setTemperature(String.valueOf(temperature));
            return fluidEntity;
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

        public int getTankInerting() {
            return tankInerting;
        }

        public void setTankInerting(int tankInerting) {
            this.tankInerting = tankInerting;
        }

        public int getTemperature() {
            return temperature;
        }

        /**
         * Only whole numbers fit; a fractional reading must be rounded or truncated by the caller
         * before it is stored.
         */
        public void setTemperature(int temperature) {
            this.temperature = temperature;
        }

        public String getUnNo() {
            return unNo;
        }

        public void setUnNo(String unNo) {
            this.unNo = unNo;
        }

        public String getMatchState() {
            return matchState;
        }

        public void setMatchState(String matchState) {
            this.matchState = matchState;
        }
    }
}
