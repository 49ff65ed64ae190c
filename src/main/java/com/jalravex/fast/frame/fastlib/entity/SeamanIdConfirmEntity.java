/*
 * Carries a smaller seaman record whose field names and String types match a subset of those in
 * SeamanDetailsEntity, so values can be copied across one setter at a time. Every field is a plain
 * String that is null until set, with one getter and one setter each and no validation.
 */
package com.jalravex.fast.frame.fastlib.entity;

import java.io.Serializable;

/**
 * The serial version is left to Java's default, which is computed from the class shape. Adding,
 * removing or renaming a field changes that version, and copies serialized before the change will
 * no longer deserialize.
 */
public class SeamanIdConfirmEntity implements Serializable {

    private String qfrq;
    private String xm;
    private String qfjg;
    private String zshm;
    private String sfzhm;
    private String srzy;
    private String srzymc;//适任专业名称
    private String srdj;
    private String srzw;
    private String jzrq; //建证日期
    private String srzwmc; //适任职务名称
    /**
     * srdj and srdjmc are set separately, and nothing here keeps the pair in agreement.
     */
    private String srdjmc;

    public String getSrdj() {
        return srdj;
    }

    public void setSrdj(String srdj) {
        this.srdj = srdj;
    }

    public String getQfrq() {
        return qfrq;
    }

    public void setQfrq(String qfrq) {
        this.qfrq = qfrq;
    }

    public String getXm() {
        return xm;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public String getQfjg() {
        return qfjg;
    }

    public void setQfjg(String qfjg) {
        this.qfjg = qfjg;
    }

    public String getZshm() {
        return zshm;
    }

    public void setZshm(String zshm) {
        this.zshm = zshm;
    }

    public String getSfzhm() {
        return sfzhm;
    }

    public void setSfzhm(String sfzhm) {
        this.sfzhm = sfzhm;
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

    public String getSrdjmc() {
        return srdjmc;
    }

    public void setSrdjmc(String srdjmc) {
        this.srdjmc = srdjmc;
    }

    public String getSrzw() {
        return srzw;
    }

    public void setSrzw(String srzw) {
        this.srzw = srzw;
    }

    public String getJzrq() {
        return jzrq;
    }

    public void setJzrq(String jzrq) {
        this.jzrq = jzrq;
    }

    public String getSrzwmc() {
        return srzwmc;
    }

    public void setSrzwmc(String srzwmc) {
        this.srzwmc = srzwmc;
    }
}
