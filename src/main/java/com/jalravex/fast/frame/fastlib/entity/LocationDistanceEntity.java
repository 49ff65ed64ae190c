/*
 * Mutable result holder that pairs a distance with punch-clock outcome data; setters store values
 * as given, with no checks or derived fields.
 */
package com.jalravex.fast.frame.fastlib.entity;

public class LocationDistanceEntity {
    /**
     * Primitive double, so an instance that was never set reports 0.0, which cannot be told apart
     * from a real zero distance.
     */
    private double distance;
    /**
     * Boolean outcome that defaults to false; the separate punchclockResultLast is a String and is
     * not kept in step with it.
     */
    private boolean punchclockResult;
    private String punchclockResultLast;
    private String punchclockTime;

    public String getPunchclockResultLast() {
        return punchclockResultLast;
    }

    public void setPunchclockResultLast(String punchclockResultLast) {
        this.punchclockResultLast = punchclockResultLast;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getPunchclockTime() {
        return punchclockTime;
    }

    public void setPunchclockTime(String punchclockTime) {
        this.punchclockTime = punchclockTime;
    }

    public boolean isPunchclockResult() {
        return punchclockResult;
    }

    public void setPunchclockResult(boolean punchclockResult) {
        this.punchclockResult = punchclockResult;
    }
}
