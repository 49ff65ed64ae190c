/*
 * Plain holder for a port with four String fields and their getters and setters. Nothing is parsed
 * or checked, so each field is null until it is set.
 */
package com.jalravex.fast.frame.fastlib.entity;

/**
 * 港口
 */
public class PortEntity {

    private String id;
    private String identifier;
    private String name;
    /**
     * permitdangerouschemicals is a String, not a boolean, so callers compare its text, and any
     * text the setter receives is kept as it is.
     */
    private String permitdangerouschemicals;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPermitdangerouschemicals() {
        return permitdangerouschemicals;
    }

    public void setPermitdangerouschemicals(String permitdangerouschemicals) {
        this.permitdangerouschemicals = permitdangerouschemicals;
    }
}
