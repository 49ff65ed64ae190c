/*
 * Collects uploaded photo URLs and reports the first required photo that is missing.
 */
package com.quaroren.maritime.entity

/**
 * @function 经理确认
 */
class MgrConfirmEntity {
    var urlIdFront: String? = null
    var urlIdVerso: String? = null
    var urlOwnership: String? = null

    /**
     * 校验信息
     * @return 空字符串: 合法数据 other:提示信息
     */
    fun verifyData(): String {
        // The front photo is checked first, so when both are missing only the front-photo prompt
        // is returned.
        if (urlIdFront.isNullOrEmpty()) {
            return "请上传身份证正面照片"
        } else if (urlIdVerso.isNullOrEmpty()) {
            return "请上传身份证反面照片"
        }

        return ""
    }
}
