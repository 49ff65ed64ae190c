package com.jalravex.fast.frame.fastlib.entity;

/**
 * @称号 综合查询
 */
public class SearchTypeEntity {
}
