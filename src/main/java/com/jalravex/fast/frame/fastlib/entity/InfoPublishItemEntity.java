/*
 * Holds one published message: title, description, contact phone, picture address, release user
 * and three time values, plus a numeric type and a type name kept side by side. Dates stay as
 * Strings, so any ordering or expiry check between startDate, endDate and releaseDate must parse
 * them outside this class.
 */
package com.jalravex.fast.frame.fastlib.entity;

public class InfoPublishItemEntity {


    /**
     * linkPhone : 555
     * detailedDescription : 内容
     * pictureAddr :
     * messageType : 1
     * releaseDate : 2018-03-15 17:16:37
     * endDate : 2018-03-16 00:00:00
     * guid : c08289d27a764c94a2f6715ab7a84a5b
     * messageTitle : 标题
     * messageTypeName : 公告
     * startDate : 2018-03-15 17:16:12
     */

    private String linkPhone;
    private String detailedDescription;
    private String pictureAddr;
    /**
     * An int that reads 0 when unset. messageTypeName is a separate field, so changing one does
     * not update the other, and the two can disagree.
     */
    private int messageType;
    private String releaseDate;
    private String endDate;
    /**
     * Stored as given; nothing here generates it or checks its format.
     */
    private String guid;
    private String messageTitle;
    private String releaseUser;
    private String messageTypeName;
    private String startDate;

    public String getLinkPhone() {
        return linkPhone;
    }

    public void setLinkPhone(String linkPhone) {
        this.linkPhone = linkPhone;
    }

    public String getDetailedDescription() {
        return detailedDescription;
    }

    public void setDetailedDescription(String detailedDescription) {
        this.detailedDescription = detailedDescription;
    }

    public String getPictureAddr() {
        return pictureAddr;
    }

    public void setPictureAddr(String pictureAddr) {
        this.pictureAddr = pictureAddr;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public void setMessageTitle(String messageTitle) {
        this.messageTitle = messageTitle;
    }

    public String getReleaseUser() {
        return releaseUser;
    }

    public void setReleaseUser(String releaseUser) {
        this.releaseUser = releaseUser;
    }

    public String getMessageTypeName() {
        return messageTypeName;
    }

    public void setMessageTypeName(String messageTypeName) {
        this.messageTypeName = messageTypeName;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }


}
