/*
 * Holds one cruise task as mutable properties exposed through plain getters and setters, with no
 * validation or derived values. All properties are Strings except effectivecruisingtimes, an int,
 * so untouched text properties are null and that count is 0; the setters may be called in any
 * order.
 */
package com.jalravex.fast.frame.fastlib.entity;

public class CruiseTaskItemEntity {

    private String identifier;
    private String taskname;
    private String cruisingtype;
    private String formulatingunit;
    private String tasksettingtime;
    /**
     * Setting, start and end times are raw Strings; no method here parses them or checks that the
     * start precedes the end.
     */
    private String taskstarttime;
    private String taskendtime;
    /**
     * The frequency is kept as text, so any numeric meaning must be parsed by the caller, and
     * nothing here ties it to effectivecruisingtimes.
     */
    private String cruisingfrequency;
    private String taskstatus;
    /**
     * As a primitive int this count never reads as null; a task whose count was never set reports
     * 0, and the setter also stores negative values as given.
     */
    private int effectivecruisingtimes;
    private String id;
    private String planners;

    public int getEffectivecruisingtimes() {
        return effectivecruisingtimes;
    }

    public void setEffectivecruisingtimes(int effectivecruisingtimes) {
        this.effectivecruisingtimes = effectivecruisingtimes;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getTaskendtime() {
        return taskendtime;
    }

    public void setTaskendtime(String taskendtime) {
        this.taskendtime = taskendtime;
    }

    public String getTaskstatus() {
        return taskstatus;
    }

    public void setTaskstatus(String taskstatus) {
        this.taskstatus = taskstatus;
    }

    public String getCruisingtype() {
        return cruisingtype;
    }

    public void setCruisingtype(String cruisingtype) {
        this.cruisingtype = cruisingtype;
    }

    public String getCruisingfrequency() {
        return cruisingfrequency;
    }

    public void setCruisingfrequency(String cruisingfrequency) {
        this.cruisingfrequency = cruisingfrequency;
    }

    public String getFormulatingunit() {
        return formulatingunit;
    }

    public void setFormulatingunit(String formulatingunit) {
        this.formulatingunit = formulatingunit;
    }

    public String getTaskname() {
        return taskname;
    }

    public void setTaskname(String taskname) {
        this.taskname = taskname;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTaskstarttime() {
        return taskstarttime;
    }

    public void setTaskstarttime(String taskstarttime) {
        this.taskstarttime = taskstarttime;
    }

    public String getPlanners() {
        return planners;
    }

    public void setPlanners(String planners) {
        this.planners = planners;
    }

    public String getTasksettingtime() {
        return tasksettingtime;
    }

    public void setTasksettingtime(String tasksettingtime) {
        this.tasksettingtime = tasksettingtime;
    }
}
