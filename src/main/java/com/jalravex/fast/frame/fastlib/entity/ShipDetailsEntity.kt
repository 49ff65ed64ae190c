/*
 * Ship details as a flat set of nullable String properties, one per key. The class comment says
 * each key is upper case in the response. Each property is a var that starts at null, so a key
 * missing from the data stays null. No value is parsed or converted.
 */
package com.jalravex.fast.frame.fastlib.entity

/**
 * 船舶详情：字段名即接口返回的大写键
 */
class ShipDetailsEntity {
    /**
     * Keep these names exactly as written, including case and the trailing 1, since the class
     * comment says each name is the response key itself.
     */
    var CBDJH1: String? = null
    var CBSHB1: String? = null
    var ZWCM1: String? = null
    var YWCM1: String? = null
    var YZWCM1: String? = null
    var CJDJH1: String? = null
    var YCBDJH1: String? = null
    var CCDJH1: String? = null
    var CJGDM1: String? = null
    var YCJG1: String? = null
    var CBJZ1: String? = null
    var JCRQ1: String? = null
    var GJRQ1: String? = null
    var ZCC1: String? = null
    var ZCDD1: String? = null
    var CBCD1: String? = null
    var CBXK1: String? = null
    var CBXS1: String? = null
    var ZD1: String? = null
    var JD1: String? = null
    var ZZZD1: String? = null
    var ZJSL1: String? = null
    var ZJGL1: String? = null
    var TJQZLDM1: String? = null
    var TJQSL1: String? = null
    var XJMZCS1: String? = null
    var HDKFDJ1: String? = null
    var ZXGX1: String? = null
    var XW1: String? = null
    var CW1: String? = null
    var KW1: String? = null
    var MMSI1: String? = null
    var CBSYR1: String? = null
    var CBGLR1: String? = null
    var CBJYR1: String? = null
    var YWZCDD1: String? = null
    var YWGJDD1: String? = null
    var YWZCC1: String? = null
    var DYQBZ1: String? = null
    var GZBZ1: String? = null
    var BGBZ1: String? = null
    var LZBZ1: String? = null
    var FKBZ1: String? = null
    var GJZSYXQ1: String? = null
    var ZDPYZSYXQ1: String? = null
    var GJZSQSYXQ1: String? = null
    var ICKH1: String? = null
    var YZXRQ1: String? = null
}
