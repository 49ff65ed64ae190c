/*
 * Models one past declaration of dangerous solid goods as one header plus a list of goods lines,
 * and turns them into the view objects other code consumes. The header, PackagedDeclareBean,
 * carries ship, voyage, port, audit, emergency-contact and document fields. It builds a PortEntity
 * from its declare-port fields and an AppendImageEntity from its six document fields. Each
 * DeclareListsBean is one goods line; getSolidBeanList walks the list in order and asks each line
 * for a DangerousSolidEntity tagged with its index. None of the builder methods caches its result,
 * so each call makes fresh objects.
 */
package com.jalravex.fast.frame.fastlib.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Both fields start null until set. The plain getters return them exactly as stored, while
 * getSolidBeanList shields callers from a null list.
 */
public class DeclareSolidHistoryEntity {

    /**
     * Goods lines in declaration order; the index of each entry becomes the position of the
     * DangerousSolidEntity built from it.
     */
    private List<DeclareListsBean> declareLists;
    /**
     * Single header for the whole declaration; nothing here checks that it is set before its
     * builder methods are called on it.
     */
    private PackagedDeclareBean packagedDeclare;

    /**
     * Returns a new list on every call, empty rather than null when declareLists is null or has no
     * entries. Entries themselves are not null-checked, so each must be non-null or the loop
     * throws NullPointerException. Example: with three lines, the entry at index 2 yields a
     * DangerousSolidEntity built with position 2, and the result keeps the source order.
     */
    public ArrayList<DangerousSolidEntity> getSolidBeanList(){
        ArrayList<DangerousSolidEntity> solidBeanList = new ArrayList<>();
        // The null check is what prevents a NullPointerException on an unset list; the size check
        // only skips a loop that would add nothing anyway.
        if(declareLists != null && declareLists.size() > 0){
            for(int i=0;i<declareLists.size();i++){
                // Passing i keeps each position equal to the source index, because every entry
                // adds exactly one element and none is skipped.
                solidBeanList.add(declareLists.get(i).getSolidBean(i));
            }
        }
        // Callers may add to or change the returned list freely, since it is built fresh and not
        // kept in this object.
        return solidBeanList;
    }

    /**
     * Returns the stored header or null; getDDGPortEntity and getAppendEntity must be called on
     * this object, not on the outer class.
     */
    public PackagedDeclareBean getPackagedDeclare() {
        return packagedDeclare;
    }

    public void setPackagedDeclare(PackagedDeclareBean packagedDeclare) {
        this.packagedDeclare = packagedDeclare;
    }

    /**
     * Unlike getSolidBeanList, returns the raw stored list and may return null.
     */
    public List<DeclareListsBean> getDeclareLists() {
        return declareLists;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show up in the next
     * getSolidBeanList call.
     */
    public void setDeclareLists(List<DeclareListsBean> declareLists) {
        this.declareLists = declareLists;
    }

    /**
     * Header of the declaration. Dates and times such as arrivalTime, auditDate and expirationTime
     * are kept as strings exactly as received; nothing here parses or checks their format.
     */
    public static class PackagedDeclareBean {
        /**
         * 电子数据标识 主键
         */
        private String identifier;
        /**
         * 危险品签名文件服务器地址
         */
        private String signatureUrl;
        /**
         * 签名文件生成PDF
         */
        private String signaturePdfUrl;
        /**
         * Pdf文件服务器地址
         */
        private String pdfUrl;
        /**
         * Record id, distinct from identifier and from declarePortId; neither builder method below
         * reads it.
         */
        private String id;
        /**
         * 航次编号
         */
        private String voyageNo;
        /**
         * 到港时间
         */
        private String arrivalTime;
        /**
         * 审核日期
         */
        private String auditDate;
        /**
         * 审核原因
         */
        private String auditReason;
        private String auditUser;
        private String certificateNo;
        /**
         * 创建日期
         */
        private String createDate;
        /**
         * 进出港代理点
         */
        private String inOrOutPort;
        /**
         * 启运码头
         */
        private String departureBerth;
        /**
         * 启运港
         */
        private String departurePort;
        /**
         * 申报港
         */
        private String declarePort;
        /**
         * 申报港口ID
         */
        private String declarePortId;

        /**
         * 危险品证书
         */
        private String permitdangerouschemicals;
        /**
         * 应急部门邮箱
         */
        private String emergencyEmail;
        /**
         * 应急部门传真
         */
        private String emergencyFax;
        /**
         * 应急部门名称
         */
        private String emergencyName;
        /**
         * 应急部门电话
         */
        private String emergencyPhone;
        /**
         * 证书有效期
         */
        private String expirationTime;
        /**
         * 货物申报单
         */
        private String goodsDeclaration;

        /**
         * inputCollector and inputCollectorName are stored separately and this class does not keep
         * them in step.
         */
        private String inputCollector;
        private String inputCollectorName;
        /**
         * 数据来源
         */
        private int dataSources;
        /**
         * Held as an int like dataSources, so it reads 0 when never set; this class gives no
         * meaning to its values.
         */
        private int isAudit;
        /**
         * 装货清单
         */
        private String loadingList;
        /**
         * 装货时间
         */
        private String loadingTime;
        /**
         * 船舶负责人
         */
        private String manager;
        /**
         * 船长
         */
        private String master;
        /**
         * 国籍
         */
        private String nationality;
        /**
         * 备注
         */
        private String remark;
        /**
         * 船舶适航证
         */
        private String shipAirworthinessCertificate;
        /**
         * 船舶合格证
         */
        private String shipFitCertificate;
        /**
         * 船ID
         */
        private String shipId;
        /**
         * 船名
         */
        private String shipName;
        /**
         * 船舶防油污证书
         */
        private String shipOilPreventionCertificate;
        /**
         * 船舶其它证书
         */
        private String shipOtherCertificate;

        /**
         * Builds a PortEntity for the declare port: its id comes from declarePortId, not from this
         * bean's id, and its name from declarePort, while identifier and permitdangerouschemicals
         * are copied across. Any of these left unset arrives as null in the result.
         */
        public PortEntity getDDGPortEntity(){
            PortEntity ddgPortEntity = new PortEntity();
            ddgPortEntity.setId(this.declarePortId);
            ddgPortEntity.setIdentifier(this.identifier);
            ddgPortEntity.setName(this.declarePort);
            ddgPortEntity.setPermitdangerouschemicals(this.permitdangerouschemicals);
            return ddgPortEntity;
        }

        /**
         * Packs the six document fields into numbered image slots in a fixed order: oil-prevention
         * certificate, airworthiness certificate, goods declaration, loading list, fitness
         * certificate, other certificate. The slot number is the only link between a value and its
         * document, so reordering these calls changes what each slot holds.
         */
        public AppendImageEntity getAppendEntity(){
            AppendImageEntity appendEntity = new AppendImageEntity();
            appendEntity.setImg1(this.shipOilPreventionCertificate);
            appendEntity.setImg2(this.shipAirworthinessCertificate);
            appendEntity.setImg3(this.goodsDeclaration);
            appendEntity.setImg4(this.loadingList);
            appendEntity.setImg5(this.shipFitCertificate);
            appendEntity.setImg6(this.shipOtherCertificate);
            return appendEntity;
        }

        public String getPermitdangerouschemicals() {
            return permitdangerouschemicals;
        }

        /**
         * This value is also copied into the PortEntity by getDDGPortEntity; setting it after that
         * call does not change a PortEntity already built.
         */
        public void setPermitdangerouschemicals(String permitdangerouschemicals) {
            this.permitdangerouschemicals = permitdangerouschemicals;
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

        public String getInOrOutPort() {
            return inOrOutPort;
        }

        public void setInOrOutPort(String inOrOutPort) {
            this.inOrOutPort = inOrOutPort;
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
            // Read by getDDGPortEntity as the PortEntity id; changing it later does not update a
            // PortEntity already built.
            this.declarePortId = declarePortId;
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
     * One goods line of the declaration. number and weight are ints, so a line with no value reads
     * 0 rather than null.
     */
    public static class DeclareListsBean {
        /**
         * 申报表主键
         */
        private String declareId;
        /**
         * 卸货港
         */
        private String dischargingPort;
        /**
         * 货物名 危险品固体
         */
        private String goodsName;
        /**
         * 危险品大类别
         */
        private String goodsType;
        /**
         * Line id, separate from declareId; getSolidBean does not carry it over.
         */
        private String id;
        /**
         * 装货位置
         */
        private String locationStowage;
        /**
         * 本地匹配是否成功
         */
        private String matchState;
        /**
         * 运输方式
         */
        private String meansTransport;
        /**
         * 数量
         */
        private int number;
        /**
         * Stays on this bean only; getSolidBean does not copy it.
         */
        private String remark;
        /**
         * UN编号
         */
        private String unNo;
        /**
         * 重量
         */
        private int weight;

        /**
         * Copies six fields, goodsName, goodsType, number, unNo, meansTransport and weight, into a
         * new DangerousSolidEntity constructed with the given position. declareId,
         * dischargingPort, id, locationStowage, matchState and remark stay behind, so any further
         * field needed downstream must be added here as well.
         */
        public DangerousSolidEntity getSolidBean(int position){
            DangerousSolidEntity solidBean = new DangerousSolidEntity(position);
            solidBean.setGoodsName(this.goodsName);
            solidBean.setGoodsType(this.goodsType);
            solidBean.setNumber(this.number);
            solidBean.setUnNo(this.unNo);
            solidBean.setMeansTransport(this.meansTransport);
            solidBean.setWeight(this.weight);
            return solidBean;
        }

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

        public int getNumber() {
            return number;
        }

        /**
         * Whole counts only; the int type cannot hold a fractional quantity.
         */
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

        public int getWeight() {
            return weight;
        }

        /**
         * Weight is a whole number here; a fractional weight cannot be held without changing the
         * type.
         */
        public void setWeight(int weight) {
            this.weight = weight;
        }

        public String getMatchState() {
            return matchState;
        }

        public void setMatchState(String matchState) {
            // Stored as a string, not a boolean; this class enforces no set of allowed values.
            this.matchState = matchState;
        }
    }
}
