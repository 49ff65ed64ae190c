/*
 * Describes one crew user with an id, name, phone and affiliated company, plus a list of ships
 * tied to that user. Each list element is a nested static class, so it can be created without an
 * outer instance. Its ship fields mirror those of MyShipEntity, but the two types are unrelated
 * and need copying field by field.
 */
package com.jalravex.fast.frame.fastlib.entity;

import java.util.List;

public class MyFriendEntity {

    private String scuid;
    private String crewname;
    /**
     * Typed as Object, so any value can be stored; readers must check its runtime type before
     * casting, or a ClassCastException follows.
     */
    private Object affiliatedcompany;
    private String phonenum;
    /**
     * Null until set; the getter returns this same list, so changes made through it are shared
     * with the entity.
     */
    private List<CrewuserShipsListBean> crewuserShipsList;

    public String getScuid() {
        return scuid;
    }

    public void setScuid(String scuid) {
        this.scuid = scuid;
    }

    public String getCrewname() {
        return crewname;
    }

    public void setCrewname(String crewname) {
        this.crewname = crewname;
    }

    public Object getAffiliatedcompany() {
        return affiliatedcompany;
    }

    public void setAffiliatedcompany(Object affiliatedcompany) {
        this.affiliatedcompany = affiliatedcompany;
    }

    public String getPhonenum() {
        return phonenum;
    }

    public void setPhonenum(String phonenum) {
        this.phonenum = phonenum;
    }

    public List<CrewuserShipsListBean> getCrewuserShipsList() {
        return crewuserShipsList;
    }

    public void setCrewuserShipsList(List<CrewuserShipsListBean> crewuserShipsList) {
        this.crewuserShipsList = crewuserShipsList;
    }

    /**
     * Has only the default constructor and setters, so every field starts null.
     */
    public static class CrewuserShipsListBean {
        private String shipName;
        private String scsId;
        private String shipId;
        private String mmsi;
        private String cbsbh;
        private String shipOwner;

        public String getShipOwner() {
            return shipOwner;
        }

        public void setShipOwner(String shipOwner) {
            this.shipOwner = shipOwner;
        }

        public String getMmsi() {
            return mmsi;
        }

        public void setMmsi(String mmsi) {
            this.mmsi = mmsi;
        }

        public String getCbsbh() {
            return cbsbh;
        }

        public void setCbsbh(String cbsbh) {
            this.cbsbh = cbsbh;
        }

        public String getShipName() {
            return shipName;
        }

        public void setShipName(String shipName) {
            this.shipName = shipName;
        }

        public String getScsId() {
            return scsId;
        }

        public void setScsId(String scsId) {
            this.scsId = scsId;
        }

        public String getShipId() {
            return shipId;
        }

        public void setShipId(String shipId) {
            this.shipId = shipId;
        }
    }
}
