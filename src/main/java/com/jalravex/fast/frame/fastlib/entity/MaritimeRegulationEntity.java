package com.jalravex.fast.frame.fastlib.entity;

/**
 * 海事法规
 */
public class MaritimeRegulationEntity {
}
