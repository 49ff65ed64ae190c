package com.jalravex.fast.frame.fastlib.entity;

/**
 * 检验列表状态
 */
public class TjListStateEntity {
}
