/*
 * Holds one seaman detail record as plain String fields, each with its own getter and setter. No
 * method reads or changes any other field, so the object carries data with no rules attached:
 * there is no constructor logic, no validation and no required order of calls. Every field starts
 * as null and keeps whatever the last setter call gave it. The class does not override equals,
 * hashCode or toString, so two instances holding identical values still compare unequal under
 * equals.
 */
package com.jalravex.fast.frame.fastlib.entity;

/**
 * @称号 船员详情
 */
public class SeamanDetailsEntity {

    //备注
    private String bz;
    //船舶唯一标识
    private String scuId;
    //船舶变更唯一标识
    private String scucId;
    //出生地点
    private String csdd;
    //出生地点名称
    private String csddmc;
    //出生日期
    private String csrq;
    //档案册方
    private String dacf;
    //单位代码
    private String dwdm;
    //单位名称
    private String dwmc;
    //打印日期
    private String dyrq;
    //封袋标识码
    private String fwbhm;
    //更新标志
    private String gxbz;
    //更新时间
    private String gxsj;
    //换new证原标志
    private String hxqzybz;
    //基本信息印刷号
    private String jbxxysh;
    //建证日期
    private String jzrq;
    //流水号
    private String lsh;
    //签发管写明
    private String qfgxm;
    //签发机关
    private String qfjg;
    //签发机关名称
    private String qfjgmc;
    //签发日期
    private String qfrq;
    private String sfcjtk;
    //身份证号码
    private String sfzhm;
    //适任等级
    private String srdj;
    //适任等级名称
    private String srdjmc;
    //适任类别
    private String srlb;
    //适任类别name
    private String srlbmc;
    //适任职务
    private String srzw;
    //适任职务名称
    private String srzwmc;
    //适任专业
    private String srzy;
    //适任专业名称
    private String srzymc;
    //适任证种类代码
    private String srzzldm;
    //证种名称
    private String srzzlmc;
    //舍弃标志
    private String sxbz;
    //适用范围
    private String syfw;
    //性别
    private String xb;
    //姓名
    private String xm;
    //信息来源
    private String xxly;
    //最后注释日期
    private String zhqzrq;
    //证书号码
    private String zshm;
    //证书考评合格日期
    private String zslj;
    //证书印刷号
    private String zsysh;
    //证书状态
    private String zszt;
    //证套补过日期
    private String ztbgrq;
    //自有效降证日期
    private String zyxjzrq;
    //自有效使用标志
    private String zyxsybz;
    //自有效使用日期
    private String zyxsyrq;

    /**
     * Like every getter here, this returns the stored reference as it stands. A field that was
     * never set reads as null, not as an empty string, so callers that format or compare the
     * result need a null check.
     */
    public String getBz() {
        return bz;
    }

    /**
     * Like every setter here, this assigns the argument with no trimming, length or format check.
     * Passing null clears the field, and a second call simply replaces the first value.
     */
    public void setBz(String bz) {
        this.bz = bz;
    }

    /**
     * getScuId and getScucId below differ by a single letter and both deal in String, so swapping
     * them still compiles. Check the name when wiring data in or out.
     */
    public String getScuId() {
        return scuId;
    }

    public void setScuId(String scuId) {
        this.scuId = scuId;
    }

    public String getScucId() {
        return scucId;
    }

    public void setScucId(String scucId) {
        this.scucId = scucId;
    }

    public String getCsdd() {
        return csdd;
    }

    public void setCsdd(String csdd) {
        this.csdd = csdd;
    }

    /**
     * Code fields and their companion name fields, such as csdd and csddmc, are stored separately.
     * Setting one never updates the other, so a caller that changes a code must also set the
     * matching name to keep the pair consistent.
     */
    public String getCsddmc() {
        return csddmc;
    }

    public void setCsddmc(String csddmc) {
        this.csddmc = csddmc;
    }

    /**
     * Date values such as csrq are kept as raw text and nothing here parses them. Ordering two of
     * them by String comparison is only correct if every source writes the same fixed-width
     * format.
     */
    public String getCsrq() {
        return csrq;
    }

    public void setCsrq(String csrq) {
        this.csrq = csrq;
    }

    public String getDacf() {
        return dacf;
    }

    public void setDacf(String dacf) {
        this.dacf = dacf;
    }

    public String getDwdm() {
        return dwdm;
    }

    public void setDwdm(String dwdm) {
        this.dwdm = dwdm;
    }

    public String getDwmc() {
        return dwmc;
    }

    public void setDwmc(String dwmc) {
        this.dwmc = dwmc;
    }

    public String getDyrq() {
        return dyrq;
    }

    public void setDyrq(String dyrq) {
        this.dyrq = dyrq;
    }

    public String getFwbhm() {
        return fwbhm;
    }

    public void setFwbhm(String fwbhm) {
        this.fwbhm = fwbhm;
    }

    public String getGxbz() {
        return gxbz;
    }

    public void setGxbz(String gxbz) {
        this.gxbz = gxbz;
    }

    public String getGxsj() {
        return gxsj;
    }

    public void setGxsj(String gxsj) {
        this.gxsj = gxsj;
    }

    public String getHxqzybz() {
        return hxqzybz;
    }

    public void setHxqzybz(String hxqzybz) {
        this.hxqzybz = hxqzybz;
    }

    public String getJbxxysh() {
        return jbxxysh;
    }

    public void setJbxxysh(String jbxxysh) {
        this.jbxxysh = jbxxysh;
    }

    public String getJzrq() {
        return jzrq;
    }

    public void setJzrq(String jzrq) {
        this.jzrq = jzrq;
    }

    public String getLsh() {
        return lsh;
    }

    public void setLsh(String lsh) {
        this.lsh = lsh;
    }

    public String getQfgxm() {
        return qfgxm;
    }

    public void setQfgxm(String qfgxm) {
        this.qfgxm = qfgxm;
    }

    public String getQfjg() {
        return qfjg;
    }

    public void setQfjg(String qfjg) {
        this.qfjg = qfjg;
    }

    public String getQfjgmc() {
        return qfjgmc;
    }

    public void setQfjgmc(String qfjgmc) {
        this.qfjgmc = qfjgmc;
    }

    public String getQfrq() {
        return qfrq;
    }

    public void setQfrq(String qfrq) {
        this.qfrq = qfrq;
    }

    /**
     * sfcjtk is handled like the other fields: it is stored and returned unchanged, with no check
     * on which values it may hold.
     */
    public String getSfcjtk() {
        return sfcjtk;
    }

    public void setSfcjtk(String sfcjtk) {
        this.sfcjtk = sfcjtk;
    }

    /**
     * Because sfzhm is a String, any leading zeros and letters in the value are kept. Converting
     * it to a numeric type would drop the leading zeros and reject the letters.
     */
    public String getSfzhm() {
        return sfzhm;
    }

    public void setSfzhm(String sfzhm) {
        this.sfzhm = sfzhm;
    }

    public String getSrdj() {
        return srdj;
    }

    public void setSrdj(String srdj) {
        this.srdj = srdj;
    }

    public String getSrdjmc() {
        return srdjmc;
    }

    public void setSrdjmc(String srdjmc) {
        this.srdjmc = srdjmc;
    }

    public String getSrlb() {
        return srlb;
    }

    public void setSrlb(String srlb) {
        this.srlb = srlb;
    }

    public String getSrlbmc() {
        return srlbmc;
    }

    public void setSrlbmc(String srlbmc) {
        this.srlbmc = srlbmc;
    }

    public String getSrzw() {
        return srzw;
    }

    public void setSrzw(String srzw) {
        this.srzw = srzw;
    }

    public String getSrzwmc() {
        return srzwmc;
    }

    public void setSrzwmc(String srzwmc) {
        this.srzwmc = srzwmc;
    }

    public String getSrzy() {
        return srzy;
    }

    public void setSrzy(String srzy) {
        this.srzy = srzy;
    }

    public String getSrzymc() {
        return srzymc;
    }

    public void setSrzymc(String srzymc) {
        this.srzymc = srzymc;
    }

    /**
     * srzzldm and srzzlmc follow the same code-and-name pairing, and neither setter touches its
     * partner.
     */
    public String getSrzzldm() {
        return srzzldm;
    }

    public void setSrzzldm(String srzzldm) {
        this.srzzldm = srzzldm;
    }

    public String getSrzzlmc() {
        return srzzlmc;
    }

    public void setSrzzlmc(String srzzlmc) {
        this.srzzlmc = srzzlmc;
    }

    /**
     * Flag fields such as sxbz are Strings, and no fixed set of allowed values is enforced here.
     * String.equals is case-sensitive and throws NullPointerException when called on a null field,
     * so compare with the constant first or check for null.
     */
    public String getSxbz() {
        return sxbz;
    }

    public void setSxbz(String sxbz) {
        this.sxbz = sxbz;
    }

    public String getSyfw() {
        return syfw;
    }

    public void setSyfw(String syfw) {
        this.syfw = syfw;
    }

    public String getXb() {
        return xb;
    }

    public void setXb(String xb) {
        this.xb = xb;
    }

    public String getXm() {
        return xm;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public String getXxly() {
        return xxly;
    }

    public void setXxly(String xxly) {
        this.xxly = xxly;
    }

    public String getZhqzrq() {
        return zhqzrq;
    }

    public void setZhqzrq(String zhqzrq) {
        this.zhqzrq = zhqzrq;
    }

    public String getZshm() {
        return zshm;
    }

    public void setZshm(String zshm) {
        this.zshm = zshm;
    }

    public String getZslj() {
        return zslj;
    }

    public void setZslj(String zslj) {
        this.zslj = zslj;
    }

    public String getZsysh() {
        return zsysh;
    }

    public void setZsysh(String zsysh) {
        this.zsysh = zsysh;
    }

    /**
     * zszt is free text in this class too, so any status value a caller tests against must match
     * the source exactly, character for character.
     */
    public String getZszt() {
        return zszt;
    }

    public void setZszt(String zszt) {
        this.zszt = zszt;
    }

    public String getZtbgrq() {
        return ztbgrq;
    }

    public void setZtbgrq(String ztbgrq) {
        this.ztbgrq = ztbgrq;
    }

    public String getZyxjzrq() {
        return zyxjzrq;
    }

    public void setZyxjzrq(String zyxjzrq) {
        this.zyxjzrq = zyxjzrq;
    }

    public String getZyxsybz() {
        return zyxsybz;
    }

    public void setZyxsybz(String zyxsybz) {
        this.zyxsybz = zyxsybz;
    }

    public String getZyxsyrq() {
        return zyxsyrq;
    }

    public void setZyxsyrq(String zyxsyrq) {
        this.zyxsyrq = zyxsyrq;
    }
}
