package com.jalravex.fast.frame.fastlib.entity;

/**
 * 局列表
 * */
public class BureauEntity {
    /**
     * createname UUID
     * createtime 2017-06-26 12:25:21
     * createunitid 7d61dafb-1492-4ac3-9a50-108e8e1f00b3
     * createunitname 苏州海事局
     * id e81393ce-7624-4097-81b7-49338698f56e
     * order 0
     */

    private String createunitname;

    /**
     * Only the unit name is kept; the other documented keys are ignored when this object is
     * filled.
     */
    public String getCreateunitname() {
        return createunitname;
    }

    public void setCreateunitname(String createunitname) {
        this.createunitname = createunitname;
    }
}
