package com.jalravex.fast.frame.fastlib.entity;

/**
 * 报文核查实体
 * */
public class CheckReportEntity {
}
