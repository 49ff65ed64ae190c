package com.jalravex.fast.frame.fastlib.entity;

/**
 * 装载类型
 */
public class LoadTypeEntity {
}
