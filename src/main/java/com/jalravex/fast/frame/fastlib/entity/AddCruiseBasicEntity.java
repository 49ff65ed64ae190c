/*
 * Holds only the String id that the class comment ties to adding cruise basic information.
 */
package com.jalravex.fast.frame.fastlib.entity;

/**
 * 新增巡航基本信息的返回
 */
public class AddCruiseBasicEntity {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
