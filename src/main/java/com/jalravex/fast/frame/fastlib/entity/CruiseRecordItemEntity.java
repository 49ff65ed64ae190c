/*
 * Holds one cruise record as a flat set of mutable properties, each read and written through a
 * plain getter and setter pair with no validation, conversion or cross-field checks. Every
 * property is a String except numberlow, which is an int, so text properties that were never set
 * read back as null while numberlow reads back as 0. The setters may be called in any order, and
 * an instance shares no state with any other object.
 */
package com.jalravex.fast.frame.fastlib.entity;

/**
 * Has only the implicit no-argument constructor, so a fresh instance starts with every String
 * property null and numberlow at 0 until its setters are called.
 */
public class CruiseRecordItemEntity {

    /**
     * id and identifier are two separate String properties; neither setter copies into the other,
     * so setting one leaves the other as it was.
     */
    private String id;
    private String identifier;
    private String cmfid;
    private String cruising;
    private String createuser;
    private String createunit;
    /**
     * The creation time is a raw String, so its format is whatever the caller supplies and nothing
     * here parses it.
     */
    private String createtime;
    private String taskname;
    private String cruisingstartingpoint;
    private String cruisingtype;
    private String cruisingendingpoint;
    private String cruiseequipment;
    private String meteorologicalwater;
    /**
     * Mileage is kept as text rather than a number, so a caller must parse it before doing
     * arithmetic on it; nothing here rejects non-numeric text.
     */
    private String cruisingmileage;
    /**
     * Nothing checks that taskstarttime comes before taskendtime; the two setters write
     * independent fields, so an end earlier than the start is stored as given.
     */
    private String taskstarttime;
    private String taskendtime;
    private String cruiserange;
    private String cruisesummary;
    private String cruisetask;
    private String cruisewater;
    private String rew;
    /**
     * The only primitive property: it cannot hold null, so a record whose numberlow was never set
     * cannot be told apart from one set to 0.
     */
    private int numberlow;

    public String getCruisetask() {
        return cruisetask;
    }

    public void setCruisetask(String cruisetask) {
        this.cruisetask = cruisetask;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getCruiseequipment() {
        return cruiseequipment;
    }

    public void setCruiseequipment(String cruiseequipment) {
        this.cruiseequipment = cruiseequipment;
    }

    public String getRew() {
        return rew;
    }

    public void setRew(String rew) {
        this.rew = rew;
    }

    public String getCruisingstartingpoint() {
        return cruisingstartingpoint;
    }

    public void setCruisingstartingpoint(String cruisingstartingpoint) {
        this.cruisingstartingpoint = cruisingstartingpoint;
    }

    public String getCruiserange() {
        return cruiserange;
    }

    public void setCruiserange(String cruiserange) {
        this.cruiserange = cruiserange;
    }

    public String getTaskname() {
        return taskname;
    }

    public void setTaskname(String taskname) {
        this.taskname = taskname;
    }

    public String getCruisewater() {
        return cruisewater;
    }

    public void setCruisewater(String cruisewater) {
        this.cruisewater = cruisewater;
    }

    public String getCreateunit() {
        return createunit;
    }

    public void setCreateunit(String createunit) {
        this.createunit = createunit;
    }

    public String getTaskstarttime() {
        return taskstarttime;
    }

    public void setTaskstarttime(String taskstarttime) {
        this.taskstarttime = taskstarttime;
    }

    public String getCreateuser() {
        return createuser;
    }

    public void setCreateuser(String createuser) {
        this.createuser = createuser;
    }

    public String getCruising() {
        return cruising;
    }

    public void setCruising(String cruising) {
        this.cruising = cruising;
    }

    public String getCmfid() {
        return cmfid;
    }

    public void setCmfid(String cmfid) {
        this.cmfid = cmfid;
    }

    public String getTaskendtime() {
        return taskendtime;
    }

    public void setTaskendtime(String taskendtime) {
        this.taskendtime = taskendtime;
    }

    public int getNumberlow() {
        return numberlow;
    }

    /**
     * Accepts any int, including negative values, and stores it unchanged.
     */
    public void setNumberlow(int numberlow) {
        this.numberlow = numberlow;
    }

    public String getMeteorologicalwater() {
        return meteorologicalwater;
    }

    public void setMeteorologicalwater(String meteorologicalwater) {
        this.meteorologicalwater = meteorologicalwater;
    }

    public String getCruisingtype() {
        return cruisingtype;
    }

    public void setCruisingtype(String cruisingtype) {
        this.cruisingtype = cruisingtype;
    }

    public String getCruisesummary() {
        return cruisesummary;
    }

    public void setCruisesummary(String cruisesummary) {
        this.cruisesummary = cruisesummary;
    }

    public String getCruisingmileage() {
        return cruisingmileage;
    }

    public void setCruisingmileage(String cruisingmileage) {
        this.cruisingmileage = cruisingmileage;
    }

    public String getCruisingendingpoint() {
        return cruisingendingpoint;
    }

    public void setCruisingendingpoint(String cruisingendingpoint) {
        this.cruisingendingpoint = cruisingendingpoint;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
