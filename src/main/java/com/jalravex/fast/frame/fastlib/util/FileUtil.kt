package com.jalravex.fast.frame.fastlib.util

import java.io.FileOutputStream
import java.io.InputStream

object FileUtil {
    /** Copies the stream into the file at path (replacing it) and closes the stream. */
    fun writeFile(input: InputStream, path: String) {
        // Both streams close even when the copy throws; an existing file is truncated first.
        input.use { FileOutputStream(path).use { out -> it.copyTo(out) } }
    }
}
