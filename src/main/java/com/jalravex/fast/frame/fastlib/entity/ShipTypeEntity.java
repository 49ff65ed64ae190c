package com.jalravex.fast.frame.fastlib.entity;

/**
 * 船舶类型
 */
public class ShipTypeEntity {
}
