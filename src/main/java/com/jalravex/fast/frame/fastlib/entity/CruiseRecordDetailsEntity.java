/*
 * Holds one record as twenty-one String fields and one int, with a getter and setter per field and
 * no validation, parsing or derived values. It implements Serializable, and because every field is
 * a String or an int, an instance can go through standard Java serialization with no extra
 * handling. Times such as createTime, taskStartTime and taskEndTime are plain Strings, so nothing
 * here checks their format or that the start precedes the end.
 */
package com.jalravex.fast.frame.fastlib.entity;

import java.io.Serializable;

/**
 * Declares no constructor, so instances come from the implicit no-argument constructor with every
 * String null and numberLow at 0 until the setters run.
 */
public class CruiseRecordDetailsEntity implements Serializable {

    private String cmfId;
    private String createTime;
    private String createUnit;
    private String createUser;
    private String crew;
    private String cruiseEquipment;
    private String cruiseRange;
    private String cruiseSummary;
    private String cruiseTask;
    private String cruiseWater;
    private String cruising;
    /**
     * The starting point, ending point and mileage are three separate Strings. Mileage is not
     * derived from the two points and must be kept consistent by whoever sets them.
     */
    private String cruisingEndingPoint;
    private String cruisingMileage;
    private String cruisingStartingPoint;
    private String cruisingType;
    /**
     * id and identifier are independent fields, so setting one never changes the other, and
     * nothing here requires either to be non-null or unique.
     */
    private String id;
    private String identifier;
    private String meteorologicalWater;
    /**
     * The only numeric field in the class. It defaults to 0 when never set, so a read of 0 cannot
     * be told apart from an explicit 0, and no range is enforced.
     */
    private int numberLow;
    private String taskEndTime;
    private String taskName;
    private String taskStartTime;

    public String getCmfId() {
        return cmfId;
    }

    public void setCmfId(String cmfId) {
        this.cmfId = cmfId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateUnit() {
        return createUnit;
    }

    public void setCreateUnit(String createUnit) {
        this.createUnit = createUnit;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public String getCrew() {
        return crew;
    }

    public void setCrew(String crew) {
        this.crew = crew;
    }

    public String getCruiseEquipment() {
        return cruiseEquipment;
    }

    public void setCruiseEquipment(String cruiseEquipment) {
        this.cruiseEquipment = cruiseEquipment;
    }

    public String getCruiseRange() {
        return cruiseRange;
    }

    public void setCruiseRange(String cruiseRange) {
        this.cruiseRange = cruiseRange;
    }

    public String getCruiseSummary() {
        return cruiseSummary;
    }

    public void setCruiseSummary(String cruiseSummary) {
        this.cruiseSummary = cruiseSummary;
    }

    public String getCruiseTask() {
        return cruiseTask;
    }

    public void setCruiseTask(String cruiseTask) {
        this.cruiseTask = cruiseTask;
    }

    public String getCruiseWater() {
        return cruiseWater;
    }

    public void setCruiseWater(String cruiseWater) {
        this.cruiseWater = cruiseWater;
    }

    public String getCruising() {
        return cruising;
    }

    public void setCruising(String cruising) {
        this.cruising = cruising;
    }

    public String getCruisingEndingPoint() {
        return cruisingEndingPoint;
    }

    public void setCruisingEndingPoint(String cruisingEndingPoint) {
        this.cruisingEndingPoint = cruisingEndingPoint;
    }

    public String getCruisingMileage() {
        return cruisingMileage;
    }

    public void setCruisingMileage(String cruisingMileage) {
        this.cruisingMileage = cruisingMileage;
    }

    public String getCruisingStartingPoint() {
        return cruisingStartingPoint;
    }

    public void setCruisingStartingPoint(String cruisingStartingPoint) {
        this.cruisingStartingPoint = cruisingStartingPoint;
    }

    public String getCruisingType() {
        return cruisingType;
    }

    public void setCruisingType(String cruisingType) {
        this.cruisingType = cruisingType;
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

    public String getMeteorologicalWater() {
        return meteorologicalWater;
    }

    public void setMeteorologicalWater(String meteorologicalWater) {
        this.meteorologicalWater = meteorologicalWater;
    }

    public int getNumberLow() {
        return numberLow;
    }

    public void setNumberLow(int numberLow) {
        this.numberLow = numberLow;
    }

    public String getTaskEndTime() {
        return taskEndTime;
    }

    public void setTaskEndTime(String taskEndTime) {
        this.taskEndTime = taskEndTime;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getTaskStartTime() {
        return taskStartTime;
    }

    public void setTaskStartTime(String taskStartTime) {
        this.taskStartTime = taskStartTime;
    }
}
