/*
 * Click callback that reports only the position of the clicked item.
 */
package com.jalravex.fast.frame.fastlib.contract.interfacies

interface OnClickOfPositionListener {
    fun onClick(position: Int)
}
