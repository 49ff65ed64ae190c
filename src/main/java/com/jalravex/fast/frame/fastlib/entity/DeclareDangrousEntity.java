/*
 * Pairs two path strings, one for a JPG and one for a PDF, each set and read independently and
 * null until set.
 */
package com.jalravex.fast.frame.fastlib.entity;

public class DeclareDangrousEntity {

    private String jpgPath;
    private String pdfPath;

    public String getJpgPath() {
        return jpgPath;
    }

    public void setJpgPath(String jpgPath) {
        this.jpgPath = jpgPath;
    }

    public String getPdfPath() {
        return pdfPath;
    }

    public void setPdfPath(String pdfPath) {
        this.pdfPath = pdfPath;
    }

}
