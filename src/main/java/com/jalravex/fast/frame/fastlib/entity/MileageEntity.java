package com.jalravex.fast.frame.fastlib.entity;

/**
 * 里程
 */
public class MileageEntity {
}
