package com.jalravex.fast.frame.fastlib.entity;

/**
 * 站点
 */
public class StationEntity {
}
