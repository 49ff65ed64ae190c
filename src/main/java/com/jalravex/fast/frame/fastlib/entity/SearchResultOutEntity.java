/*
 * Pairs a nullable Double distance with a list of SearchResultEntity items. The list is stored and
 * returned by reference, so a change made through either side is seen by both.
 */
package com.jalravex.fast.frame.fastlib.entity;

import java.util.ArrayList;

public class SearchResultOutEntity {

    private Double distance;
    private ArrayList<SearchResultEntity> list;

    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public ArrayList<SearchResultEntity> getList() {
        return list;
    }

    public void setList(ArrayList<SearchResultEntity> list) {
        this.list = list;
    }
}
