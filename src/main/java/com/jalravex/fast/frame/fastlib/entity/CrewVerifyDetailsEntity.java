/*
 * Holds one record made of four parts, each in its own nested static class: a single check record,
 * a block of ship particulars, a dictionary entry and a list of punch-clock entries. Every class
 * here is a plain mutable holder. Each setter stores its argument as given and each getter hands
 * the stored value back, with no validation, parsing, copying or computed field. Nothing ties the
 * parts together in code, so keeping shared values such as shipId, cbsbh, cnName or guid in step
 * across the nested objects is left to whoever fills them. No call order is required: an unset
 * object field reads as null and an unset primitive reads as zero.
 */
package com.jalravex.fast.frame.fastlib.entity;

import java.util.List;

/**
 * Declares no constructor, so instances come from the implicit no-argument constructor and are
 * filled through the setters. Unlike CruiseRecordDetailsEntity, this class does not implement
 * Serializable.
 */
public class CrewVerifyDetailsEntity {

    /**
     * The three single-object parts stay null until their setters run, so code reading a freshly
     * built instance must check each getter result before dereferencing it.
     */
    private AssistantCheckBean assistantCheck;
    private BasicInfoBean basicInfo;
    private AssistantDicBean assistantDic;
    /**
     * Starts as null rather than an empty list, so iterating the getter's result without a null
     * check fails on an instance whose list was never set.
     */
    private List<AssistantPunchclocksBean> assistantPunchclocks;

    public AssistantCheckBean getAssistantCheck() {
        return assistantCheck;
    }

    public void setAssistantCheck(AssistantCheckBean assistantCheck) {
        this.assistantCheck = assistantCheck;
    }

    public BasicInfoBean getBasicInfo() {
        return basicInfo;
    }

    public void setBasicInfo(BasicInfoBean basicInfo) {
        this.basicInfo = basicInfo;
    }

    public AssistantDicBean getAssistantDic() {
        return assistantDic;
    }

    public void setAssistantDic(AssistantDicBean assistantDic) {
        this.assistantDic = assistantDic;
    }

    /**
     * Returns the same list object that was passed to the setter, not a copy, so adding or
     * removing elements through either reference changes what this entity holds.
     */
    public List<AssistantPunchclocksBean> getAssistantPunchclocks() {
        return assistantPunchclocks;
    }

    /**
     * Keeps a reference to the caller's list, so later changes the caller makes to that list show
     * up here. Passing null clears the field.
     */
    public void setAssistantPunchclocks(List<AssistantPunchclocksBean> assistantPunchclocks) {
        this.assistantPunchclocks = assistantPunchclocks;
    }

    /**
     * Static nested, so instances carry no reference to an enclosing CrewVerifyDetailsEntity and
     * can be created and filled on their own before being handed to setAssistantCheck.
     */
    public static class AssistantCheckBean {

        private String cbsbh;
        /**
         * This and isTellUser are ints that default to 0 when never set, so a 0 read back cannot
         * be told apart from a value that was never assigned, and no range is checked on either.
         */
        private int checkResult;
        /**
         * Kept as text with no parsing or format check, so ordering or comparing times needs the
         * caller to parse the string first.
         */
        private String checkTime;
        private String checkUnit;
        private String checkUser;
        private String cnName;
        private String descript;
        private String guid;
        private int isTellUser;
        /**
         * A field of the same name also exists in BasicInfoBean and AssistantPunchclocksBean. Each
         * copy is set independently, so the three can differ unless the caller keeps them aligned.
         */
        private String shipId;
        private String unitName;

        public String getCbsbh() {
            return cbsbh;
        }

        public void setCbsbh(String cbsbh) {
            this.cbsbh = cbsbh;
        }

        public int getCheckResult() {
            return checkResult;
        }

        public void setCheckResult(int checkResult) {
            this.checkResult = checkResult;
        }

        public String getCheckTime() {
            return checkTime;
        }

        public void setCheckTime(String checkTime) {
            this.checkTime = checkTime;
        }

        public String getCheckUnit() {
            return checkUnit;
        }

        public void setCheckUnit(String checkUnit) {
            this.checkUnit = checkUnit;
        }

        public String getCheckUser() {
            return checkUser;
        }

        public void setCheckUser(String checkUser) {
            this.checkUser = checkUser;
        }

        public String getCnName() {
            return cnName;
        }

        public void setCnName(String cnName) {
            this.cnName = cnName;
        }

        public String getDescript() {
            return descript;
        }

        public void setDescript(String descript) {
            this.descript = descript;
        }

        public String getGuid() {
            return guid;
        }

        public void setGuid(String guid) {
            this.guid = guid;
        }

        public int getIsTellUser() {
            return isTellUser;
        }

        public void setIsTellUser(int isTellUser) {
            this.isTellUser = isTellUser;
        }

        public String getShipId() {
            return shipId;
        }

        public void setShipId(String shipId) {
            this.shipId = shipId;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }
    }

    /**
     * Flat holder of sixty independent fields with no rules linking one field to another. Dates,
     * codes and flags are all Strings stored exactly as given.
     */
    public static class BasicInfoBean {

        /**
         * This flag and the others here, such as leaseFlag, mortgageFlag, isValid and
         * changeCredentialFlag, are Strings rather than booleans. Any test on them is a string
         * comparison done by the caller, and each may be null.
         */
        private String alterFlag;
        /**
         * Whole-number fields like this one use int and default to 0. They cannot hold anything
         * above Integer.MAX_VALUE, and nothing here detects an overflow that happened before the
         * setter was called.
         */
        private int boxNum;
        private String buildDate;
        private String buildPlace;
        private String callNo;
        private String cancelDate;
        private String cbsbh;
        private String changeCredentialFlag;
        private String checkNo;
        private String cnName;
        private String countryApplyDate;
        private String countryCredentialDate;
        /**
         * depth, length and width are doubles and keep fractional values, while summerDraft and
         * minFreeboard are ints and can only hold whole numbers.
         */
        private double depth;
        private String dockyard;
        private int dwt;
        private String enBuildPlace;
        private String enDockyard;
        private String enName;
        private String enRebuildPlace;
        private String expiryTime;
        private String firstRegisterNo;
        private int gt;
        private String homePortCode;
        private int hostNum;
        private int hostPower;
        private String hostTypeCode;
        private String icCardNo;
        private String imoNo;
        private String inlandOcean;
        private String isValid;
        private String leaseFlag;
        private double length;
        private String lowestManningDate;
        private String materialsCode;
        private int minFreeboard;
        private String mmsi;
        private String mortgageFlag;
        private int nt;
        private String oldHomePort;
        private String oldRegisterNo;
        /**
         * The only boxed field in this class. Unlike the int fields, phone reads as null when
         * unset, so unboxing it into a long without a null check throws NullPointerException.
         */
        private Long phone;
        private String rebuildDate;
        private String rebuildPlace;
        private String registerNo;
        private String remark;
        private String routeCode;
        private String sailAreaCode;
        private String sbiId;
        private String shipId;
        private String shipOperate;
        private String shipOwner;
        private String shipType;
        /**
         * Held as a String rather than a number, so any arithmetic or comparison on it requires
         * the caller to parse it first.
         */
        private String shipValue;
        private String sturmfestGrade;
        private int summerDraft;
        private int thrusterNum;
        private String thrusterTypeCode;
        private int vehicleNum;
        private int visitorNum;
        private double width;

        public String getAlterFlag() {
            return alterFlag;
        }

        public void setAlterFlag(String alterFlag) {
            this.alterFlag = alterFlag;
        }

        public int getBoxNum() {
            return boxNum;
        }

        public void setBoxNum(int boxNum) {
            this.boxNum = boxNum;
        }

        public String getBuildDate() {
            return buildDate;
        }

        public void setBuildDate(String buildDate) {
            this.buildDate = buildDate;
        }

        public String getBuildPlace() {
            return buildPlace;
        }

        public void setBuildPlace(String buildPlace) {
            this.buildPlace = buildPlace;
        }

        public String getCallNo() {
            return callNo;
        }

        public void setCallNo(String callNo) {
            this.callNo = callNo;
        }

        public String getCancelDate() {
            return cancelDate;
        }

        public void setCancelDate(String cancelDate) {
            this.cancelDate = cancelDate;
        }

        public String getCbsbh() {
            return cbsbh;
        }

        public void setCbsbh(String cbsbh) {
            this.cbsbh = cbsbh;
        }

        public String getChangeCredentialFlag() {
            return changeCredentialFlag;
        }

        public void setChangeCredentialFlag(String changeCredentialFlag) {
            this.changeCredentialFlag = changeCredentialFlag;
        }

        public String getCheckNo() {
            return checkNo;
        }

        public void setCheckNo(String checkNo) {
            this.checkNo = checkNo;
        }

        public String getCnName() {
            return cnName;
        }

        public void setCnName(String cnName) {
            this.cnName = cnName;
        }

        public String getCountryApplyDate() {
            return countryApplyDate;
        }

        public void setCountryApplyDate(String countryApplyDate) {
            this.countryApplyDate = countryApplyDate;
        }

        public String getCountryCredentialDate() {
            return countryCredentialDate;
        }

        public void setCountryCredentialDate(String countryCredentialDate) {
            this.countryCredentialDate = countryCredentialDate;
        }

        public double getDepth() {
            return depth;
        }

        public void setDepth(double depth) {
            this.depth = depth;
        }

        public String getDockyard() {
            return dockyard;
        }

        public void setDockyard(String dockyard) {
            this.dockyard = dockyard;
        }

        public int getDwt() {
            return dwt;
        }

        public void setDwt(int dwt) {
            this.dwt = dwt;
        }

        public String getEnBuildPlace() {
            return enBuildPlace;
        }

        public void setEnBuildPlace(String enBuildPlace) {
            this.enBuildPlace = enBuildPlace;
        }

        public String getEnDockyard() {
            return enDockyard;
        }

        public void setEnDockyard(String enDockyard) {
            this.enDockyard = enDockyard;
        }

        public String getEnName() {
            return enName;
        }

        public void setEnName(String enName) {
            this.enName = enName;
        }

        public String getEnRebuildPlace() {
            return enRebuildPlace;
        }

        public void setEnRebuildPlace(String enRebuildPlace) {
            this.enRebuildPlace = enRebuildPlace;
        }

        public String getExpiryTime() {
            return expiryTime;
        }

        public void setExpiryTime(String expiryTime) {
            this.expiryTime = expiryTime;
        }

        public String getFirstRegisterNo() {
            return firstRegisterNo;
        }

        public void setFirstRegisterNo(String firstRegisterNo) {
            this.firstRegisterNo = firstRegisterNo;
        }

        public int getGt() {
            return gt;
        }

        public void setGt(int gt) {
            this.gt = gt;
        }

        public String getHomePortCode() {
            return homePortCode;
        }

        public void setHomePortCode(String homePortCode) {
            this.homePortCode = homePortCode;
        }

        public int getHostNum() {
            return hostNum;
        }

        public void setHostNum(int hostNum) {
            this.hostNum = hostNum;
        }

        public int getHostPower() {
            return hostPower;
        }

        public void setHostPower(int hostPower) {
            this.hostPower = hostPower;
        }

        public String getHostTypeCode() {
            return hostTypeCode;
        }

        public void setHostTypeCode(String hostTypeCode) {
            this.hostTypeCode = hostTypeCode;
        }

        public String getIcCardNo() {
            return icCardNo;
        }

        public void setIcCardNo(String icCardNo) {
            this.icCardNo = icCardNo;
        }

        public String getImoNo() {
            return imoNo;
        }

        public void setImoNo(String imoNo) {
            this.imoNo = imoNo;
        }

        public String getInlandOcean() {
            return inlandOcean;
        }

        public void setInlandOcean(String inlandOcean) {
            this.inlandOcean = inlandOcean;
        }

        public String getIsValid() {
            return isValid;
        }

        public void setIsValid(String isValid) {
            this.isValid = isValid;
        }

        public String getLeaseFlag() {
            return leaseFlag;
        }

        public void setLeaseFlag(String leaseFlag) {
            this.leaseFlag = leaseFlag;
        }

        public double getLength() {
            return length;
        }

        public void setLength(double length) {
            this.length = length;
        }

        public String getLowestManningDate() {
            return lowestManningDate;
        }

        public void setLowestManningDate(String lowestManningDate) {
            this.lowestManningDate = lowestManningDate;
        }

        public String getMaterialsCode() {
            return materialsCode;
        }

        public void setMaterialsCode(String materialsCode) {
            this.materialsCode = materialsCode;
        }

        public int getMinFreeboard() {
            return minFreeboard;
        }

        public void setMinFreeboard(int minFreeboard) {
            this.minFreeboard = minFreeboard;
        }

        public String getMmsi() {
            return mmsi;
        }

        public void setMmsi(String mmsi) {
            this.mmsi = mmsi;
        }

        public String getMortgageFlag() {
            return mortgageFlag;
        }

        public void setMortgageFlag(String mortgageFlag) {
            this.mortgageFlag = mortgageFlag;
        }

        public int getNt() {
            return nt;
        }

        public void setNt(int nt) {
            this.nt = nt;
        }

        public String getOldHomePort() {
            return oldHomePort;
        }

        public void setOldHomePort(String oldHomePort) {
            this.oldHomePort = oldHomePort;
        }

        public String getOldRegisterNo() {
            return oldRegisterNo;
        }

        public void setOldRegisterNo(String oldRegisterNo) {
            this.oldRegisterNo = oldRegisterNo;
        }

        public Long getPhone() {
            return phone;
        }

        public void setPhone(Long phone) {
            this.phone = phone;
        }

        public String getRebuildDate() {
            return rebuildDate;
        }

        public void setRebuildDate(String rebuildDate) {
            this.rebuildDate = rebuildDate;
        }

        public String getRebuildPlace() {
            return rebuildPlace;
        }

        public void setRebuildPlace(String rebuildPlace) {
            this.rebuildPlace = rebuildPlace;
        }

        public String getRegisterNo() {
            return registerNo;
        }

        public void setRegisterNo(String registerNo) {
            this.registerNo = registerNo;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getRouteCode() {
            return routeCode;
        }

        public void setRouteCode(String routeCode) {
            this.routeCode = routeCode;
        }

        public String getSailAreaCode() {
            return sailAreaCode;
        }

        public void setSailAreaCode(String sailAreaCode) {
            this.sailAreaCode = sailAreaCode;
        }

        public String getSbiId() {
            return sbiId;
        }

        public void setSbiId(String sbiId) {
            this.sbiId = sbiId;
        }

        public String getShipId() {
            return shipId;
        }

        public void setShipId(String shipId) {
            this.shipId = shipId;
        }

        public String getShipOperate() {
            return shipOperate;
        }

        public void setShipOperate(String shipOperate) {
            this.shipOperate = shipOperate;
        }

        public String getShipOwner() {
            return shipOwner;
        }

        public void setShipOwner(String shipOwner) {
            this.shipOwner = shipOwner;
        }

        public String getShipType() {
            return shipType;
        }

        public void setShipType(String shipType) {
            this.shipType = shipType;
        }

        public String getShipValue() {
            return shipValue;
        }

        public void setShipValue(String shipValue) {
            this.shipValue = shipValue;
        }

        public String getSturmfestGrade() {
            return sturmfestGrade;
        }

        public void setSturmfestGrade(String sturmfestGrade) {
            this.sturmfestGrade = sturmfestGrade;
        }

        public int getSummerDraft() {
            return summerDraft;
        }

        public void setSummerDraft(int summerDraft) {
            this.summerDraft = summerDraft;
        }

        public int getThrusterNum() {
            return thrusterNum;
        }

        public void setThrusterNum(int thrusterNum) {
            this.thrusterNum = thrusterNum;
        }

        public String getThrusterTypeCode() {
            return thrusterTypeCode;
        }

        public void setThrusterTypeCode(String thrusterTypeCode) {
            this.thrusterTypeCode = thrusterTypeCode;
        }

        public int getVehicleNum() {
            return vehicleNum;
        }

        public void setVehicleNum(int vehicleNum) {
            this.vehicleNum = vehicleNum;
        }

        public int getVisitorNum() {
            return visitorNum;
        }

        public void setVisitorNum(int visitorNum) {
            this.visitorNum = visitorNum;
        }

        public double getWidth() {
            return width;
        }

        public void setWidth(double width) {
            this.width = width;
        }
    }

    /**
     * Four String fields with no numeric typing. maxweight and minweight must be parsed by the
     * caller before any numeric comparison, and nothing here relates one of the two values to the
     * other.
     */
    public static class AssistantDicBean {

        private String desciiption;
        private String guid;
        private String maxweight;
        private String minweight;

        public String getDesciiption() {
            return desciiption;
        }

        public void setDesciiption(String desciiption) {
            this.desciiption = desciiption;
        }

        public String getGuid() {
            return guid;
        }

        public void setGuid(String guid) {
            this.guid = guid;
        }

        public String getMaxweight() {
            return maxweight;
        }

        public void setMaxweight(String maxweight) {
            this.maxweight = maxweight;
        }

        public String getMinweight() {
            return minweight;
        }

        public void setMinweight(String minweight) {
            this.minweight = minweight;
        }
    }

    /**
     * One entry of the list held by the outer class. It carries two coordinate pairs, one for the
     * crew user and one for the ship, plus a stored distance that is not computed from them here.
     */
    public static class AssistantPunchclocksBean {

        private String crewuserId;
        /**
         * Coordinates are plain doubles that default to 0.0, so an entry whose position was never
         * set reads as 0.0, 0.0 rather than as missing.
         */
        private double crewuserLat;
        private double crewuserLon;
        private String crewuserName;
        private String crewuserStyle;
        /**
         * Changes only through setDistance. Updating crewuserLat, crewuserLon, shipLat or shipLon
         * leaves it untouched, so keeping it consistent with the coordinates is the caller's job.
         */
        private double distance;
        private String guid;
        /**
         * Defaults to 0, like checkResult in AssistantCheckBean, and no set of allowed values is
         * defined or checked in this class.
         */
        private int punchclockResult;
        /**
         * Kept as unparsed text. The order of entries in the outer list is whatever order the
         * caller built the list in, not an order derived from this time.
         */
        private String punchclockTime;
        private String shipId;
        private double shipLat;
        private double shipLon;

        public String getCrewuserId() {
            return crewuserId;
        }

        public void setCrewuserId(String crewuserId) {
            this.crewuserId = crewuserId;
        }

        public double getCrewuserLat() {
            return crewuserLat;
        }

        public void setCrewuserLat(double crewuserLat) {
            this.crewuserLat = crewuserLat;
        }

        public double getCrewuserLon() {
            return crewuserLon;
        }

        public void setCrewuserLon(double crewuserLon) {
            this.crewuserLon = crewuserLon;
        }

        public String getCrewuserName() {
            return crewuserName;
        }

        public void setCrewuserName(String crewuserName) {
            this.crewuserName = crewuserName;
        }

        public String getCrewuserStyle() {
            return crewuserStyle;
        }

        public void setCrewuserStyle(String crewuserStyle) {
            this.crewuserStyle = crewuserStyle;
        }

        public double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public String getGuid() {
            return guid;
        }

        public void setGuid(String guid) {
            this.guid = guid;
        }

        public int getPunchclockResult() {
            return punchclockResult;
        }

        public void setPunchclockResult(int punchclockResult) {
            this.punchclockResult = punchclockResult;
        }

        public String getPunchclockTime() {
            return punchclockTime;
        }

        public void setPunchclockTime(String punchclockTime) {
            this.punchclockTime = punchclockTime;
        }

        public String getShipId() {
            return shipId;
        }

        public void setShipId(String shipId) {
            this.shipId = shipId;
        }

        public double getShipLat() {
            return shipLat;
        }

        public void setShipLat(double shipLat) {
            this.shipLat = shipLat;
        }

        public double getShipLon() {
            return shipLon;
        }

        public void setShipLon(double shipLon) {
            this.shipLon = shipLon;
        }
    }
}
