/*
 * Holds the text fields of one dangerous-goods data entry, including its names, a code, handling
 * methods and a specification. Every property is a String with a plain getter and setter, so unset
 * values read back as null and no method transforms or validates what is stored.
 */
package com.jalravex.fast.frame.fastlib.entity;

public class DangerousDataQueryEntity {

    private String name;
    private String code;
    private String dangerousfeature;
    private String phycheproperties;
    private String emergencydealmethod;
    private String leakagedealmethod;
    /**
     * name, anothername and englishname are independent fields; setting one never fills in the
     * others, so code that reads one of them sees only what was set on that field.
     */
    private String anothername;
    private String englishname;
    private String specification;
    /**
     * updatetime is a raw String; nothing here parses it, so its format and any ordering between
     * entries are left to callers.
     */
    private String updatetime;

    public String getEnglishname() {
        return englishname;
    }

    public void setEnglishname(String englishname) {
        this.englishname = englishname;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDangerousfeature() {
        return dangerousfeature;
    }

    public void setDangerousfeature(String dangerousfeature) {
        this.dangerousfeature = dangerousfeature;
    }

    public String getPhycheproperties() {
        return phycheproperties;
    }

    public void setPhycheproperties(String phycheproperties) {
        this.phycheproperties = phycheproperties;
    }

    public String getEmergencydealmethod() {
        return emergencydealmethod;
    }

    public void setEmergencydealmethod(String emergencydealmethod) {
        this.emergencydealmethod = emergencydealmethod;
    }

    public String getLeakagedealmethod() {
        return leakagedealmethod;
    }

    public void setLeakagedealmethod(String leakagedealmethod) {
        this.leakagedealmethod = leakagedealmethod;
    }

    public String getAnothername() {
        return anothername;
    }

    public void setAnothername(String anothername) {
        this.anothername = anothername;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }
}
