/*
 * A code and name pair for a dictionary item. The no-argument constructor leaves both null so they
 * can be filled bean-style, and the two-argument constructor sets both at once.
 */
package com.jalravex.fast.frame.fastlib.entity;

/**
 * 字典项
 */
public class DictEntity {

    private String code;
    private String name;

    public DictEntity() {
    }

    public DictEntity(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
