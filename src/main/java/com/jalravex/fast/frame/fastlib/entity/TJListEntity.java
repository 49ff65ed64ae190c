/*
 * Holds one list row with the ship, the apply time and the test result as strings, plus a display
 * text and a display flag. getState turns the textual test result into an int, mapping null or
 * empty to 0. The boolean pair isShowState/setShowState(boolean) and the String pair
 * getShowState/setShowState(String) share the bean property name showState with two different
 * types.
 */
package com.jalravex.fast.frame.fastlib.entity;

public class TJListEntity {
    private String id;
    private String applytime;
    private String shipname;
    private String shipid;
    private String testresult;
    private String showState;
    private boolean isShowState;

    public boolean isShowState() {
        return isShowState;
    }

    /**
     * Overloads setShowState(String). Java picks between them by the argument's static type: a
     * Boolean object unboxes to this version, while a literal null can only go to the String
     * version.
     */
    public void setShowState(boolean showState) {
        isShowState = showState;
    }

    public String getShowState() {
        return showState;
    }

    public void setShowState(String showState) {
        this.showState = showState;
    }

    /**
     * Parses testresult with Integer.valueOf and unboxes the result. For example, "2" gives 2, and
     * null or "" gives 0. " 2", "2.0", any non-numeric text, or a number outside the int range
     * throws NumberFormatException.
     */
    public int getState() {
        if (testresult == null || testresult.isEmpty())
            return 0;

        return Integer.valueOf(testresult);
    }


    public String getTestresult() {
        return testresult;
    }

    public void setTestresult(String testresult) {
        this.testresult = testresult;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getApplytime() {
        return applytime;
    }

    public void setApplytime(String applytime) {
        this.applytime = applytime;
    }

    public String getShipname() {
        return shipname;
    }

    public void setShipname(String shipname) {
        this.shipname = shipname;
    }

    public String getShipid() {
        return shipid;
    }

    public void setShipid(String shipid) {
        this.shipid = shipid;
    }
}
