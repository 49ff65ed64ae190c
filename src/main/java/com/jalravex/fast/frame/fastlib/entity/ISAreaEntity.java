/*
 * Holds only a name, a String that stays null until it is set.
 */
package com.jalravex.fast.frame.fastlib.entity;

/**
 * 辖区
 */
public class ISAreaEntity {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
