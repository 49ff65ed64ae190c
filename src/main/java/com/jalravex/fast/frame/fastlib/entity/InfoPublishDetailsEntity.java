package com.jalravex.fast.frame.fastlib.entity;

/**
 * 信息发布详情
 */
public class InfoPublishDetailsEntity {
}
