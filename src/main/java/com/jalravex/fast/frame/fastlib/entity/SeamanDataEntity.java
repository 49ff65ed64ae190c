/*
 * Holds one crew user's account and profile data: identity and legal numbers, crew type, company,
 * phone, login details and times, document paths, and a set of boolean flags. Values are stored
 * exactly as given through plain accessors, with no validation. Unlike several sibling entities,
 * the class does not implement Serializable.
 */
package com.jalravex.fast.frame.fastlib.entity;

public class SeamanDataEntity {

    private String affiliatedCompany;
    /**
     * checkResult and isCheck are separate booleans that both start false; setting one leaves the
     * other as it was.
     */
    private boolean checkResult;
    private String crewIdnum;
    private String crewName;
    private String crewType;
    /**
     * The three path fields are typed Object, so any value can be stored; readers must check the
     * runtime type before treating one as a String path.
     */
    private Object crewTypeCertificatePath;
    private Object idcardFacesidePath;
    private Object idcardOthersidePath;
    /**
     * Boolean fields named with an is prefix get accessors such as isIsCancel and setIsCancel.
     * JavaBeans introspection therefore names the property isCancel, and renaming the field
     * changes that property name.
     */
    private boolean isCancel;
    private boolean isCheck;
    private boolean isOpenPointmap;
    private boolean isReceivePushmsg;
    private boolean isShipper;
    /**
     * latestLoginTime and registerTime are strings, so comparing them relies on their text format
     * rather than on a parsed date.
     */
    private String latestLoginTime;
    private String loginPwd;
    /**
     * Primitive boolean that defaults to false, so an instance that was never filled reads the
     * same as an explicit false.
     */
    private boolean loginState;
    private String phoneNum;
    private String registerTime;
    /**
     * Named scuId here but scuid in MyFriendEntity, so code copying between the two must map the
     * names by hand.
     */
    private String scuId;
    /**
     * legalIdentity and legalNum are independent strings, and neither is derived from crewIdnum.
     */
    private String legalIdentity;
    private String legalNum;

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

    public Object getCrewTypeCertificatePath() {
        return crewTypeCertificatePath;
    }

    public void setCrewTypeCertificatePath(Object crewTypeCertificatePath) {
        this.crewTypeCertificatePath = crewTypeCertificatePath;
    }

    public Object getIdcardFacesidePath() {
        return idcardFacesidePath;
    }

    public void setIdcardFacesidePath(Object idcardFacesidePath) {
        this.idcardFacesidePath = idcardFacesidePath;
    }

    public Object getIdcardOthersidePath() {
        return idcardOthersidePath;
    }

    public void setIdcardOthersidePath(Object idcardOthersidePath) {
        this.idcardOthersidePath = idcardOthersidePath;
    }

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
