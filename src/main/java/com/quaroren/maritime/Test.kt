/*
 * Declares a class whose one method accepts any number of strings and ignores them.
 */
package com.quaroren.maritime

//多个类型一起传入
class Test {
    fun test(vararg names: String) {
    }
}
