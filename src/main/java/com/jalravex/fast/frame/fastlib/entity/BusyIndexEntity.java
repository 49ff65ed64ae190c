/*
 * Pairs a busy-index value, kept as a string, with a boolean flag that defaults to false; both
 * have plain accessors.
 */
package com.jalravex.fast.frame.fastlib.entity;

/**
 * 繁忙指数
 * */
public class BusyIndexEntity {
    private boolean isBusyIndex;
    private String busyIndex;

    public String getBusyIndex() {
        return busyIndex;
    }

    public void setBusyIndex(String busyIndex) {
        this.busyIndex = busyIndex;
    }

    public boolean isIsBusyIndex() {
        return isBusyIndex;
    }

    public void setIsBusyIndex(boolean isBusyIndex) {
        this.isBusyIndex = isBusyIndex;
    }
}
