/*
 * Version information: the app version, its explanation text, an update URL and a flag saying
 * whether the update is forced.
 */
package com.jalravex.fast.frame.fastlib.entity;

/**
 * 版本信息
 */
public class VersionEntity {

    private String appVersion;
    private String appExplain;
    private String updateUrl;
    private boolean isForce;

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getAppExplain() {
        return appExplain;
    }

    public void setAppExplain(String appExplain) {
        this.appExplain = appExplain;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    /**
     * For a boolean field named isForce, the getter is isForce and the setter is setForce, so
     * JavaBeans tools see a property named force. The field defaults to false.
     */
    public boolean isForce() {
        return isForce;
    }

    public void setForce(boolean isForce) {
        this.isForce = isForce;
    }
}
