/*
 * Closes any number of resources in order, so an IOException on one does not leave the rest open;
 * closeIO prints the error and closeIOQuietly drops it.
 */
package com.jalravex.fast.frame.fastlib.util

import java.io.Closeable
import java.io.IOException

object CloseUtil {

    fun closeIO(vararg closeables: Closeable) {
        closeables.forEach {
            // Only IOException is caught; any other exception ends the loop.
            try {
                it.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Quietly close the given closeables.
     *
     * @param closeables The closeables to close.
     */
    fun closeIOQuietly(vararg closeables: Closeable) {

        closeables.forEach {
            try {
                it.close()
            } catch (ignored: IOException) {
            }
        }
    }
}
