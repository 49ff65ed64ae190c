/*
 * One video monitoring entry: a display name and an http String, both null until set.
 */
package com.jalravex.fast.frame.fastlib.entity;

/**
 * 视频监控
 */
public class VideoListEntity {

    private String name;
    private String http;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHttp() {
        return http;
    }

    public void setHttp(String http) {
        this.http = http;
    }
}
