/*
 * A named option with a mutable checked flag that starts false.
 */
package com.quaroren.maritime.entity

class TextCheckEntity(var name: String) {

    var checked = false
}
