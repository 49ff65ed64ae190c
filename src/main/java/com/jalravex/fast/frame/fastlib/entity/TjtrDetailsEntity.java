/*
 * Groups one detail record into four parts held by reference: an acceptance block, a busy block, a
 * block of ship particulars and a list of surveyor entries, each a static nested class. Every
 * class here is a mutable holder whose getters return the stored field as is and whose setters
 * overwrite it, with no validation, defaults or cross-field checks. A caller fills the outer
 * object and then reaches each block through its getter. Any block not yet set reads back as null
 * and must be checked before its own getters are called.
 */
package com.jalravex.fast.frame.fastlib.entity;

import java.util.List;

/**
 * Without a declared constructor the four parts start as null. A chain such as
 * getAcceptance().getShipName() therefore throws NullPointerException until setAcceptance has
 * received a non-null value.
 */
public class TjtrDetailsEntity {

    private AcceptanceBean acceptance;
    /**
     * This BusyBean field is unrelated to the String busy carried by each GeneralSurveyorListBean,
     * and neither is ever set from the other.
     */
    private BusyBean busy;
    private ShipBasicInfoBean shipBasicInfo;
    /**
     * Holds whatever List reference the setter received. It is null until set, so a caller that
     * iterates it must handle null as well as an empty list.
     */
    private List<GeneralSurveyorListBean> generalSurveyorList;

    public AcceptanceBean getAcceptance() {
        return acceptance;
    }

    /**
     * Stores the reference, not a copy. If the same AcceptanceBean is attached to two outer
     * objects, a change made through either one shows in both.
     */
    public void setAcceptance(AcceptanceBean acceptance) {
        this.acceptance = acceptance;
    }

    public BusyBean getBusy() {
        return busy;
    }

    /**
     * Passing null clears the busy block, and later getBusy calls return null.
     */
    public void setBusy(BusyBean busy) {
        this.busy = busy;
    }

    public ShipBasicInfoBean getShipBasicInfo() {
        return shipBasicInfo;
    }

    /**
     * Replaces the whole ship block at once. Fields of the previous block are not merged into the
     * new one.
     */
    public void setShipBasicInfo(ShipBasicInfoBean shipBasicInfo) {
        this.shipBasicInfo = shipBasicInfo;
    }

    /**
     * Returns the stored list itself, not a copy. Adding or removing elements through the returned
     * reference changes what this object reports on the next call.
     */
    public List<GeneralSurveyorListBean> getGeneralSurveyorList() {
        return generalSurveyorList;
    }

    /**
     * Keeps the caller's list by reference, so later edits the caller makes to that list are
     * visible here. Passing null clears the field.
     */
    public void setGeneralSurveyorList(List<GeneralSurveyorListBean> generalSurveyorList) {
        this.generalSurveyorList = generalSurveyorList;
    }

    /**
     * Static nested, so it can be created and filled without an outer instance and then attached
     * with setAcceptance. All forty-one fields are Strings, including the time- and flag-named
     * ones, so no conversion happens here and any comparison is done on text.
     */
    public static class AcceptanceBean {

        private String acceptPeople;
        private String acceptResult;
        private String acceptState;
        private String acceptTime;
        private String acceptUnit;
        private String applyChannel;
        private String applyPeople;
        /**
         * Kept as a String, so leading zeros and separators survive exactly as given.
         * ShipBasicInfoBean.phone, by contrast, is a long.
         */
        private String applyPhone;
        private String applyTime;
        private String breach;
        private String causeReason;
        private String certificationReason;
        private String certificationState;
        private String crewSurveyorArrval;
        private String crewSurveyorComprehensiveEvaluation;
        private String crewSurveyorFelling;
        private String crewSurveyorReady;
        /**
         * currentTestTime, testTime and testDate are three independent Strings. No code here
         * derives one from another or keeps them in step.
         */
        private String currentTestTime;
        /**
         * id and identifier are separate fields with separate accessors, and setting one leaves
         * the other unchanged.
         */
        private String id;
        private String identifier;
        /**
         * Although the name begins with "is", this field is a String. Its accessor is therefore
         * getIsSendNotice, and bean tools see a String property rather than a boolean.
         */
        private String isSendNotice;
        private String issuingTime;
        private String resultReason;
        private String scId;
        /**
         * This shipId is independent of ShipBasicInfoBean.shipId and of the flat row entity's
         * shipid. No code in these classes copies or compares them, so callers that need them to
         * match must set each one.
         */
        private String shipId;
        private String shipName;
        private String shipNumber;
        private String shipState;
        private String ssId;
        private String surveyorComprehensiveEvaluation;
        private String surveyorFelling;
        private String surveyorName;
        private String surveyorShipownerArrval;
        private String surveyorShipownerReady;
        private String testDate;
        private String testResult;
        private String testState;
        private String testTime;
        /**
         * wsId and wsName are stored separately, so updating one does not update the other.
         */
        private String wsId;
        private String wsName;
        /**
         * A second phone String alongside applyPhone; each is set and read on its own.
         */
        private String applyConfirmPhone;

        public String getAcceptPeople() {
            return acceptPeople;
        }

        public void setAcceptPeople(String acceptPeople) {
            this.acceptPeople = acceptPeople;
        }

        public String getAcceptResult() {
            return acceptResult;
        }

        public void setAcceptResult(String acceptResult) {
            this.acceptResult = acceptResult;
        }

        public String getAcceptState() {
            return acceptState;
        }

        public void setAcceptState(String acceptState) {
            this.acceptState = acceptState;
        }

        public String getAcceptTime() {
            return acceptTime;
        }

        public void setAcceptTime(String acceptTime) {
            this.acceptTime = acceptTime;
        }

        public String getAcceptUnit() {
            return acceptUnit;
        }

        public void setAcceptUnit(String acceptUnit) {
            this.acceptUnit = acceptUnit;
        }

        public String getApplyChannel() {
            return applyChannel;
        }

        public void setApplyChannel(String applyChannel) {
            this.applyChannel = applyChannel;
        }

        public String getApplyPeople() {
            return applyPeople;
        }

        public void setApplyPeople(String applyPeople) {
            this.applyPeople = applyPeople;
        }

        public String getApplyPhone() {
            return applyPhone;
        }

        public void setApplyPhone(String applyPhone) {
            this.applyPhone = applyPhone;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public void setApplyTime(String applyTime) {
            this.applyTime = applyTime;
        }

        public String getBreach() {
            return breach;
        }

        public void setBreach(String breach) {
            this.breach = breach;
        }

        public String getCauseReason() {
            return causeReason;
        }

        public void setCauseReason(String causeReason) {
            this.causeReason = causeReason;
        }

        public String getCertificationReason() {
            return certificationReason;
        }

        public void setCertificationReason(String certificationReason) {
            this.certificationReason = certificationReason;
        }

        public String getCertificationState() {
            return certificationState;
        }

        public void setCertificationState(String certificationState) {
            this.certificationState = certificationState;
        }

        public String getCrewSurveyorArrval() {
            return crewSurveyorArrval;
        }

        public void setCrewSurveyorArrval(String crewSurveyorArrval) {
            this.crewSurveyorArrval = crewSurveyorArrval;
        }

        public String getCrewSurveyorComprehensiveEvaluation() {
            return crewSurveyorComprehensiveEvaluation;
        }

        public void setCrewSurveyorComprehensiveEvaluation(String crewSurveyorComprehensiveEvaluation) {
            this.crewSurveyorComprehensiveEvaluation = crewSurveyorComprehensiveEvaluation;
        }

        public String getCrewSurveyorFelling() {
            return crewSurveyorFelling;
        }

        public void setCrewSurveyorFelling(String crewSurveyorFelling) {
            this.crewSurveyorFelling = crewSurveyorFelling;
        }

        public String getCrewSurveyorReady() {
            return crewSurveyorReady;
        }

        public void setCrewSurveyorReady(String crewSurveyorReady) {
            this.crewSurveyorReady = crewSurveyorReady;
        }

        public String getCurrentTestTime() {
            return currentTestTime;
        }

        public void setCurrentTestTime(String currentTestTime) {
            this.currentTestTime = currentTestTime;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIdentifier() {
            return identifier;
        }

        public void setIdentifier(String identifier) {
            this.identifier = identifier;
        }

        public String getIsSendNotice() {
            return isSendNotice;
        }

        public void setIsSendNotice(String isSendNotice) {
            this.isSendNotice = isSendNotice;
        }

        public String getIssuingTime() {
            return issuingTime;
        }

        public void setIssuingTime(String issuingTime) {
            this.issuingTime = issuingTime;
        }

        public String getResultReason() {
            return resultReason;
        }

        public void setResultReason(String resultReason) {
            this.resultReason = resultReason;
        }

        public String getScId() {
            return scId;
        }

        public void setScId(String scId) {
            this.scId = scId;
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

        public String getShipNumber() {
            return shipNumber;
        }

        public void setShipNumber(String shipNumber) {
            this.shipNumber = shipNumber;
        }

        public String getShipState() {
            return shipState;
        }

        public void setShipState(String shipState) {
            this.shipState = shipState;
        }

        public String getSsId() {
            return ssId;
        }

        public void setSsId(String ssId) {
            this.ssId = ssId;
        }

        public String getSurveyorComprehensiveEvaluation() {
            return surveyorComprehensiveEvaluation;
        }

        public void setSurveyorComprehensiveEvaluation(String surveyorComprehensiveEvaluation) {
            this.surveyorComprehensiveEvaluation = surveyorComprehensiveEvaluation;
        }

        public String getSurveyorFelling() {
            return surveyorFelling;
        }

        public void setSurveyorFelling(String surveyorFelling) {
            this.surveyorFelling = surveyorFelling;
        }

        public String getSurveyorName() {
            return surveyorName;
        }

        public void setSurveyorName(String surveyorName) {
            this.surveyorName = surveyorName;
        }

        public String getSurveyorShipownerArrval() {
            return surveyorShipownerArrval;
        }

        public void setSurveyorShipownerArrval(String surveyorShipownerArrval) {
            this.surveyorShipownerArrval = surveyorShipownerArrval;
        }

        public String getSurveyorShipownerReady() {
            return surveyorShipownerReady;
        }

        public void setSurveyorShipownerReady(String surveyorShipownerReady) {
            this.surveyorShipownerReady = surveyorShipownerReady;
        }

        public String getTestResult() {
            return testResult;
        }

        public void setTestResult(String testResult) {
            this.testResult = testResult;
        }

        public String getTestState() {
            return testState;
        }

        public void setTestState(String testState) {
            this.testState = testState;
        }

        public String getTestTime() {
            return testTime;
        }

        public void setTestTime(String testTime) {
            this.testTime = testTime;
        }

        public String getTestDate() {
            return testDate;
        }

        public void setTestDate(String testDate) {
            this.testDate = testDate;
        }

        public String getWsId() {
            return wsId;
        }

        public void setWsId(String wsId) {
            this.wsId = wsId;
        }

        public String getWsName() {
            return wsName;
        }

        public void setWsName(String wsName) {
            this.wsName = wsName;
        }

        public String getApplyConfirmPhone() {
            return applyConfirmPhone;
        }

        public void setApplyConfirmPhone(String applyConfirmPhone) {
            this.applyConfirmPhone = applyConfirmPhone;
        }
    }

    /**
     * Pairs a String with a boolean of related name. The boolean defaults to false and is not
     * derived from the String, so busyIndex can hold any text while isBusyIndex stays false unless
     * set separately.
     */
    public static class BusyBean {

        private String busyIndex;
        private boolean isBusyIndex;

        public String getBusyIndex() {
            return busyIndex;
        }

        public void setBusyIndex(String busyIndex) {
            this.busyIndex = busyIndex;
        }

        /**
         * This is-prefixed getter makes bean tools report a boolean property isBusyIndex, while
         * getBusyIndex exposes the String property busyIndex as a separate property.
         */
        public boolean isIsBusyIndex() {
            return isBusyIndex;
        }

        public void setIsBusyIndex(boolean isBusyIndex) {
            this.isBusyIndex = isBusyIndex;
        }
    }

    /**
     * Mixes Strings with double and long fields. The numeric primitives default to zero, so a
     * field never set reads back as 0.0 (or 0 for phone) and cannot be told apart from a stored
     * zero.
     */
    public static class ShipBasicInfoBean {

        private String alterFlag;
        /**
         * boxNum, thrusterNum, vehicleNum and visitorNum are doubles, so setting 12 stores 12.0. A
         * caller needing a whole number must convert; for example, (int) on 12.7 truncates it to
         * 12.
         */
        private double boxNum;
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
         * depth, dwt, gt, length, minFreeboard, nt, summerDraft and width are plain doubles with
         * no unit or range check. Negative values and NaN are stored unchanged.
         */
        private double depth;
        private String dockyard;
        private double dwt;
        private String enBuildPlace;
        private String enDockyard;
        private String enName;
        private String enRebuildPlace;
        /**
         * Like the other date-named fields in this block, expiryTime is raw text, so any ordering
         * or expiry test must parse it first.
         */
        private String expiryTime;
        private String firstRegisterNo;
        private double gt;
        private String homePortCode;
        private String hostNum;
        /**
         * hostNum and hostPower are Strings, unlike the numeric fields around them. Their text is
         * kept exactly as given, and arithmetic on them needs parsing first.
         */
        private String hostPower;
        private String hostTypeCode;
        private String icCardNo;
        /**
         * imoNo and mmsi are plain Strings, so no length, digit or format check is applied when
         * they are set.
         */
        private String imoNo;
        private String inlandOcean;
        /**
         * isValid is a String, not a boolean, so its accessor is getIsValid and callers compare
         * its text rather than test a flag.
         */
        private String isValid;
        private String leaseFlag;
        private double length;
        private String lowestManningDate;
        private String materialsCode;
        private double minFreeboard;
        private String mmsi;
        private String mortgageFlag;
        private double nt;
        private String oldHomePort;
        private String oldRegisterNo;
        /**
         * A long keeps only the numeric value, so a leading zero or separator in the source cannot
         * be represented. The largest value it can hold is 9223372036854775807, which has nineteen
         * digits.
         */
        private long phone;
        private String rebuildDate;
        private String rebuildPlace;
        private String registerNo;
        private String remark;
        private String routeCode;
        private String sailAreaCode;
        private String sbiId;
        /**
         * Shares its name with AcceptanceBean.shipId but is a separate value on a separate object.
         */
        private String shipId;
        private String shipOperate;
        private String shipOwner;
        /**
         * Independent of the shipType String in the flat row entity; nothing here copies one into
         * the other.
         */
        private String shipType;
        private String shipValue;
        private String sturmfestGrade;
        private double summerDraft;
        private double thrusterNum;
        private String thrusterTypeCode;
        private double vehicleNum;
        private double visitorNum;
        private double width;

        public String getAlterFlag() {
            return alterFlag;
        }

        public void setAlterFlag(String alterFlag) {
            this.alterFlag = alterFlag;
        }

        public double getBoxNum() {
            return boxNum;
        }

        public void setBoxNum(double boxNum) {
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

        public double getDwt() {
            return dwt;
        }

        public void setDwt(double dwt) {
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

        public double getGt() {
            return gt;
        }

        public void setGt(double gt) {
            this.gt = gt;
        }

        public String getHomePortCode() {
            return homePortCode;
        }

        public void setHomePortCode(String homePortCode) {
            this.homePortCode = homePortCode;
        }

        public String getHostNum() {
            return hostNum;
        }

        public void setHostNum(String hostNum) {
            this.hostNum = hostNum;
        }

        public String getHostPower() {
            return hostPower;
        }

        public void setHostPower(String hostPower) {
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

        public double getMinFreeboard() {
            return minFreeboard;
        }

        public void setMinFreeboard(double minFreeboard) {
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

        public double getNt() {
            return nt;
        }

        public void setNt(double nt) {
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

        /**
         * Returns 0 when setPhone was never called, since that is the default for a long field.
         */
        public long getPhone() {
            return phone;
        }

        /**
         * Taking a long means a caller holding text must parse it first; Long.parseLong("0123")
         * yields 123, dropping the leading zero.
         */
        public void setPhone(long phone) {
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

        public double getSummerDraft() {
            return summerDraft;
        }

        /**
         * Stored as given with no rounding, so 3.456 reads back as 3.456 and any display precision
         * is up to the caller.
         */
        public void setSummerDraft(double summerDraft) {
            this.summerDraft = summerDraft;
        }

        public double getThrusterNum() {
            return thrusterNum;
        }

        public void setThrusterNum(double thrusterNum) {
            this.thrusterNum = thrusterNum;
        }

        public String getThrusterTypeCode() {
            return thrusterTypeCode;
        }

        public void setThrusterTypeCode(String thrusterTypeCode) {
            this.thrusterTypeCode = thrusterTypeCode;
        }

        public double getVehicleNum() {
            return vehicleNum;
        }

        public void setVehicleNum(double vehicleNum) {
            this.vehicleNum = vehicleNum;
        }

        public double getVisitorNum() {
            return visitorNum;
        }

        public void setVisitorNum(double visitorNum) {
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
     * One element of generalSurveyorList. Each element is independent, and no code here checks for
     * duplicate ids across the list.
     */
    public static class GeneralSurveyorListBean {

        /**
         * Defaults to false, so an element built without calling setIsAssign reads false.
         */
        private boolean isAssign;
        /**
         * This busy is a String on each list element and has no link to the outer BusyBean field.
         */
        private String busy;
        private String surveyorName;
        /**
         * Held as text, so sorting by it compares characters: "10" sorts before "9" unless the
         * caller parses the values to numbers.
         */
        private String taskNumber;
        private String id;

        /**
         * Bean tools read this getter as a boolean property named isAssign.
         */
        public boolean isIsAssign() {
            return isAssign;
        }

        public void setIsAssign(boolean isAssign) {
            this.isAssign = isAssign;
        }

        public String getBusy() {
            return busy;
        }

        public void setBusy(String busy) {
            this.busy = busy;
        }

        public String getSurveyorName() {
            return surveyorName;
        }

        public void setSurveyorName(String surveyorName) {
            this.surveyorName = surveyorName;
        }

        public String getTaskNumber() {
            return taskNumber;
        }

        public void setTaskNumber(String taskNumber) {
            this.taskNumber = taskNumber;
        }

        public String getId() {
            return id;
        }

        /**
         * The list holds each element by reference, so changing id after the element is added
         * changes what that list entry reports. Setting id has no effect on the element's position
         * in the list.
         */
        public void setId(String id) {
            this.id = id;
        }
    }
}
