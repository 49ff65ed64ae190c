package com.jalravex.fast.frame.fastlib.entity

/**
 * 附近资源的更多分类：名称和图标
 */
class SearchMoreEntity(var name: String, var imgRes: Int)
