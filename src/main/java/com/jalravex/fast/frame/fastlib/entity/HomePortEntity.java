package com.jalravex.fast.frame.fastlib.entity;

/**
 * 船籍港
 */
public class HomePortEntity {
}
