/*
 * One task search result that holds a task name and a cruising type as text. It is Serializable,
 * so it can travel in an Intent or Bundle. Both fields start null.
 */
package com.jalravex.fast.frame.fastlib.entity;

import java.io.Serializable;

/**
 * 巡航任务搜索结果
 */
public class CruiseTaskSearchEntity implements Serializable {

    private String taskName;
    private String cruisingType;

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getCruisingType() {
        return cruisingType;
    }

    public void setCruisingType(String cruisingType) {
        this.cruisingType = cruisingType;
    }
}
