package com.jalravex.fast.frame.fastlib.entity;

/**
 * 核查站点
 */
public class VerifyStationEntity {
}
