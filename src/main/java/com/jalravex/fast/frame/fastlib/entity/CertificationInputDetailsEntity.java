/*
 * Gathers the data entered while certifying a crew member: identity and contact details, image
 * paths for ID card sides and certificates, login credentials and times, and several yes/no
 * switches. It is a passive holder with getter and setter pairs and no validation, so any checks
 * on the entered values must happen in the code that fills or reads it.
 */
package com.jalravex.fast.frame.fastlib.entity;

/**
 * 船员认证录入数据
 * */
public class CertificationInputDetailsEntity {
    /**
     * isCheck : String(Text)
     * isOpenPointmap : String(Text)
     * isCancel : String(Text)
     * isShipper : String(Text)
     * phonenum : String(Text)
     * idcardfacesidepath : String(Text)
     * isReceivePushmsg : String(Text)
     * crewidnum : String(Text)
     * idcardothersidepath : String
     * satisfycertificate : String(Text)
     * loginpwd : String(Text)
     * registertime : 2017/7/6 14:56:40
     * crewname : String(Text)
     * satisfycertificatepath : String(Text)
     * loginstate : String(Text)
     * affiliatedcompany : String(Text)
     * latestlogintime : 2017/7/6 14:56:40
     * scuid : Guid
     */



        private boolean isCheck;
        /**
         * The flag fields are primitive booleans, so each reads false until set, though the key
         * list above gives their sample type as String.
         */
        private boolean isOpenPointmap;
        private boolean isCancel;
        private boolean isShipper;
        /**
         * Contact and identity numbers are held as raw strings; no trimming or format checks are
         * applied.
         */
        private String phoneNum;
        /**
         * idcardFacesidePath, idcardOthersidePath and crewTypeCertificatePath store path strings
         * only; the images themselves are not loaded or checked here.
         */
        private String idcardFacesidePath;
        private boolean isReceivePushmsg;
        private String crewIdnum;
        private String idcardOthersidePath;
        private String crewType;
        private String loginPwd;
        /**
         * registerTime and latestLoginTime stay unparsed text; the sample shape is 2017/7/6
         * 14:56:40, with slashes and no zero padding, so parsers must allow single-digit months
         * and days.
         */
        private String registerTime;
        private String crewName;
        private String crewTypeCertificatePath;
        private String latestLoginTime;
        private String affiliatedCompany;
        private String scuId;
        /**
         * loginState and checkResult are primitive booleans, so both read false until their
         * setters run.
         */
        private boolean loginState;
        private boolean checkResult;
        private String legalIdentity;//法定身份
        /**
         * Stored and returned exactly as given, like legalIdentity.
         */
        private String legalNum;



    /**
     * Each getter returns its field directly and each setter overwrites it, so the last write wins
     * and null is accepted for every String field.
     */
    public String getAffiliatedCompany() {
        return affiliatedCompany;
    }

    public void setAffiliatedCompany(String affiliatedCompany) {
        this.affiliatedCompany = affiliatedCompany;
    }


    public boolean isCheckResult() {
        return checkResult;
    }

    public void setCheckResult(boolean checkResult) {
        this.checkResult = checkResult;
    }

    public String getCrewIdnum() {
        return crewIdnum;
    }

    public void setCrewIdnum(String crewIdnum) {
        this.crewIdnum = crewIdnum;
    }

    public String getCrewName() {
        return crewName;
    }

    public void setCrewName(String crewName) {
        this.crewName = crewName;
    }

    public String getCrewType() {
        return crewType;
    }

    public void setCrewType(String crewType) {
        this.crewType = crewType;
    }

    public String getCrewTypeCertificatePath() {
        return crewTypeCertificatePath;
    }

    public void setCrewTypeCertificatePath(String crewTypeCertificatePath) {
        this.crewTypeCertificatePath = crewTypeCertificatePath;
    }

    public String getIdcardFacesidePath() {
        return idcardFacesidePath;
    }

    public void setIdcardFacesidePath(String idcardFacesidePath) {
        this.idcardFacesidePath = idcardFacesidePath;
    }

    public String getIdcardOthersidePath() {
        return idcardOthersidePath;
    }

    public void setIdcardOthersidePath(String idcardOthersidePath) {
        this.idcardOthersidePath = idcardOthersidePath;
    }

    /**
     * Boolean accessors use the isIs/setIs naming derived from field names, while loginState and
     * checkResult use plain isX names.
     */
    public boolean isIsCancel() {
        return isCancel;
    }

    public void setIsCancel(boolean isCancel) {
        this.isCancel = isCancel;
    }

    public boolean isIsCheck() {
        return isCheck;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public boolean isIsOpenPointmap() {
        return isOpenPointmap;
    }

    public void setIsOpenPointmap(boolean isOpenPointmap) {
        this.isOpenPointmap = isOpenPointmap;
    }

    public boolean isIsReceivePushmsg() {
        return isReceivePushmsg;
    }

    public void setIsReceivePushmsg(boolean isReceivePushmsg) {
        this.isReceivePushmsg = isReceivePushmsg;
    }

    public boolean isIsShipper() {
        return isShipper;
    }

    public void setIsShipper(boolean isShipper) {
        this.isShipper = isShipper;
    }

    public String getLatestLoginTime() {
        return latestLoginTime;
    }

    public void setLatestLoginTime(String latestLoginTime) {
        this.latestLoginTime = latestLoginTime;
    }

    /**
     * Returns the password string exactly as stored; nothing in this class hashes or masks it.
     */
    public String getLoginPwd() {
        return loginPwd;
    }

    public void setLoginPwd(String loginPwd) {
        this.loginPwd = loginPwd;
    }

    public boolean isLoginState() {
        return loginState;
    }

    public void setLoginState(boolean loginState) {
        this.loginState = loginState;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public String getScuId() {
        return scuId;
    }

    public void setScuId(String scuId) {
        this.scuId = scuId;
    }

    public String getLegalIdentity() {
        return legalIdentity;
    }

    public void setLegalIdentity(String legalIdentity) {
        this.legalIdentity = legalIdentity;
    }

    public String getLegalNum() {
        return legalNum;
    }

    public void setLegalNum(String legalNum) {
        this.legalNum = legalNum;
    }
}
