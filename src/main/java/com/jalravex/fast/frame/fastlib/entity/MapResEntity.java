/*
 * Groups a named class with its list of entries; each entry describes a table by id, names,
 * comment and geometry type, and carries a selection flag. The outer classname and each entry's
 * classname are separate fields and are never synced.
 */
package com.jalravex.fast.frame.fastlib.entity;

import java.util.ArrayList;

public class MapResEntity {

    private String classname;

    /**
     * Starts null until setDicHszyClassList is called, so callers that iterate it must handle
     * null.
     */
    private ArrayList<DicHszyClassListBean> dicHszyClassList;

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    /**
     * Hands back the stored list itself, so adding or removing entries through it changes this
     * entity.
     */
    public ArrayList<DicHszyClassListBean> getDicHszyClassList() {
        return dicHszyClassList;
    }

    public void setDicHszyClassList(ArrayList<DicHszyClassListBean> dicHszyClassList) {
        this.dicHszyClassList = dicHszyClassList;
    }

    public static class DicHszyClassListBean {

        private int cid;
        private String classname;
        private String geomtype;
        private String tablecomment;
        private String tablename;
        /**
         * The explicit false matches the default; only setChecked changes it, so it is
         * per-instance selection state.
         */
        private boolean checked = false;

        public int getCid() {
            return cid;
        }

        public void setCid(int cid) {
            this.cid = cid;
        }

        public String getClassname() {
            return classname;
        }

        public void setClassname(String classname) {
            this.classname = classname;
        }

        public String getGeomtype() {
            return geomtype;
        }

        public void setGeomtype(String geomtype) {
            this.geomtype = geomtype;
        }

        public String getTablecomment() {
            return tablecomment;
        }

        public void setTablecomment(String tablecomment) {
            this.tablecomment = tablecomment;
        }

        public String getTablename() {
            return tablename;
        }

        public void setTablename(String tablename) {
            this.tablename = tablename;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
