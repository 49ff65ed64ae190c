/*
 * Holds one liquid-cargo declaration in three parts: a single LiquidsDeclareBean header, a list of
 * DeclareWaterBean tank-water rows and a list of DeclareListsBean cargo rows. Values are kept
 * exactly as set, with no parsing or checks. Every field except tankInerting is a String, so
 * times, counts and flags come in and go out as text. Two methods do more than plain access:
 * getAppendImageShow gathers the header's six certificate and document fields into one
 * AppendImageEntity, and getWaterBean turns a water row into a FluidWaterEntity. Both build a new
 * object from the current field values on each call, so later setter calls do not reach objects
 * already returned.
 */
package com.jalravex.fast.frame.fastlib.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class FluidDetailsEntity {

    /**
     * Header record, null until setLiquidsDeclare is called; no getter here substitutes a default,
     * so readers must check for null.
     */
    private LiquidsDeclareBean liquidsDeclare;
    /**
     * The list reference is stored as given, with no copy. The getter hands back that same
     * ArrayList, so adding or removing rows through it changes this entity directly.
     */
    private ArrayList<DeclareWaterBean> declareWater;
    /**
     * Same storage rule as declareWater: the list is held by reference and is null until one is
     * assigned.
     */
    private ArrayList<DeclareListsBean> declareLists;

    public LiquidsDeclareBean getLiquidsDeclare() {
        return liquidsDeclare;
    }

    public void setLiquidsDeclare(LiquidsDeclareBean liquidsDeclare) {
        this.liquidsDeclare = liquidsDeclare;
    }

    public ArrayList<DeclareWaterBean> getDeclareWater() {
        return declareWater;
    }

    /**
     * Passing null clears the list, and nothing replaces it with an empty one, so code that
     * iterates getDeclareWater must guard against null.
     */
    public void setDeclareWater(ArrayList<DeclareWaterBean> declareWater) {
        this.declareWater = declareWater;
    }

    public ArrayList<DeclareListsBean> getDeclareLists() {
        return declareLists;
    }

    public void setDeclareLists(ArrayList<DeclareListsBean> declareLists) {
        this.declareLists = declareLists;
    }

    /**
     * Flat header of a declaration. Every field is a String, so arrivalTime, loadingTime,
     * createDate and the other time fields keep whatever text form they were given and are never
     * compared or parsed here.
     */
    public static class LiquidsDeclareBean {


        private String remark;
        private String dataSources;

        /**
         * Audit flag kept as text here, while FluidItemEntity stores the matching isaudit as an
         * int, so moving the value between the two needs an explicit conversion in the caller.
         */
        private String isAudit;

        private String arrivalTime;//到港时间
        private String departurePort;//离港港口
        private String createDate;//填报时间
        private String certificateNo;//运输证号
        private String nationality;//国籍
        /**
         * Stored separately from inputCollectorName, and setting one never updates the other, so
         * changing who filled in the form means setting both.
         */
        private String inputCollector;
        private String inputCollectorName;//填报人
        private String shipName;//船名
        private String departureBerth;//离港泊位
        private String id;//主键
        private String emergencyEmail;//应急电子邮件
        private String emergencyFax;//应急传真
        private String loadingTime;//装船时间
        private String emergencyName;//应急联系人
        private String emergencyPhone;//应急联系电话
        private String master;//船长
        private String shipId;//船号
        private String tankWashing;//洗舱方式
        private String tankWashingDetergent;//洗舱洗涤剂
        private String goodsDeclaration;//货物申报单
        private String auditDate;//审核时间
        private String crudeWashing;//原油洗舱方式
        private String expirationTime;//截止期
        private String gasFreeing;//液货舱清的自由气体方式
        private String manager;//公司负责人

        private String voyageNo;


        private String identifier;//识别码

        private String inOrOutPort;//进/出港
        private String shipOtherCertificate;//其他适用证书
        private String disposalTons;//处理方式
        private String shipOilPreventionCertificate;//防污证书
        private String shipAirworthinessCertificate;//适航证书
        private String auditReason;//审核原因
        private String shipFitCertificate;//船舶种类适装证书
        private String loadingList;//装货清单
        private String auditUser;//审核人


        public String getDeclarePort() {
            return declarePort;
        }

        public void setDeclarePort(String declarePort) {
            this.declarePort = declarePort;
        }

        /**
         * Declared after its own accessors, which Java allows; the position of the field has no
         * effect on behaviour.
         */
        private String declarePort;//申报港口

        /**
         * Builds a new AppendImageEntity on every call from six fields, passed by position in this
         * order: oil-pollution-prevention certificate, airworthiness certificate, goods
         * declaration, loading list, ship-type fitness certificate, other certificates. All six
         * are Strings, so swapping two arguments still compiles but puts each value in the wrong
         * slot. Null fields are passed on as null. The result is a snapshot: setting a certificate
         * afterwards does not change an object already returned.
         */
        public AppendImageEntity getAppendImageShow() {
            return new AppendImageEntity(shipOilPreventionCertificate,
                    shipAirworthinessCertificate,
                    goodsDeclaration,
                    loadingList,
                    shipFitCertificate,
                    shipOtherCertificate);
        }

        public String getArrivalTime() {
            return arrivalTime;
        }

        public void setArrivalTime(String arrivalTime) {
            this.arrivalTime = arrivalTime;
        }

        public String getInOrOutPort() {
            return inOrOutPort;
        }

        public void setInOrOutPort(String inOrOutPort) {
            this.inOrOutPort = inOrOutPort;
        }


        /**
         * The audit fields auditDate, auditReason, auditUser and isAudit each have an independent
         * setter, and nothing here keeps them consistent; for example, changing isAudit leaves
         * auditDate and auditUser as they were.
         */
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

        public String getCrudeWashing() {
            return crudeWashing;
        }

        public void setCrudeWashing(String crudeWashing) {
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

        public String getGasFreeing() {
            return gasFreeing;
        }

        public void setGasFreeing(String gasFreeing) {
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

        public String getDataSources() {
            return dataSources;
        }

        public void setDataSources(String dataSources) {
            this.dataSources = dataSources;
        }

        public String getIsAudit() {
            return isAudit;
        }

        public void setIsAudit(String isAudit) {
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

        public String getTankWashing() {
            return tankWashing;
        }

        public void setTankWashing(String tankWashing) {
            this.tankWashing = tankWashing;
        }

        public String getTankWashingDetergent() {
            return tankWashingDetergent;
        }

        public void setTankWashingDetergent(String tankWashingDetergent) {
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
    }

    /**
     * One water row of a declaration, linked to its declaration by declareId and identified by id.
     * All seven fields are Strings, so number is held as text and is never summed or range-checked
     * here.
     */
    public static class DeclareWaterBean {

        private String cargoTank;
        private String number;
        private String remark;

        private String declareId;
        private String id;
        private String tankNo;
        private String waterType;

        /**
         * Copies five fields (cargoTank, number, remark, tankNo, waterType) into a new
         * FluidWaterEntity built with the argument 0. declareId and id are not copied, so the
         * result carries no link back to this row or its declaration. Values are read at call time
         * and nulls are copied as null, so a row edited later needs getWaterBean called again to
         * be reflected.
         */
        public FluidWaterEntity getWaterBean() {
            FluidWaterEntity waterEntity = new FluidWaterEntity(0);
            waterEntity.setCargoTank(cargoTank);
            waterEntity.setNumber(number);
            waterEntity.setRemark(remark);
            waterEntity.setTankNo(tankNo);
            waterEntity.setWaterType(waterType);
            return waterEntity;
        }

        public String getCargoTank() {
            return cargoTank;
        }

        public void setCargoTank(String cargoTank) {
            this.cargoTank = cargoTank;
        }

        public String getDeclareId() {
            return declareId;
        }

        public void setDeclareId(String declareId) {
            this.declareId = declareId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getTankNo() {
            return tankNo;
        }

        public void setTankNo(String tankNo) {
            this.tankNo = tankNo;
        }



        public String getWaterType() {
            return waterType;
        }

        public void setWaterType(String waterType) {
            this.waterType = waterType;
        }
    }

    /**
     * One cargo row of a declaration. Only this nested type implements Serializable; the enclosing
     * entity and the other two nested types do not, so only these rows can go through Java
     * serialization on their own.
     */
    public static class DeclareListsBean implements Serializable {


        private String declareId;
        private String dischargingPort;
        private String goodsName;
        private String goodsType;
        private String id;
        private String number;
        private String remark;
        /**
         * A primitive int, so a row whose value was never set reads 0 and cannot be told apart
         * from an explicit zero. Every other field in this row is a String and reads null when
         * unset.
         */
        private int tankInerting;
        /**
         * Kept as text, with no unit, parsing or range applied here.
         */
        private String temperature;
        private String unNo;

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

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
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

        public String getTemperature() {
            return temperature;
        }

        public void setTemperature(String temperature) {
            this.temperature = temperature;
        }

        public String getUnNo() {
            return unNo;
        }

        public void setUnNo(String unNo) {
            this.unNo = unNo;
        }


    }
}
