package com.quaroren.maritime.entity

/**
 * One "name: value" row of a details list; valueColor, a colour resource, tints the value.
 */
class NameValueEntity(
    val name: String,
    val value: String,
    val valueColor: Int? = null
)
